/*
 * Lets the user pick a date range within ten years either side of now and returns its first and
 * last dates to the caller. onCreate binds the views and sets up the picker. The reset button
 * rebuilds the picker, and the sure button sends the range back with result code 1 and finishes.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.presenter.BasePresenter;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择器
 */
public class CalendarActivity extends BaseActivity {

    @BindView(R.id.reset)
    RadioButton resetButton;
    @BindView(R.id.sure)
    RadioButton sureButton;
    @BindView(R.id.date_picker)
    CalendarPickerView datePicker;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_layout);
        initTopLayout((byte) 3);
        setPageTitle(getIntent() == null ? "" : getIntent().getStringExtra("topTitle"));
        unbinder = ButterKnife.bind(this);
        initDatePicker();

    }

    /**
     * This screen runs without a presenter.
     */
    @Override
    public BasePresenter createPresener() {
        return null;
    }

    @OnClick({R.id.reset, R.id.sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reset:
                initDatePicker();
                break;
            case R.id.sure:
                // The first and last entries of the selected list become the "startDate" and
                // "endDate" extras; with one selected day, both extras hold that same date.
                List<Date> dateRange = datePicker.getSelectedDates();
                LogUtil.debug("luckky", "range:" + dateRange.get(0) + " " + dateRange.get(dateRange.size() - 1));
                Intent intent = new Intent();
                intent.putExtra("startDate", dateRange.get(0));
                intent.putExtra("endDate", dateRange.get(dateRange.size() - 1));
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * Init date picker.
     */
    private void initDatePicker() {
        // The bounds are worked out from the current time on each call, so reset rebuilds the
        // picker from scratch and selects today again, dropping any chosen range.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -10);

        final Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, 10);

        final Date today = new Date();
        datePicker.init(cal.getTime(), maxCal.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(today);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
