/*
 * Base screen that puts a subclass's content view inside a fixed frame next to a no-network page,
 * an empty-data page and an older empty-data page, and shows one of them at a time. onCreate
 * inflates the frame and looks up the state views. It then asks the subclass for its content
 * through createContentView and wires the retry button to onRetry. Subclasses then call showState
 * with one of four codes. They may also fill in the empty pages with setEmptyView or
 * setOldEmptyView, which address child views by position.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallato.employee.R;

public abstract class BaseTitleActivity extends BaseActivity {

    /**
     * 内容区域容器
     */
    FrameLayout contentContainer;
    /**
     * 无数据页布局
     */
    LinearLayout emptyLayout;
    /**
     * 无网页布局
     */
    LinearLayout noNetworkLayout;

    /**
     * 旧的空数据页布局
     */
    RelativeLayout oldEmptyLayout;
    ImageView emptyImage;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame layout must be set before any findViewById below, since every lookup searches
        // it.
        setContentView(R.layout.activity_base_title);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        contentContainer = (FrameLayout) findViewById(R.id.common_fly);
        emptyImage = (ImageView) findViewById(R.id.adapter_empty_image);
        emptyText = (TextView) findViewById(R.id.adapter_empty_textview);
        oldEmptyLayout = (RelativeLayout) findViewById(R.id.old_empty_layout);
        // createContentView runs inside onCreate after all state views are found, so a subclass
        // may already call showState or the setters from within it.
        View content = createContentView(savedInstanceState);
        contentContainer.addView(content);
        findViewById(R.id.no_network_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });
    }

    /**
     * 生成内容区域的视图
     */
    protected abstract View createContentView(@Nullable Bundle savedInstanceState);

    /**
     * 点击无网络页的重试按钮时重新加载
     */
    protected abstract void onRetry();

    /**
     * 切换显示的视图
     *
     * @param state 0 无网络，1 空数据，2 内容，3 旧的空数据页
     */
    public void showState(int state) {
        // Every branch sets all four views, so the result never depends on the previous state; any
        // other code, such as 4, leaves visibility unchanged.
        switch (state) {
            case 0:
                contentContainer.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                oldEmptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                contentContainer.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                oldEmptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                contentContainer.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                oldEmptyLayout.setVisibility(View.GONE);
                break;
            case 3:
                contentContainer.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                oldEmptyLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置空数据页的内容
     *
     * @param id       图片资源
     * @param string   标题
     * @param stringId 描述文字资源
     */
    public void setEmptyView(int id, String string, int stringId) {
        // Relies on the empty layout's children being ordered title text, description text, image;
        // a different order makes these casts throw ClassCastException.
        TextView emptyTitle = (TextView) emptyLayout.getChildAt(0);
        emptyTitle.setText(string);
        TextView emptyDescription = (TextView) emptyLayout.getChildAt(1);
        emptyDescription.setText(stringId);
        ImageView imageView = (ImageView) emptyLayout.getChildAt(2);
        imageView.setImageResource(id);
    }

    /**
     * 设置旧的空数据页的内容
     *
     * @param id       图片资源
     * @param stringId 描述文字资源
     */
    public void setOldEmptyView(int id, int stringId) {
        // Here the order is image first, then description text, unlike the newer empty layout.
        ImageView imageView = (ImageView) oldEmptyLayout.getChildAt(0);
        imageView.setImageResource(id);
        TextView emptyDescription = (TextView) oldEmptyLayout.getChildAt(1);
        emptyDescription.setText(stringId);
    }
}
