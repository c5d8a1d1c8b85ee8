package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/**
 * Assigning a customer: the staff picked in the picker, or handed back by the review's confirm (a
 * new intent), reach the server and the listening list reloads; none is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AssignTaskActivityTest {

    /**
     * Used only by the empty-submit test; the server tests build their own screen with a customer
     * bean.
     */
    private final AssignTaskActivity activity = Robolectric.buildActivity(AssignTaskActivity.class,
            new Intent().putExtra("customer_type", 0)).setup().get();

    @Test
    public void pickedResponsibleIsAssignedOnTheServer() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            // Only the id is set; the assignment sent to the server is for customer 5.
            CustomerBean potential = new Gson().fromJson("{\"id\":5}", CustomerBean.class);
            ActivityController<AssignTaskActivity> controller = Robolectric.buildActivity(AssignTaskActivity.class,
                    new Intent().putExtra("bean", potential).putExtra("customer_type", 2)).setup();
            // The pick arrives as a new intent, as it does when the review's confirm returns to
            // this screen.
            controller.newIntent(new Intent().putExtra("selected", "[{\"id\":2,\"departId\":2,\"employeeName\":\"李娜\"}]"));
            controller.get().onclickViewAction(controller.get().findViewById(R.id.assign_btn_submit));
            // The submit waits on a server reply, so the main looper is run until the screen
            // finishes; the success toast is then the latest.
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

    /**
     * The intention list's menu opens this screen; the owner picker (viewType 33) stops at three, the
     * review drops one, the two left are assigned on the server and the listening list reloads them.
     */
    @Test
    public void ownersPickedAndPrunedAreAssignedAndTheListReloads() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            IntentionCustomerActivity list = Robolectric.buildActivity(IntentionCustomerActivity.class,
                    new Intent().putExtra("topTitle", "客户").putExtra("type", 0)).setup().get();
            // The list must show two customers before a row can be picked by its text.
            RecyclerView customers = EnterpriseQueryJobsTest.list(list.findViewById(R.id.recycler_view), 2);
            Taps.row(customers, "杭州云帆科技有限公司").findViewById(R.id.item_right_tv).performClick();
            // Tapping the row's right-hand view opens a popup window; its content view holds the
            // three-entry menu list.
            View menu = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
            Taps.row(EnterpriseQueryJobsTest.list(menu.findViewById(R.id.customer_pop_recyclerview), 3), "指派").performClick();
            AssignTaskActivity assign = EnterpriseQueryJobsTest.open(Taps.next());
            Taps.tap(assign.findViewById(R.id.select_assign_persion));
            // Kept so the picker's result can later be handed to the assign screen against the
            // same intent.
            Intent pick = Taps.next();
            SearchCompanyActivity picker = EnterpriseQueryJobsTest.open(pick);
            EnterpriseQueryJobsTest.enter(picker, picker.findViewById(R.id.input_et), "1380013800");
            RecyclerView rows = EnterpriseQueryJobsTest.list(picker.findViewById(R.id.recycler_view), 6);
            // Taps rows 1 to 4; the picker stops at three, so the fourth tap brings up the limit
            // toast.
            for (int i = 1; i <= 4; i++) EnterpriseQueryJobsTest.tap(rows.getChildAt(i));
            assertEquals("最多只能选择3个", ShadowToast.getTextOfLatestToast());
            Taps.tap(picker.findViewById(R.id.select_title));
            // Opens the review with the three picks and drops one of them, leaving the two names
            // asserted below.
            SearchCompanyActivityTest.review(picker, 3, true);
            Taps.tap(picker.findViewById(R.id.company_select_btn));
            // The picker's result code and intent are handed to the assign screen with
            // receiveResult, matched to the intent that started the picker.
            shadowOf(assign).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals("王磊，刘洋", ((TextView) assign.findViewById(R.id.select_assign_persion)).getText().toString());
            Taps.tap(assign.findViewById(R.id.assign_btn_submit));
            // The list reloads after the assignment; the wait ends once customer 1 lists both new
            // owners as its last person.
            StandIn.await(() -> list.customers.stream().anyMatch(c -> c.getId() == 1 && "王磊，刘洋".equals(c.getLastPerson())));
        } finally {
            server.stop();
        }
    }
}
