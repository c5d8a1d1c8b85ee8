package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The follow-up form: the follower is required, picks made on the selection review screen come
 * back through a new intent, and a complete record is saved and refreshes the record screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddFlowRecordActivityTest {

    /**
     * JSON array of two followers in the shape a selection reply carries; the second test expects
     * their employeeName values joined with a full-width comma.
     */
    private static final String FOLLOWERS = "[{\"id\":1,\"employeeName\":\"张伟\"},{\"id\":3,\"employeeName\":\"王磊\"}]";

    /**
     * Builds and fully sets up the activity with the given bean, which may be null, and
     * customer_type fixed at 2. The controller is returned so a test can later send newIntent to
     * the same instance.
     */
    private static ActivityController<AddFlowRecordActivity> open(BaseBean bean) {
        return Robolectric.buildActivity(AddFlowRecordActivity.class,
                new Intent().putExtra("bean", bean).putExtra("customer_type", 2)).setup();
    }

    @Test
    public void commitWithoutFollowerIsRefused() {
        AddFlowRecordActivity activity = open(null).get();
        activity.onViewClicked(activity.commitBtn);
        assertEquals("请选择跟进人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followersPickedOnReviewScreenAreShown() {
        ActivityController<AddFlowRecordActivity> controller = open(null);
        // Delivered through newIntent to the activity that is already running, with viewType 24
        // and the selection JSON, as the review screen's reply would arrive.
        controller.newIntent(new Intent().putExtra("viewType", 24).putExtra("selected", FOLLOWERS));
        assertEquals("张伟，王磊", controller.get().flowPersonTv.getText().toString());
    }

    /** Taps the row, waits for its dictionary picker and takes the first entry. */
    private static void pickFirst(AddFlowRecordActivity activity, int rowId) throws Exception {
        // Captured before the tap so the wait below can tell the picker's new dialog from any
        // dialog already on record.
        final Dialog before = ShadowDialog.getLatestDialog();
        activity.onViewClicked(activity.findViewById(rowId));
        // The picker shows up only after a reply on the main looper, so the looper is run until a
        // different dialog is the latest.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
        // button1 is the dialog's positive button; pressing it takes the first entry.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void completeRecordIsSavedAndRecordsRefresh() throws Exception {
        // start() also clears the client singletons, so this test's requests go to this server;
        // stop sits in finally so it runs even when an assertion fails.
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            ActivityController<AddFlowRecordActivity> controller =
                    open(new Gson().fromJson("{contactId:3,contactName:'孙强',businessId:3,fromTypes:1}", ContactItemBean.class));
            AddFlowRecordActivity activity = controller.get();
            final AtomicBoolean refreshed = new AtomicBoolean();
            // Registered before commit so the refresh broadcast from a successful save is caught;
            // the flag is the wait condition below.
            LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshed.set(true);
                }
            }, new IntentFilter("action_refresh_flow_record_view"));
            controller.newIntent(new Intent().putExtra("viewType", 24).putExtra("selected", FOLLOWERS));
            // Fills the reason and mode rows through their pickers; the reason's first entry must
            // read the text asserted next.
            pickFirst(activity, R.id.flow_reason_lly);
            pickFirst(activity, R.id.flow_mode_lly);
            assertEquals("首次拜访", activity.flowReasonTv.getText().toString());
            activity.flowResultEt.setText("约定下周面谈");
            activity.onViewClicked(activity.commitBtn);
            // Runs the main looper until the broadcast lands; by then the save has returned and
            // the form is expected to be finishing.
            StandIn.await(refreshed::get);
            assertTrue(activity.isFinishing());
            // A contact's record is filed under the contact's customer.
            Field db = StandInServer.class.getDeclaredField("db");
            db.setAccessible(true);
            JsonArray follows = ((JsonObject) db.get(server)).getAsJsonArray("follows");
            assertEquals(3, follows.get(follows.size() - 1).getAsJsonObject().get("targetId").getAsInt());
        } finally {
            server.stop();
        }
    }
}
