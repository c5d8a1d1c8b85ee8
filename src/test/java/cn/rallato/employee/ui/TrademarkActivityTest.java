/*
 * Opens the IP list for business id 1 using the shared EnterpriseQueryJobsTest session and server,
 * waits for its two rows, and then retries. tearDown stops that shared server and logs the chat
 * client out.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.presenter.StandIn;

/** A retry of the IP list starts again from an empty list, so no page is shown twice. */
@RunWith(RobolectricTestRunner.class)
public class TrademarkActivityTest {

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        EnterpriseQueryJobsTest.server.stop();
    }

    @Test
    public void retryDropsTheRowsAlreadyShown() throws Exception {
        EnterpriseQueryJobsTest.login();
        TrademarkActivity activity = EnterpriseQueryJobsTest.open(new Intent(EnterpriseQueryJobsTest.app, TrademarkActivity.class)
                .putExtra("busynessId", 1).putExtra("topTitle", "商标"));
        StandIn.await(() -> activity.items.size() == 2);

        activity.onRetry();
        // The list is empty right after onRetry, before any reply comes back; the wait below then
        // needs exactly two rows, so a reload added on top of the old rows, giving four, would
        // time out.
        assertEquals(0, activity.items.size());
        StandIn.await(() -> activity.items.size() == 2);
    }
}
