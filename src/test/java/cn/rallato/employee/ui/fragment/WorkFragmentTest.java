/*
 * Tests the work tab, the fragment tagged work shown by tab index 1, of a logged-in MainActivity:
 * greeting, date and company title, the seven tiles and their intents, the search history and its
 * reload, the company switcher and how a switch reaches other tabs and a relaunch, and retry after
 * a failed load. list() forces a layout so RecyclerView rows exist as children to count and click,
 * and tap() clicks and takes the started intent.
 */
package cn.rallato.employee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.ui.EnterpriseInfoQueryActivity;
import cn.rallato.employee.ui.IntentionCustomerActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.MainActivityTest;
import cn.rallato.employee.ui.PatentCaseActivity;

import com.hyphenate.chat.EMClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The work tab, reached by its tab view after the seed user logs in. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
    }

    /**
     * No frame is drawn in the test and a RecyclerView makes child views only during layout, so
     * each call lays the list out again; called inside an await condition, it picks up rows the
     * adapter gained since the last call. Only rows that fit 2000 px become children.
     */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * Returns null when the click started nothing, and removes the intent it returns, so each tap
     * sees only its own.
     */
    static Intent tap(MainActivity main, View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void workbenchGreetsTilesOpenModulesAndHistoryReloads() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        MainActivityTest.tab(main, 1);
        WorkFragment work = (WorkFragment) main.getSupportFragmentManager().findFragmentByTag("work");
        View root = work.getView();
        // The condition holds once the seed's seven tiles and its one history entry are laid out
        // as children.
        StandIn.await(() -> list(root, R.id.fragment_recyler).getChildCount() == 7
                && list(root, R.id.search_history_recyclerview).getChildCount() == 1);

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 11 give the morning title, 12 to 18 the afternoon one, and 19 to 23 the night
        // one; at 18:45, hour 18, the afternoon title is expected.
        int title = hour < 12 ? R.string.str_work_welcome_morning_title
                : hour <= 18 ? R.string.str_work_welcome_after_title : R.string.str_work_welcome_nigth_title;
        assertEquals(main.getString(title), ((TextView) root.findViewById(R.id.work_welcome_title)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.work_welcome_time)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("瑞拉图知识产权服务有限公司", ((TextView) root.findViewById(R.id.bar_company_title)).getText().toString());

        // Tiles in the seed's order; company_query has the search bar instead.
        Class<?>[] screens = {PatentCaseActivity.class, PatentCaseActivity.class, PatentCaseActivity.class,
                PatentCaseActivity.class, IntentionCustomerActivity.class, IntentionCustomerActivity.class, IntentionCustomerActivity.class};
        // Paired by index with screens: tile 0 should open PatentCaseActivity with type 35, tile 5
        // IntentionCustomerActivity with type 0.
        int[] types = {35, 36, 37, 38, 2, 0, 1};
        RecyclerView grid = list(root, R.id.fragment_recyler);
        for (int i = 0; i < 7; i++) {
            Intent next = tap(main, grid.getChildAt(i));
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The -1 default keeps a missing extra from passing, which matters for tile 5, whose
            // expected type is 0.
            assertEquals(types[i], next.getIntExtra("type", -1));
        }
        assertEquals("商标案件", tap(main, grid.getChildAt(0)).getStringExtra("topTitle"));
        assertEquals(EnterpriseInfoQueryActivity.class.getName(),
                tap(main, root.findViewById(R.id.company_query_textview)).getComponent().getClassName());
        assertEquals("云帆", tap(main, list(root, R.id.search_history_recyclerview).getChildAt(0)).getStringExtra("searchKey"));

        // A query made on the company query screen: it tells the tab, which reloads when shown again.
        HttpURLConnection query = (HttpURLConnection) new URL(MainActivityTest.server.url()
                + "app/v1/enterprise/business/query?searchKey=%E6%98%9F%E6%B2%B3").openConnection();
        query.setRequestProperty("logintoken", main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("token", ""));
        // getResponseCode sends the request and waits for the reply; an opened HttpURLConnection
        // sends nothing until then, and the second history entry awaited below depends on it.
        query.getResponseCode();
        MainActivityTest.controller.pause();
        // sendBroadcast only queues delivery; idling the main looper runs the receiver while the
        // activity is paused, before resume() shows the tab again.
        main.sendBroadcast(new Intent("search.history.change.action"));
        shadowOf(Looper.getMainLooper()).idle();
        MainActivityTest.controller.resume();
        StandIn.await(() -> list(root, R.id.search_history_recyclerview).getChildCount() == 2);
    }

    /** Opens the work tab's company switcher, checks which company it ticks and returns the tab. */
    static WorkFragment switcher(MainActivity main, int ticked) {
        // ticked is the row index expected to carry the visible tick, 0 or 1, since the popup must
        // list exactly two companies.
        MainActivityTest.tab(main, 1);
        WorkFragment work = (WorkFragment) main.getSupportFragmentManager().findFragmentByTag("work");
        assertNotNull(((ImageView) work.getView().findViewById(R.id.company_select_view)).getDrawable());
        work.getView().findViewById(R.id.company_select_view).performClick();
        assertTrue(work.companySelectPopup.isShowing());
        RecyclerView companies = list(work.companySelectPopup.getContentView(), R.id.top_work_select);
        assertEquals(2, companies.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Row i is ticked exactly when i equals ticked: with ticked 1, row 0 must not show its
            // tick and row 1 must.
            assertEquals(i == ticked, companies.getChildAt(i).findViewById(R.id.select_item_state).getVisibility() == View.VISIBLE);
        }
        return work;
    }

    @Test
    public void companyPickedInSwitcherBecomesCurrent() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        // Tabs 2 and 3 are shown before the switch, so the checks after it look at views that were
        // already built before the company changed.
        MainActivityTest.tab(main, 2);
        MainActivityTest.tab(main, 3);
        WorkFragment work = switcher(main, 0);
        list(work.companySelectPopup.getContentView(), R.id.top_work_select).getChildAt(1).performClick();
        assertFalse(work.companySelectPopup.isShowing());
        assertEquals("瑞拉图商标代理有限公司", ((TextView) work.getView().findViewById(R.id.bar_company_title)).getText().toString());
        // The tabs opened before the switch name the new company when shown again.
        MainActivityTest.tab(main, 3);
        assertEquals("瑞拉图商标代理有限公司", ((TextView) main.findViewById(R.id.my_company_tv)).getText().toString());
        MainActivityTest.tab(main, 2);
        assertEquals("瑞拉图商标代理有限公司", ((TextView) main.findViewById(R.id.company_tv)).getText().toString());
        Intent structure = tap(main, list(main.getWindow().getDecorView(), R.id.structure_recycler_view).getChildAt(0));
        assertEquals("瑞拉图商标代理有限公司", structure.getStringExtra("company_name"));

        // Relaunched as the launcher's route starts it, from the saved login; the close area shuts the switcher.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> again.getSupportFragmentManager().findFragmentByTag("action") != null);
        // Ticked row 1 shows that the company chosen before the relaunch is still current.
        work = switcher(again, 1);
        assertEquals("瑞拉图商标代理有限公司", ((TextView) work.getView().findViewById(R.id.bar_company_title)).getText().toString());
        work.companySelectPopup.getContentView().findViewById(R.id.out_lly).performClick();
        assertFalse(work.companySelectPopup.isShowing());
    }

    @Test
    public void retryLoadsWorkbenchAfterFailure() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        MainActivityTest.server.stop();
        MainActivityTest.tab(main, 1);
        View root = main.getSupportFragmentManager().findFragmentByTag("work").getView();
        StandIn.await(() -> root.findViewById(R.id.no_network_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.work_layout).getVisibility());

        // The new server goes into the shared field so tearDown stops this one; login is repeated
        // against it before the retry.
        MainActivityTest.server = StandIn.start();
        StandIn.login(main, "123456");
        root.findViewById(R.id.no_network_button).performClick();
        StandIn.await(() -> root.findViewById(R.id.work_layout).getVisibility() == View.VISIBLE);
        StandIn.await(() -> list(root, R.id.fragment_recyler).getChildCount() == 7);
    }
}
