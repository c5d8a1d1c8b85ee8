/*
 * Each test logs in, resets the click clock and walks one customer job across several activities.
 * Each next screen is built from the intent the previous one started, read from its shadow.
 * Results go back by calling onActivityResult by hand with the request code and the shadow's
 * result code and intent. list(type) opens IntentionCustomerActivity for one kind and waits for
 * its first page: the tests open signed details from list(1), potential details from list(2) and
 * intention details from list(0). lay() gives a RecyclerView a fixed 1000 by 3000 size, so its
 * rows exist as children for row() to reach. dial() and ok() pair a tapped phone link with its
 * confirmation dialog.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.PotentialParamsBean;
import cn.rallato.employee.presenter.PotentialPresenter;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Customer jobs as the seed user does them, starting from the lists the workbench tiles open
 * (extras "topTitle" and "type"), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * Replaced in each setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * The logged-in activity, also used as the context for presenters the tests drive directly.
     */
    private Activity start;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        start = StandIn.activity();
        StandIn.login(start, "123456");
        // Reset before every test, so the first save of each test is not taken for a double tap.
        clickClock();
    }

    /** Saves refuse a second tap within 3 s, and this clock outlives each test. */
    static void clickClock() throws ReflectiveOperationException {
        // Reflection reaches the private field. setLong with a null receiver works because the
        // field is static. Zero puts the last click far in the past, so the next click passes the
        // time check.
        java.lang.reflect.Field lastClick = cn.rallato.employee.util.CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list of one kind as its tile opens it, laid out once its first page is in. */
    private static ActivityController<IntentionCustomerActivity> list(int type) throws Exception {
        ActivityController<IntentionCustomerActivity> c = Robolectric.buildActivity(IntentionCustomerActivity.class,
                new Intent().putExtra("topTitle", "客户").putExtra("type", type)).setup();
        // The first page arrives asynchronously, and the layout must wait for it or the
        // RecyclerView would have no children.
        StandIn.await(() -> !c.get().customers.isEmpty());
        lay(c.get().findViewById(R.id.recycler_view));
        return c;
    }

    static void lay(View v) {
        // EXACTLY specs force the size whatever the layout params say. Rows below the 3000-pixel
        // height are not laid out and so are not children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 3000);
    }

    static View row(Activity a, int list, int i, int id) {
        // getChildAt counts laid-out children, not adapter positions. An index past the laid-out
        // rows returns null and fails on findViewById.
        return ((RecyclerView) a.findViewById(list)).getChildAt(i).findViewById(id);
    }

    static void ok() {
        // Expects the most recent dialog to have an ok button, as each confirmation here does.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /** Taps a phone link and confirms the call. */
    private static void dial(TextView link) {
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        ok();
    }

    @Test
    public void listShowsTenAPageLoadsMoreAndRefreshes() throws Exception {
        // Nine potentials are saved through PotentialPresenter with 1 passed to savePotential.
        // Awaiting each reply keeps the saves from overlapping.
        StandIn.View view = new StandIn.View();
        PotentialPresenter potential = new PotentialPresenter(start, view);
        for (int i = 0; i < 9; i++) {
            PotentialParamsBean params = new PotentialParamsBean();
            params.setCustomerName("台州客户" + i);
            potential.savePotential(params, 1);
            view.await();
        }
        IntentionCustomerActivity list = list(2).get();
        // With the 2 seeded potentials there are 11 in all, and the first page holds 10.
        assertEquals(10, list.customers.size());
        list.onLoadMore();
        // Loading more fetches the eleventh.
        StandIn.await(() -> list.customers.size() == 11);
        list.onRefresh();
        // A refresh starts again from the first page, replacing the list, so it drops back to 10
        // rather than growing.
        StandIn.await(() -> list.customers.size() == 10);
    }

    @Test
    public void callThenRecordTheFollowUp() throws Exception {
        ActivityController<IntentionCustomerActivity> c = list(2);
        TextView link = (TextView) row(c.get(), R.id.recycler_view, 0, R.id.client_connact_persion);
        dial(link);
        // The call intent is started only after the dialog is confirmed.
        Intent dial = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000005", dial.getDataString());
        // Pausing and resuming acts like coming back from the call, after which the list offers a
        // follow-up record in another dialog.
        c.pause().resume();
        ok();
        Intent record = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AddFlowRecordActivity.class.getName(), record.getComponent().getClassName());
        // The record form is told the customer kind, the same 2 the list was opened with.
        assertEquals(2, record.getIntExtra("customer_type", -1));
    }

    @Test
    public void deletedPotentialsLeaveTheListAndTheServer() throws Exception {
        IntentionCustomerActivity list = list(2).get();
        // Two passes delete the only two potentials. left counts the rows that should remain, 1
        // then 0.
        for (int left = 1; left >= 0; left--) {
            row(list, R.id.recycler_view, 0, R.id.item_rly).performLongClick();
            ok();
            // The lambda needs an effectively final copy of the loop variable.
            final int n = left;
            StandIn.await(() -> list.customers.size() == n);
            // Re-laid each pass because deletion rebuilds the rows, and row 0 must be a fresh
            // child.
            lay(list.findViewById(R.id.recycler_view));
        }
        // After the local list empties, a refresh from the server must also come back empty, so
        // the deletes reached the server.
        list.onRefresh();
        StandIn.await(() -> list.findViewById(R.id.old_empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void potentialBecomesIntentionWithItsNote() throws Exception {
        IntentionCustomerActivity list = list(2).get();
        row(list, R.id.recycler_view, 0, R.id.client_button_delete).performClick();
        // After the row button is tapped, onItemClick2(0) is called directly for position 0, and
        // the activity it starts is the conversion form.
        list.onItemClick2(0);
        Intent convert = shadowOf(list).getNextStartedActivity();
        AddIntentionCustomerActivity form = Robolectric.buildActivity(AddIntentionCustomerActivity.class, convert).setup().get();
        // The form opens with the customer type taken over from the potential.
        assertEquals("企业", form.customerTypeTv.getText().toString());
        form.onViewClicked(form.customerAddressTv);
        // The address picker is confirmed with its initial region, which the detail's address
        // later has to begin with.
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        form.onViewClicked(form.businessLabelTv);
        SelectLabelsActivity labels = Robolectric.buildActivity(SelectLabelsActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The labels come from the server, so the test waits until all 4 are in the adapter before
        // laying it out.
        StandIn.await(() -> labels.adapter != null && labels.adapter.getItemCount() == 4);
        lay(labels.recyclerView);
        labels.recyclerView.getChildAt(0).performClick();
        labels.findViewById(R.id.confirm_tv).performClick();
        // Request code 1000 returns the picked labels to the form.
        form.onActivityResult(1000, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("商标注册", form.businessLabelTv.getText().toString());
        // The note is written on its own screen and handed back.
        form.onViewClicked(form.customerIntentionTv);
        EditerClientIntentionActivity editor = Robolectric.buildActivity(EditerClientIntentionActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((TextView) editor.findViewById(R.id.editor_intention_editor)).setText("想注册鞋类商标");
        // A photo from the camera joins the note's pictures; the camera gets a content:// output.
        StrictMode.enableDeathOnFileUriExposure();
        // As on a phone, the public folders lie in the external storage that the provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Position 0 of the note's image grid opens a popup, and its take-photo button starts the
        // camera for a result.
        editor.onItemClick(null, 0);
        shadowOf(editor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_take_photo).performClick();
        // The strict policy is lifted once the camera intent exists, so later code runs normally.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        Uri photo = shadowOf(editor).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // A camera that writes to EXTRA_OUTPUT returns no data, so null data with RESULT_OK is
        // what the editor must accept. The grid count rises to 2.
        editor.onActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.editor_intention_image_recyclerview)).getAdapter().getItemCount());
        editor.findViewById(R.id.editor_intention_commit_button).performClick();
        // Request code 1001 returns the note and its pictures to the form.
        form.onActivityResult(1001, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        form.onViewClicked(form.findViewById(R.id.keep_tv));
        StandIn.await(form::isFinishing);
        // Converted, it leaves the potential list; the detail names the picked region.
        StandIn.await(() -> list.customers.size() == 1);
        IntentionCustomerDetailActivity detail = Robolectric.buildActivity(IntentionCustomerDetailActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView grid = detail.findViewById(R.id.recycler_view_grid);
        // The grid must be filled before the layout, or child 5 would not exist.
        StandIn.await(() -> detail.findViewById(R.id.old_empty_layout).getVisibility() != View.VISIBLE && grid.getAdapter().getItemCount() > 0);
        lay(grid);
        String address = ((TextView) grid.getChildAt(5).findViewById(R.id.busyniess_info_content)).getText().toString();
        // The address is passed as the assertion message, so a failure shows the text actually
        // found.
        assertEquals(address, true, address.startsWith("广东省深圳市南山区"));
        detail.findViewById(R.id.client_intention).performClick();
        Intent show = shadowOf(detail).getNextStartedActivity();
        assertEquals("想注册鞋类商标", show.getStringExtra("customer_intention"));
        // The note is changed on its own screen, saved there and handed back to the detail.
        ShowCustomerIntentionActivity note = Robolectric.buildActivity(ShowCustomerIntentionActivity.class, show).setup().get();
        ((TextView) note.findViewById(R.id.intention_et)).setText("想注册鞋类和箱包商标");
        // Reset again because the conversion saved within the same few seconds.
        clickClock();
        note.findViewById(R.id.top_edit).performClick();
        StandIn.await(note::isFinishing);
        // The changed note is returned under 1001. The next tap shows it, so the detail replaced
        // its own copy and did not reload the old one.
        detail.onActivityResult(1001, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        detail.findViewById(R.id.client_intention).performClick();
        assertEquals("想注册鞋类和箱包商标", shadowOf(detail).getNextStartedActivity().getStringExtra("customer_intention"));
    }

    @Test
    public void signedCustomerShowsItsDocumentsAndBasicInfo() throws Exception {
        IntentionCustomerActivity list = list(1).get();
        row(list, R.id.recycler_view, 0, R.id.item_lly).performClick();
        SignCustomerDetailActivity detail = Robolectric.buildActivity(SignCustomerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView docs = detail.findViewById(R.id.doc_recycler_view);
        // The documents load separately from the detail, and the test waits for both of them.
        StandIn.await(() -> docs.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.basic_info_tv).performClick();
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertEquals(BusinessInfoActivity.class.getName(), info.getComponent().getClassName());
        // The basic-info screen gets the customer's business id, 3 for this row.
        assertEquals(3, info.getIntExtra("busynessId", 0));
    }

    @Test
    public void signedDetailDialsThenRecordsTheFollowUpUnderItsName() throws Exception {
        IntentionCustomerActivity list = list(1).get();
        row(list, R.id.recycler_view, 0, R.id.item_lly).performClick();
        ActivityController<SignCustomerDetailActivity> c = Robolectric.buildActivity(SignCustomerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        RecyclerView grid = c.get().findViewById(R.id.recycler_view_grid);
        // More than 3 items guarantees that grid child 3, the phone cell, exists after layout.
        StandIn.await(() -> grid.getAdapter().getItemCount() > 3);
        lay(grid);
        TextView tel = grid.getChildAt(3).findViewById(R.id.busyniess_info_content);
        dial(tel);
        // The dialled number is the cell's text with whitespace trimmed.
        assertEquals("tel:" + tel.getText().toString().trim(), shadowOf(c.get()).getNextStartedActivity().getDataString());
        // Returning from the call brings up the follow-up dialog, and ok opens the record form.
        c.pause().resume();
        ok();
        AddFlowRecordActivity add = Robolectric.buildActivity(AddFlowRecordActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        // The record form is named after the same customer as the first list row.
        assertEquals(list.customers.get(0).getCustomerName(), add.customerNameTv.getText().toString());
    }

    /** The detail of the first potential customer (温州瓯江鞋业有限公司) as its list row opens it, once loaded. */
    private static ActivityController<LatendClientInfoDetailActivity> potentialDetail() throws Exception {
        IntentionCustomerActivity list = list(2).get();
        row(list, R.id.recycler_view, 0, R.id.item_rly).performClick();
        ActivityController<LatendClientInfoDetailActivity> c = Robolectric.buildActivity(LatendClientInfoDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        RecyclerView grid = c.get().findViewById(R.id.latent_client_gridle);
        StandIn.await(() -> grid.getAdapter().getItemCount() > 0);
        lay(grid);
        return c;
    }

    @Test
    public void potentialDetailDialsTheTappedNumberThenOffersTheRecord() throws Exception {
        ActivityController<LatendClientInfoDetailActivity> c = potentialDetail();
        // Grid child 2 holds the phone number that this test expects to be dialled.
        TextView tel = ((RecyclerView) c.get().findViewById(R.id.latent_client_gridle)).getChildAt(2).findViewById(R.id.busyniess_info_content);
        dial(tel);
        assertEquals("tel:0577-88880001", shadowOf(c.get()).getNextStartedActivity().getDataString());
        c.pause().resume();
        ok();
        assertEquals(AddFlowRecordActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void potentialIsEditedFromItsDetailPastTheSimilarNameWarning() throws Exception {
        LatendClientInfoDetailActivity detail = potentialDetail().get();
        RecyclerView grid = detail.findViewById(R.id.latent_client_gridle);
        detail.findViewById(R.id.top_edit).performClick();
        AddPotentialCustomerActivity form = Robolectric.buildActivity(AddPotentialCustomerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("温州瓯江鞋业有限公司", form.customerNameEt.getText().toString());
        // Shortening the name makes it resemble the existing customer, which triggers a warning
        // dialog before saving.
        form.customerNameEt.setText("温州瓯江鞋业");
        form.findViewById(R.id.top_edit).performClick();
        // The dialog appears only after the server's check answers, so the predicate first guards
        // against no dialog or no title view.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null
                && "已有相似客户：温州瓯江鞋业有限公司，是否继续？".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()));
        ok();
        StandIn.await(form::isFinishing);
        // Request code 1000 with null data tells the detail to reload from the server.
        detail.onActivityResult(1000, shadowOf(form).getResultCode(), null);
        StandIn.await(() -> {
            // Laid out again on each poll because the reload rebuilds the grid's rows.
            lay(grid);
            return ((TextView) grid.getChildAt(0).findViewById(R.id.busyniess_info_content)).getText().toString().equals("温州瓯江鞋业");
        });
    }

    @Test
    public void intentionDetailShowsItsAssignmentHistory() throws Exception {
        IntentionCustomerActivity list = list(0).get();
        // The row is chosen by customer id: row 0 if its id is 2, otherwise row 1.
        row(list, R.id.recycler_view, list.customers.get(0).getId() == 2 ? 0 : 1, R.id.item_lly).performClick();
        IntentionCustomerDetailActivity detail = Robolectric.buildActivity(IntentionCustomerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        StandIn.await(() -> ((RecyclerView) detail.findViewById(R.id.recycler_view_grid)).getAdapter().getItemCount() > 0);
        detail.findViewById(R.id.idention_assign_recoder).performClick();
        FlowRecordActivity records = Robolectric.buildActivity(FlowRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View recycler = records.findViewById(R.id.flow_recoder_recyclerview);
        // The history is polled with a fresh layout each time until the assigned employee's name
        // appears.
        StandIn.await(() -> {
            lay(recycler);
            return Taps.find(recycler, "王磊") != null;
        });
    }

    @Test
    public void addedPotentialIsSavedAndListed() throws Exception {
        ActivityController<IntentionCustomerActivity> c = list(2);
        c.get().findViewById(R.id.top_search_add).performClick();
        // The add form is started for a result, so it is read from the for-result queue.
        Intent add = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        AddPotentialCustomerActivity form = Robolectric.buildActivity(AddPotentialCustomerActivity.class, add).setup().get();
        form.customerNameEt.setText("丽水山泉饮品有限公司");
        form.customerContactEt.setText("林涛");
        form.customerSexTv.setText("男");
        form.contactPhoneEt.setText("13922223333");
        form.findViewById(R.id.top_edit).performClick();
        StandIn.await(form::isFinishing);
        c.get().onActivityResult(1000, shadowOf(form).getResultCode(), null);
        // The 2 seeded potentials plus the new one make 3 once the list reloads.
        StandIn.await(() -> c.get().customers.size() == 3);
    }

    @Test
    public void editedIntentionIsShownByItsDetail() throws Exception {
        IntentionCustomerActivity list = list(0).get();
        row(list, R.id.recycler_view, 0, R.id.item_lly).performClick();
        IntentionCustomerDetailActivity detail = Robolectric.buildActivity(IntentionCustomerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView grid = detail.findViewById(R.id.recycler_view_grid);
        StandIn.await(() -> grid.getAdapter().getItemCount() > 0);
        detail.findViewById(R.id.top_edit).performClick();
        AddIntentionCustomerActivity form = Robolectric.buildActivity(AddIntentionCustomerActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // The form fills from the server, so the edit waits until the customer type has been
        // loaded.
        StandIn.await(() -> form.customerTypeTv.getText().toString().equals("企业"));
        form.customerContactEt.setText("王大明");
        form.onViewClicked(form.findViewById(R.id.keep_tv));
        StandIn.await(form::isFinishing);
        detail.onActivityResult(1000, shadowOf(form).getResultCode(), null);
        lay(grid);
        // The first layout forces the rows to be created, and each poll lays out again until cell
        // 2 shows the new contact name.
        StandIn.await(() -> {
            lay(grid);
            return grid.getChildCount() > 2 && ((TextView) grid.getChildAt(2).findViewById(R.id.busyniess_info_content)).getText().toString().equals("王大明");
        });
        // The form loaded the note and sent it back unchanged.
        detail.findViewById(R.id.client_intention).performClick();
        assertEquals("计划注册三个商标", shadowOf(detail).getNextStartedActivity().getStringExtra("customer_intention"));
    }

    @Test
    public void newFollowUpShowsInTheHistory() throws Exception {
        IntentionCustomerActivity list = list(2).get();
        // Built directly with the first potential and customer_type 19, and expected to start with
        // no records.
        FlowRecordActivity records = Robolectric.buildActivity(FlowRecordActivity.class, new Intent()
                .putExtra("bean", list.customers.get(0)).putExtra("customer_type", 19)).setup().get();
        StandIn.await(() -> records.findViewById(R.id.old_empty_layout).getVisibility() == View.VISIBLE);
        records.findViewById(R.id.top_search_add).performClick();
        ActivityController<AddFlowRecordActivity> c = Robolectric.buildActivity(AddFlowRecordActivity.class,
                shadowOf(records).getNextStartedActivity()).setup();
        AddFlowRecordActivity add = c.get();
        // newIntent delivers what a picker would send back: viewType 24 and a JSON list of
        // selected employees.
        c.newIntent(new Intent().putExtra("viewType", 24).putExtra("selected", "[{\"id\":1,\"employeeName\":\"张伟\"}]"));
        for (int rowId : new int[]{R.id.flow_reason_lly, R.id.flow_mode_lly}) {
            // The previous dialog is kept, so the wait can tell when the row's own dialog has
            // opened.
            Dialog before = ShadowDialog.getLatestDialog();
            add.onViewClicked(add.findViewById(rowId));
            StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
            // button1 is the positive button, which accepts the dialog's initial choice.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        }
        add.flowResultEt.setText("寄送样品");
        add.onViewClicked(add.commitBtn);
        // The empty layout hiding shows that the records screen reloaded after the commit and
        // found the new record.
        StandIn.await(() -> records.findViewById(R.id.old_empty_layout).getVisibility() != View.VISIBLE);
    }
}
