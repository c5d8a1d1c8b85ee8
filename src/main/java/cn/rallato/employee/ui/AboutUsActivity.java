/*
 * Shows the About Us page: it inflates the layout, sets up the top bar and title, and puts the
 * version text from CommonUtils into the version view.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CommonUtils;

/**
 * 关于我们: the app's logo, name and version, opened from MyFragment without extras.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTopLayout((byte) 2);
        setPageTitle(R.string.about_us);
        ((TextView) findViewById(R.id.about_version_tv)).setText(CommonUtils.getVersionText(this));
    }

    @Override
    public BasePresenter createPresener() {
        // The page has no presenter; everything it shows is set in onCreate.
        return null;
    }
}
