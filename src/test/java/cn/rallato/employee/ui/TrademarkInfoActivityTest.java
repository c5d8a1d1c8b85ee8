/*
 * Opens the trademark detail for business id 1 with the shared session and waits for the server's
 * two flows to fill the timeline. It checks the first row's text and the ends of the connecting
 * line, then taps the logo and reads the image address from the started intent. tearDown stops the
 * shared server and logs the chat client out.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.R;

/** The trademark detail as its list row opens it: the server's flows fill the timeline, and the logo opens at its address. */
@RunWith(RobolectricTestRunner.class)
public class TrademarkInfoActivityTest {

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        EnterpriseQueryJobsTest.server.stop();
    }

    @Test
    public void flowsOfTheDetailFillTheTimeline() throws Exception {
        EnterpriseQueryJobsTest.login();
        TrademarkInfoActivity mark = EnterpriseQueryJobsTest.open(
                new Intent(EnterpriseQueryJobsTest.app, TrademarkInfoActivity.class).putExtra("busynessId", 1));
        RecyclerView timeline = EnterpriseQueryJobsTest.list(mark.srviceRecyclerView, 2);
        View first = timeline.getChildAt(0);
        assertEquals("商标注册申请-受理通知书发文", ((TextView) first.findViewById(R.id.timeline_brandhandlename_state)).getText().toString());
        // The first row hides its top line and the last row hides its down line, so the timeline
        // has no loose ends.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.top_line).getVisibility());
        assertEquals(View.INVISIBLE, timeline.getChildAt(1).findViewById(R.id.down_line).getVisibility());
        // The second list on the screen holds fifteen rows for the same detail.
        assertEquals(15, mark.linearRecyclerView.getAdapter().getItemCount());

        mark.findViewById(R.id.trademark_info_logo).performClick();
        // The logo's address is the server's base URL joined with the file path, and it is handed
        // on as the first entry of a string array under url.
        assertEquals(EnterpriseQueryJobsTest.server.url() + "file/tm30000001.png",
                EnterpriseQueryJobsTest.next().getStringArrayExtra("url")[0]);
    }
}
