/*
 * Opens the search screen with three launch intents (none, a customer filter and an org-chart
 * type) and checks what each result row passes on. Before every test a local server starts and a
 * login runs, and after every test the server stops, so each search reaches the server as a
 * signed-in user.
 */
package cn.rallato.employee.ui;

import static cn.rallato.employee.ui.Taps.next;
import static cn.rallato.employee.ui.Taps.row;
import static cn.rallato.employee.ui.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen, opened as each of its launchers opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login(StandIn.activity(), "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView search(Intent launch, String key) {
        SearchContactActivity screen = Robolectric.buildActivity(SearchContactActivity.class, launch).setup().get();
        EditText input = screen.findViewById(R.id.input_et);
        input.setText(key);
        // Focus is set on the input so the screen receives the Enter key from the search field.
        shadowOf(screen).setCurrentFocus(input);
        // Only the key-up of Enter is sent, and it is expected to start the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return screen.findViewById(R.id.recycler_view);
    }

    @Test
    public void contactsFromTheTab() throws Exception {
        RecyclerView list = search(new Intent(), "王");
        row(list, "王小明").performClick();
        // The tapped row starts a screen whose data extra holds the contact; an id of 1 and a
        // single result show that the name matched one contact.
        assertEquals(1, ((ContactItemBean) next().getSerializableExtra("data")).getContactId());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void contactsOfOneCustomer() throws Exception {
        RecyclerView list = search(new Intent().putExtra("fromType", 0).putExtra("customerId", 2), "1390000");
        row(list, "周芳");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void colleaguesFromTheOrgChart() throws Exception {
        RecyclerView list = search(new Intent().putExtra("type", 1), "顾问");
        // The message icon inside the row starts a screen keyed by the colleague's userId instead
        // of opening the row.
        row(list, "刘洋").findViewById(R.id.item_message_iv).performClick();
        assertEquals("liuyang", next().getStringExtra("userId"));
        // The colleague list may still be filling after that tap, so the test waits for all three
        // rows before it taps another.
        until(() -> list.getAdapter().getItemCount() == 3);
        row(list, "王磊").performClick();
        assertEquals(3, ((EmployeeItemBean) next().getSerializableExtra("data")).getId());
    }
}
