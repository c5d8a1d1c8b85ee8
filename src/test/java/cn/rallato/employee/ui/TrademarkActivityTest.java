package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.TrademarkItemBean;

/** A retry of the IP list starts again from an empty list, so no page is shown twice. */
@RunWith(RobolectricTestRunner.class)
public class TrademarkActivityTest {

    @Test
    public void retryDropsTheRowsAlreadyShown() {
        TrademarkActivity activity = Robolectric.buildActivity(TrademarkActivity.class,
                new Intent().putExtra("topTitle", "商标")).setup().get();
        ListBaseBean<TrademarkItemBean> page = new ListBaseBean<>();
        page.setPages(2);
        page.setRecords(new TrademarkItemBean[]{new TrademarkItemBean(), new TrademarkItemBean()});
        activity.refreshData(page, 0);
        assertEquals(2, activity.items.size());

        activity.onRetry();
        assertEquals(0, activity.items.size());
    }
}
