/*
 * Provides a search screen on SearchBaseActivity. createContentView inflates search_layout without
 * a parent, binds ButterKnife views to it and keeps the returned Unbinder, and onDestroy releases
 * that Unbinder before the base teardown.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;

public class NewEnterpriseQueryActivity extends SearchBaseActivity {

    private Unbinder unbinder;

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {

        View convertView = LayoutInflater.from(this).inflate(R.layout.search_layout, null);
        unbinder = ButterKnife.bind(this, convertView);
        initViews();
        return convertView;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onDestroy() {
        // The unbinder stays null if createContentView never ran, so it is checked before
        // unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void initViews() {

    }

    @Override
    public BasePresenter createPresener() {
        return null;
    }
}
