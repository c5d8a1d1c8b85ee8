/*
 * Base for screens without an included title bar. It sets a common layout with a content frame
 * plus empty and no-network panels, and inserts the subclass view from createContentView into that
 * frame. showState toggles which of the three areas is visible. The retry button on the no-network
 * panel calls onRetryNetwork. On API 19 and above the status bar is made translucent.
 */
package cn.rallato.employee.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallato.employee.R;

public abstract class BaseNoIncludeTitleActivity extends BaseActivity {
    LinearLayout emptyLayout;
    LinearLayout noNetworkLayout;
    FrameLayout commonContainer;

    ImageView emptyImage;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already created and attached the presenter, so createContentView
        // may use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_notoptitle);
        emptyLayout=findViewById(R.id.empty_layout);
        noNetworkLayout=findViewById(R.id.no_network_layout);
        commonContainer=findViewById(R.id.common_fly);

        emptyImage = findViewById(R.id.adapter_empty_image);
        emptyText = findViewById(R.id.adapter_empty_textview);
        // createContentView is called exactly once here, and its result is added to common_fly.
        commonContainer.addView(createContentView(savedInstanceState));
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Retry only reports the tap; the subclass must call showState itself once it reloads.
        findViewById(R.id.no_network_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryNetwork();
            }
        });

    }

    protected abstract View createContentView(@Nullable Bundle savedInstanceState);
    protected abstract void onRetryNetwork();

    // 0: no network, 1: empty data, 2: normal content
    public void showState(int state) {
        switch (state) {
            case 0:
                noNetworkLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                commonContainer.setVisibility(View.GONE);
                break;
            case 1:
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                commonContainer.setVisibility(View.GONE);
                break;
            case 2:
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                commonContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

}
