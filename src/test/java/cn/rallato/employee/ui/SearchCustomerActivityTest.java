package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Searching one kind of customer: results with their count, a per-kind history, and a long press that deletes. */
@RunWith(RobolectricTestRunner.class)
public class SearchCustomerActivityTest {

    @Test
    public void foundCustomerIsRememberedForItsKindAndCanBeDeleted() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            SearchCustomerActivity search = Robolectric.buildActivity(SearchCustomerActivity.class,
                    new Intent().putExtra("customer_type", 2)).setup().get();
            EditText input = search.findViewById(R.id.input_et);
            input.setText("有限公司");
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            StandIn.await(() -> search.adapter != null && search.adapter.getItemCount() == 2);
            assertEquals("共找到2条结果", ((TextView) search.findViewById(R.id.search_result_tv)).getText().toString());
            CustomerJobsTest.lay(search.findViewById(R.id.search_recycler_view));
            CustomerJobsTest.row(search, R.id.search_recycler_view, 0, R.id.item_rly).performClick();
            assertEquals(LatendClientInfoDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
            StandIn.await(() -> !AppPreferences.getInstance(search).getStringList("2search_history").isEmpty());
            assertEquals(Collections.singletonList("温州瓯江鞋业有限公司"), AppPreferences.getInstance(search).getStringList("2search_history"));
            assertTrue(AppPreferences.getInstance(search).getStringList("0search_history").isEmpty());
            CustomerJobsTest.row(search, R.id.search_recycler_view, 0, R.id.item_rly).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            StandIn.await(() -> search.adapter.getItemCount() == 1);
        } finally {
            server.stop();
        }
    }
}
