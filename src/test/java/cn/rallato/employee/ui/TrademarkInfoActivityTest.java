package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.bean.RegTrademarkBean;
import cn.rallato.employee.bean.TrademarkDetailBean;

/** The trademark detail fills its flow timeline from the detail's flows. */
@RunWith(RobolectricTestRunner.class)
public class TrademarkInfoActivityTest {

    @Test
    public void flowsOfTheDetailFillTheTimeline() throws InterruptedException {
        TrademarkInfoActivity activity =
                Robolectric.buildActivity(TrademarkInfoActivity.class).setup().get();
        TrademarkDetailBean detail = new TrademarkDetailBean();
        detail.setRegTrademarkFlows(new RegTrademarkBean[]{new RegTrademarkBean(), new RegTrademarkBean()});

        activity.refreshData(detail, 0);

        RecyclerView timeline = activity.srviceRecyclerView;
        for (int i = 0; i < 500 && timeline.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, timeline.getAdapter().getItemCount());
        assertEquals(15, activity.linearRecyclerView.getAdapter().getItemCount());
    }
}
