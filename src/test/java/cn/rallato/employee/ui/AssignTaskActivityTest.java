package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Assigning a customer: the picked responsible person reaches the server, none is refused, and
 * closing tells the customer lists (local receivers) to reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AssignTaskActivityTest {

    private final AssignTaskActivity activity = Robolectric.buildActivity(AssignTaskActivity.class,
            new Intent().putExtra("customer_type", 0)).setup().get();

    @Test
    public void pickedResponsibleIsAssignedOnTheServer() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            CustomerBean potential = new Gson().fromJson("{\"id\":5}", CustomerBean.class);
            ActivityController<AssignTaskActivity> controller = Robolectric.buildActivity(AssignTaskActivity.class,
                    new Intent().putExtra("bean", potential).putExtra("customer_type", 2)).setup();
            controller.newIntent(new Intent().putExtra("selected", "[{\"id\":2,\"departId\":2,\"employeeName\":\"李娜\"}]"));
            controller.get().onclickViewAction(controller.get().findViewById(R.id.assign_btn_submit));
            StandIn.await(() -> controller.get().isFinishing());
            assertEquals("指派成功", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void submitWithoutResponsibleIsRefused() {
        activity.onclickViewAction(activity.findViewById(R.id.assign_btn_submit));
        assertEquals("负责人不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingReloadsTheCustomerLists() {
        final AtomicBoolean received = new AtomicBoolean();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.set(true);
            }
        }, new IntentFilter("action_refresh_view"));
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.get());
    }
}
