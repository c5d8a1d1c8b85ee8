/*
 * Shows one web page in an X5WebView, taking the address from the "url" extra and the page title
 * from the "type" extra. It has no presenter, and it handles Back by walking the web history
 * before closing.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.views.X5WebView;

public class BaseWebViewActivity extends BaseActivity{

    @BindView(R.id.web_view)
    X5WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        ButterKnife.bind(this);
        initTopLayout((byte) 2);
        loadPage();
    }

    private void loadPage(){
        String st = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("type");
        setPageTitle(title);
        webView.loadUrl(st);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent before destroy(), so it is no longer in the
        // window's hierarchy when torn down.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to the previous web page while one exists and closes the screen only
                // at the first page; both paths consume the key.
                if (webView.canGoBack()) {
                    webView.getSettings().setCacheMode(-1);
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }

}
