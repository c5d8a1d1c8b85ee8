/*
 * Opens the customer search the way the intention-customer list does: it taps the list's search
 * bar and builds whatever intent that tap started, so the search inherits the list's kind, type 2.
 * The first test opens the search from one list several times to follow the history kept in
 * AppPreferences, from saving a name, to showing it as a chip, to clearing it. Each search is
 * paused, stopped and destroyed before the next opening. The second test grants an empty
 * permission string before the list opens and checks that no popup appears.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Searching one kind of customer from its list: results with their count, a long press that
 * deletes, and a per-kind history that the next opening shows as chips, searches and clears.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCustomerActivityTest {

    /** The search as the list of one kind opens it (its search bar). */
    private static ActivityController<SearchCustomerActivity> open(IntentionCustomerActivity list) {
        Taps.tap(list.findViewById(R.id.search_lly));
        // getNextStartedActivity takes the intent that the bar tap queued, so each call to open
        // consumes exactly one started screen.
        return Robolectric.buildActivity(SearchCustomerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    @Test
    public void foundCustomerIsRememberedForItsKindAndCanBeDeleted() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            IntentionCustomerActivity list = Robolectric.buildActivity(IntentionCustomerActivity.class,
                    new Intent().putExtra("topTitle", "客户").putExtra("type", 2)).setup().get();
            ActivityController<SearchCustomerActivity> first = open(list);
            SearchCustomerActivity search = first.get();
            EditText input = search.findViewById(R.id.input_et);
            input.setText("有限公司");
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            // Results arrive from the server later, so the test waits until the adapter exists and
            // holds both matches.
            StandIn.await(() -> search.adapter != null && search.adapter.getItemCount() == 2);
            assertEquals("共找到2条结果", ((TextView) search.findViewById(R.id.search_result_tv)).getText().toString());
            // The rows are laid out first so that the helper can reach views inside a given row.
            CustomerJobsTest.lay(search.findViewById(R.id.search_recycler_view));
            CustomerJobsTest.row(search, R.id.search_recycler_view, 0, R.id.item_rly).performClick();
            assertEquals(LatendClientInfoDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
            // The history key is the kind's number followed by search_history; the test waits
            // until the entry for kind 2 is written.
            StandIn.await(() -> !AppPreferences.getInstance(search).getStringList("2search_history").isEmpty());
            // Only the tapped first row's name is stored, and nothing lands under kind 0's key.
            assertEquals(Collections.singletonList("温州瓯江鞋业有限公司"), AppPreferences.getInstance(search).getStringList("2search_history"));
            assertTrue(AppPreferences.getInstance(search).getStringList("0search_history").isEmpty());
            // A long press on the second row opens a confirm dialog, and its ok button deletes
            // that customer.
            CustomerJobsTest.row(search, R.id.search_recycler_view, 1, R.id.item_rly).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            StandIn.await(() -> search.adapter.getItemCount() == 1);
            // The count text follows the adapter down to one result.
            assertEquals("共找到1条结果", ((TextView) search.findViewById(R.id.search_result_tv)).getText().toString());
            // The first search is torn down, so the next opening builds a new screen from the
            // list.
            first.pause().stop().destroy();
            // Back on the list, the search opens again with the saved name as a chip that searches it.
            ActivityController<SearchCustomerActivity> second = open(list);
            SearchCustomerActivity again = second.get();
            ViewGroup chips = again.findViewById(R.id.search_history_fly);
            assertEquals(View.VISIBLE, chips.getVisibility());
            assertEquals(1, chips.getChildCount());
            // Tapping the chip puts the saved name into the input and searches for it, which finds
            // one match.
            chips.getChildAt(0).performClick();
            StandIn.await(() -> again.adapter != null && again.adapter.getItemCount() == 1);
            assertEquals("温州瓯江鞋业有限公司", again.inputEt.getText().toString());
            second.pause().stop().destroy();
            SearchCustomerActivity third = open(list).get();
            assertEquals(View.VISIBLE, third.findViewById(R.id.search_history_fly).getVisibility());
            // The delete icon clears the kind's history and hides the chips at once; a later
            // opening shows no chips either.
            Taps.tap(third.findViewById(R.id.delete_history_iv));
            assertEquals(View.GONE, third.findViewById(R.id.search_history_fly).getVisibility());
            assertEquals(View.GONE, open(list).get().findViewById(R.id.search_history_fly).getVisibility());
        } finally {
            server.stop();
        }
    }

    /** A user who holds none of the kind's menu permissions taps a found customer's action: no menu opens. */
    @Test
    public void actionWithoutMenuPermissionsOpensNoMenu() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            // The empty grant is set before the list opens, so the list and its search see a user
            // with none of the kind's menu permissions.
            IntentionCustomerActivityTest.grant("");
            IntentionCustomerActivity list = Robolectric.buildActivity(IntentionCustomerActivity.class,
                    new Intent().putExtra("topTitle", "客户").putExtra("type", 2)).setup().get();
            SearchCustomerActivity search = open(list).get();
            search.inputEt.setText("有限公司");
            search.inputEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            StandIn.await(() -> search.adapter != null && search.adapter.getItemCount() == 2);
            CustomerJobsTest.lay(search.findViewById(R.id.search_recycler_view));
            // This is the row's action button; without permissions, tapping it must not show a
            // popup window.
            CustomerJobsTest.row(search, R.id.search_recycler_view, 0, R.id.client_button_delete).performClick();
            assertNull(shadowOf(search.getApplication()).getLatestPopupWindow());
        } finally {
            server.stop();
        }
    }
}
