package cn.rallato.employee.ui;

import android.view.View;

/**
 * Contract of the form screens that have no presenter of their own.
 */
public interface BaseContract {

    interface MvpView {
        void setOnItemClick(View view);

        void dismissProgress();
    }
}
