/*
 * Each test logs in and opens CustomerContactListActivity for category type 1. It keeps the
 * controller, for later lifecycle steps, and the decor view, which row() searches for rows by
 * name. The tests check what a row tap, the add button and the search button start, that a change
 * broadcast reloads the rows, that paging runs through onRefresh and onLoadMore, and that a reload
 * button appears when the server is gone. add() writes contacts through ContactDetailPresenter
 * directly, without the edit form.
 */
package cn.rallato.employee.ui;

import static cn.rallato.employee.ui.Taps.next;
import static cn.rallato.employee.ui.Taps.row;
import static cn.rallato.employee.ui.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The contacts of a customer category, opened from the contacts tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerContactListActivityTest {
    private StandInServer server;
    private ActivityController<CustomerContactListActivity> controller;
    private View list;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login(StandIn.activity(), "123456");
        // The category travels as the "type" extra, and the add and search intents are expected to
        // carry the same value 1 onward.
        controller = Robolectric.buildActivity(CustomerContactListActivity.class, new Intent().putExtra("type", 1)).setup();
        list = controller.get().getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rowsAddAndSearch() throws Exception {
        // Tapping a row hands its ContactItemBean to the next screen as "data", here contact 3.
        row(list, "孙强").findViewById(R.id.item_rly).performClick();
        assertEquals(3, ((ContactItemBean) next().getSerializableExtra("data")).getContactId());
        controller.get().findViewById(R.id.top_search_add).performClick();
        Intent add = next();
        assertEquals(EditContactActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", -1));
        controller.get().findViewById(R.id.search_lly).performClick();
        assertEquals(1, next().getIntExtra("fromType", -1));
    }

    /**
     * The bean holds only the fields this list needs. fromTypes 1 matches the list's type extra,
     * and businessId 4 ties the contact to a customer.
     */
    private static void add(String name) throws Exception {
        ContactDetailBean added = new ContactDetailBean();
        added.setContactName(name);
        added.setContactNumber("13911112222");
        added.setBusinessId(4);
        added.setFromTypes(1);
        StandIn.View reply = new StandIn.View();
        new ContactDetailPresenter(StandIn.activity(), reply).addContact(added);
        // Blocks until the presenter's reply arrives, so the contact exists on the server before
        // the test goes on.
        reply.await();
    }

    @Test
    public void reloadsWhenAContactChanges() throws Exception {
        // Waits for the first page to show before adding, so the later reload is the one under
        // test.
        row(list, "吴刚");
        add("钱进");
        // The activity listens for this action string. Idling the main looper delivers the
        // broadcast, and the pause and resume then give the screen its chance to reload.
        controller.get().sendBroadcast(new Intent("com.qzdao.update_nomal_contatct"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        row(list, "钱进");
    }

    @Test
    public void refreshThenSecondPage() throws Exception {
        row(list, "吴刚");
        // Twenty contacts are added on top of those already there.
        for (int i = 0; i < 20; i++) add("客户" + i);
        // What the list's pull-down and scroll to the end call.
        CustomerContactListActivity screen = controller.get();
        screen.onRefresh();
        // After a refresh the first page holds 20 rows, a full page.
        until(() -> screen.contacts.size() == 20);
        screen.onLoadMore();
        // The second page adds the last 2, making 22. So index 21 is the last contact added, which
        // shows that new contacts are ordered last.
        until(() -> screen.contacts.size() == 22);
        assertEquals("客户19", screen.contacts.get(21).getContactName());
    }

    @Test
    public void unreachableServerOffersReload() throws Exception {
        row(list, "吴刚");
        server.stop();
        controller.get().onRefresh();
        // The button is looked up again on each poll, because it may not be in the layout until
        // the failed request has reported back.
        until(() -> list.findViewById(R.id.no_network_button) != null && list.findViewById(R.id.no_network_button).isShown());
        // A running server is restored so that tearDown's stop() has one to stop.
        server = StandIn.start();
    }
}
