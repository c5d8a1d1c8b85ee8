/*
 * Walks enterprise search, its history, the detail profile and the profile's sub-pages as the seed
 * user, against a server started afresh by login() before each test. The helpers are public static
 * and reused by other tests: login, then open to build whatever activity an intent names, next to
 * take the intent the last tap started, list to wait for a RecyclerView's item count and lay it
 * out, and enter and tap to type and click. Screens are built directly rather than launched, so
 * started intents are read from the application's shadow and passed to open by hand.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EnterpriseBean;
import cn.rallato.employee.bean.EnterpriseMainBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.util.PermissionManager;

import com.github.chrisbanes.photoview.PhotoView;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enterprise look-up, its history and the profile's sub-pages, as the seed user taps them. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseQueryJobsTest {
    /**
     * Set by login() and stopped by tearDown, so each test gets its own server.
     */
    static StandInServer server;
    /**
     * Activities started from any screen are recorded on this application's shadow.
     */
    static final Application app = RuntimeEnvironment.getApplication();

    /** Logs the seed user in through the login screen. */
    public static void login() throws Exception {
        server = StandIn.start();
        // Clears cached permissions and any chat login left by an earlier test before logging in.
        PermissionManager.getInstance().clear();
        EMClient.getInstance().logout(true, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        try {
            StandIn.await(() -> shadowOf(app).getNextStartedActivity() != null);
        } catch (AssertionError e) {
            // On timeout the rethrown error carries the latest toast and dialog, to show why login
            // stalled.
            throw new AssertionError("login: " + ShadowToast.getTextOfLatestToast() + " / " + ShadowDialog.getLatestDialog());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // Loads the activity class named by the intent's component by reflection; the caller's
        // assignment fixes T, so a mismatch surfaces as a ClassCastException there.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The intent the last tap started. */
    public static Intent next() {
        // Idles first so work posted by the tap, including the startActivity call, has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started; toast: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    public static RecyclerView list(RecyclerView list, int count) throws Exception {
        // Waits for the adapter to report exactly count items; a count of 0 waits for an empty
        // list.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Robolectric does not lay views out on its own: measuring at exactly 1000×4000 and laying
        // out binds the visible rows as child views, so getChildAt works afterwards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        login();
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        server.stop();
    }

    /**
     * Opens the look-up screen, waits for the single-row history under the "最新搜索" header, then
     * submits the key.
     */
    private EnterpriseInfoQueryActivity search(String key) throws Exception {
        // The workbench's query bar starts the look-up with no extras.
        EnterpriseInfoQueryActivity query = open(new Intent(app, EnterpriseInfoQueryActivity.class));
        list(query.recyclerView, 1);
        assertEquals("最新搜索", query.resultTextView.getText().toString());
        enter(query, query.inputEditText, key);
        return query;
    }

    /** Types the text and presses Enter in the focused field. */
    public static void enter(Activity screen, EditText field, String text) {
        field.setText(text);
        assertTrue(field.requestFocus());
        // Robolectric keeps the activity's focus apart from the views'.
        shadowOf(screen).setCurrentFocus(field);
        // Only the ACTION_UP half of Enter is dispatched, and the field's key handling is expected
        // to start the search on it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the row's clickable part. */
    public static boolean tap(View view) {
        // Depth-first: the first view in child order that has click listeners is clicked; false
        // means none was found in the subtree.
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) if (tap(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    static int display(EnterpriseInfoQueryActivity query) {
        // getOriginAdapter unwraps the list's adapter to the EnterpriseAdapter, whose display type
        // the tests wait on: 2 once results show and 4 for no match.
        return ((cn.rallato.employee.ui.adapter.EnterpriseAdapter) query.recyclerView.getOriginAdapter()).getDisplayType();
    }

    @Test
    public void lookUpByNameOpensTheProfileAndItsSubPages() throws Exception {
        EnterpriseInfoQueryActivity query = search("云帆科技");
        RecyclerView results = list(query.recyclerView, 1);
        StandIn.await(() -> display(query) == 2);
        // A search must also broadcast search.history.change.action so history views can refresh.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "search.history.change.action".equals(i.getAction())));
        tap(results.getChildAt(0));
        Intent profile = next();
        // The result row passes its EnterpriseBean to the profile under "data".
        assertEquals("杭州云帆科技有限公司", ((EnterpriseBean) profile.getSerializableExtra("data")).getName());

        EnterpriseInfoDetailActivity detail = open(profile);
        StandIn.await(() -> detail.enterpriseMainBean != null);
        assertEquals("王小明", text(detail, R.id.enterprise_adapter_person));
        detail.findViewById(R.id.enterprise_add_my_intention_client).performClick();
        Intent add = next();
        // Adding the company as an intention client opens the form with operationType 4 and the
        // loaded bean under "e_bean".
        assertEquals(4, add.getIntExtra("operationType", 0));
        assertEquals("杭州云帆科技有限公司", ((EnterpriseMainBean) add.getSerializableExtra("e_bean")).getName());

        detail.findViewById(R.id.enterprise_business_info).performClick();
        BusinessInfoActivity registration = open(next());
        StandIn.await(() -> registration.bodyRecyclerView.getAdapter().getItemCount() > 0);

        // Main members, shareholders and change records: one paged list each.
        int[] rows = {R.id.enterprise_business_main_remenber, R.id.enterprise_shareholder_info, R.id.enterprise_business_change_info};
        // Expected row counts, in the same order as rows.
        int[] counts = {3, 2, 1};
        for (int i = 0; i < rows.length; i++) {
            // Each sub-page is opened from the same detail screen, which stays alive across the
            // loop.
            detail.findViewById(rows[i]).performClick();
            EnterpriseActivity members = open(next());
            list(members.recyclerView, counts[i]);
        }

        // Trademarks: the row opens its detail, whose flow timeline is filled and whose logo opens the viewer.
        detail.findViewById(R.id.enterprise_trademark).performClick();
        TrademarkActivity marks = open(next());
        tap(list(marks.recyclerView, 2).getChildAt(0));
        TrademarkInfoActivity mark = open(next());
        // The trademark's flow timeline holds two entries.
        StandIn.await(() -> mark.srviceRecyclerView.getAdapter().getItemCount() == 2);
        mark.findViewById(R.id.trademark_info_logo).performClick();
        Intent viewer = next();
        PictureShowActivity picture = open(viewer);
        // The viewer's row uses PhotoView for the image.
        assertTrue(list(picture.showRecyclerView, 1).getChildAt(0).findViewById(R.id.show_picture_image) instanceof PhotoView);

        detail.findViewById(R.id.enterprise_patent).performClick();
        TrademarkActivity patents = open(next());
        View patentRow = list(patents.recyclerView, 1).getChildAt(0);
        // In a patent row, the registration-code field shows the patent type instead.
        assertEquals("专利类型：发明专利", ((TextView) patentRow.findViewById(R.id.trademark_item_regiser_code)).getText().toString());
        tap(patentRow);
        PatentInfoActivity patent = open(next());
        StandIn.await(() -> "一种数据同步方法".equals(text(patent, R.id.patent_info_title)));

        detail.findViewById(R.id.enterprise_soft_copyright).performClick();
        TrademarkActivity soft = open(next());
        tap(list(soft.recyclerView, 1).getChildAt(0));
        BusinessInfoActivity softDetail = open(next());
        assertEquals("软件著作权详情", text(softDetail, R.id.layout_top_title));
        assertTrue(softDetail.bodyRecyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void historyDeletesOneAndClearsAllAfterConfirming() throws Exception {
        EnterpriseInfoQueryActivity query = search("瓯江");
        StandIn.await(() -> display(query) == 2);
        // The toolbar's search icon comes back to the history (turn 2).
        query.onNewIntent(new Intent(app, EnterpriseInfoQueryActivity.class).putExtra("turn", 2));
        // Searching again added 瓯江 at the top, above the earlier entry.
        RecyclerView history = list(query.recyclerView, 2);
        assertEquals("瓯江", ((TextView) history.getChildAt(0).findViewById(R.id.history_title)).getText().toString());
        // On a slow network Back closes the loading dialog, and the next row's delete is tapped
        // before the first answer. The stand-in answers one request at a time: holding it keeps
        // that answer back.
        synchronized (server) {
            history.getChildAt(0).findViewById(R.id.history_delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Back on the loading dialog closes it while the first delete is still unanswered.
            ShadowDialog.getLatestDialog().onBackPressed();
            history.getChildAt(1).findViewById(R.id.history_delete).performClick();
        }
        // Once both requests are answered, a single row is left and it is 云帆.
        list(query.recyclerView, 1);
        assertEquals("云帆", ((TextView) history.getChildAt(0).findViewById(R.id.history_title)).getText().toString());

        query.findViewById(R.id.delete_historyall_tv).performClick();
        // Clearing all needs the confirmation dialog's yes; afterwards the list is empty and the
        // clear-all button is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        list(query.recyclerView, 0);
        assertEquals(View.GONE, query.deleteHistoryallTv.getVisibility());

        // A name with no match shows the empty result row.
        enter(query, query.inputEditText, "无此企业");
        StandIn.await(() -> display(query) == 4);
    }

    @Test
    public void code201GivesTheNoDataPageOtherCodesTheErrorPage() throws Exception {
        // busynessId 99 makes the server answer with no data.
        BusinessInfoActivity info = open(new Intent(app, BusinessInfoActivity.class).putExtra("busynessId", 99).putExtra("topTitle", "工商信息"));
        StandIn.await(() -> info.emptyLayout.getVisibility() == View.VISIBLE);
        TextView text = (TextView) info.emptyLayout.getChildAt(1);
        assertEquals(info.getString(R.string.enprise_nodata_message), text.getText().toString());
        // A message of the form code:text with code 500 switches the same layout to the
        // interface-error text.
        info.showToastMessage("500:服务器错误");
        assertEquals(info.getString(R.string.enprise_interface_error), text.getText().toString());
    }
}
