/*
 * Base screen for search pages: it installs a shared layout holding an empty panel, a no-network
 * panel and a frame, then inserts the subclass's view from createContentView into that frame. The
 * cancel text finishes the activity and the no-network button calls onRetry. showStatus makes
 * exactly one of the three areas visible.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallato.employee.R;

public abstract class SearchBaseActivity extends BaseActivity {

  LinearLayout emptyLayout;
  LinearLayout noNetworkLayout;
  FrameLayout commonFrame;

  ImageView emptyImage;
  TextView emptyText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_base);
    // These views are looked up before createContentView runs, so subclasses may use them while
    // building their content.
    emptyLayout = findViewById(R.id.empty_layout);
    noNetworkLayout = findViewById(R.id.no_network_layout);
    commonFrame = findViewById(R.id.common_fly);

    emptyImage = findViewById(R.id.adapter_empty_image);
    emptyText = findViewById(R.id.adapter_empty_textview);

    View contentView = createContentView(savedInstanceState);
    // createContentView must return a non-null view, because addView rejects a null child.
    commonFrame.addView(contentView);

    findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    findViewById(R.id.no_network_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRetry();
      }
    });
  }

  protected abstract View createContentView(@Nullable Bundle savedInstanceState);

  protected abstract void onRetry();

  /**
   * Relies on the child order of emptyLayout: children 0 and 1 must be TextViews and child 2 an
   * ImageView, or the casts throw.
   */
  public void setEmptyView(int imageId, String tips, String message) {
    ((TextView) emptyLayout.getChildAt(0)).setText(tips);
    ((TextView) emptyLayout.getChildAt(1)).setText(message);
    ((ImageView) emptyLayout.getChildAt(2)).setImageResource(imageId);
  }

  // 0: no network, 1: empty, 2: content
  public void showStatus(int layout) {
    switch (layout) {
      case 0:
        emptyLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        commonFrame.setVisibility(View.GONE);
        break;
      case 1:
        emptyLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        commonFrame.setVisibility(View.GONE);
        break;
      case 2:
        emptyLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        commonFrame.setVisibility(View.VISIBLE);
        break;
      // Any other value leaves all three visibilities unchanged.
      default:
        break;
    }
  }
}
