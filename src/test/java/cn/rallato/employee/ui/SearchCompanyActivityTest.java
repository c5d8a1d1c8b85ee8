/*
 * Exercises the company picker twice: once opened directly with viewType 23, and once opened from
 * the contact form. Each test runs against a local server that is started first and stopped in
 * finally. The EnterpriseQueryJobsTest helpers open the screens, enter the search text and wait
 * for a given row count, while Taps supplies the taps and the intents those taps started. The
 * review helper hands the selected-items screen's result back to the picker through the shadow, as
 * the platform would on return.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company picker (viewType 23): a pick is known by its id, so a new search shows it ticked and a tap takes it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchCompanyActivityTest {

    @Test
    public void companyPickedBeforeANewSearchCanBeTakenBack() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            SearchCompanyActivity picker = EnterpriseQueryJobsTest.open(new Intent(BaseApplication.instance, SearchCompanyActivity.class)
                    .putExtra("type", 0).putExtra("viewType", 23));
            EnterpriseQueryJobsTest.enter(picker, picker.findViewById(R.id.input_et), "有限公司");
            // Waits for the two matches of the broad search; the same RecyclerView is used again
            // after the next search.
            RecyclerView rows = EnterpriseQueryJobsTest.list(picker.findViewById(R.id.recycler_view), 2);
            Taps.row(rows, "杭州云帆科技有限公司").performClick();
            // A narrower search rebuilds the rows, so the company's ticked state has to come from
            // its remembered id and not from the row's position.
            EnterpriseQueryJobsTest.enter(picker, picker.findViewById(R.id.input_et), "云帆");
            EnterpriseQueryJobsTest.list(rows, 1);
            // Tapping the still-ticked company a second time takes the pick back, which leaves
            // nothing after the bar's label.
            Taps.row(rows, "杭州云帆科技有限公司").performClick();
            assertEquals("已选择：", ((TextView) picker.findViewById(R.id.select_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Opens the review that the picker's bar started, with its rows listed, takes back the first when asked, and goes back. */
    static void review(SearchCompanyActivity picker, int rows, boolean dropFirst) throws Exception {
        // Taps.next takes the intent that the bar tap started, so no other screen may be launched
        // between that tap and this call.
        Intent review = Taps.next();
        SeclectedActivity selected = EnterpriseQueryJobsTest.open(review);
        View first = EnterpriseQueryJobsTest.list(selected.findViewById(R.id.select_recyclerview), rows).getChildAt(0);
        if (dropFirst) first.findViewById(R.id.delete_select_item).performClick();
        selected.finish();
        // After the review finishes, its result code and intent are delivered to the picker
        // through the shadow, as they would be on return.
        shadowOf(picker).receiveResult(review, shadowOf(selected).getResultCode(), shadowOf(selected).getResultIntent());
    }

    /** From the contact form: the "已选择" bar shows in company mode and opens the review, which can take the pick back. */
    @Test
    public void pickedCompanyIsReviewedFromItsBar() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            EditContactActivity form = EnterpriseQueryJobsTest.open(new Intent(BaseApplication.instance, EditContactActivity.class)
                    .putExtra("type", 0).putExtra("customerId", -1).putExtra("opration", "add"));
            Taps.tap(form.findViewById(R.id.select_company_lly));
            // The intent that the form's company row started is kept so that the picker's result
            // can later be delivered against it.
            Intent pick = Taps.next();
            SearchCompanyActivity picker = EnterpriseQueryJobsTest.open(pick);
            EnterpriseQueryJobsTest.enter(picker, picker.findViewById(R.id.input_et), "云帆");
            RecyclerView rows = EnterpriseQueryJobsTest.list(picker.findViewById(R.id.recycler_view), 1);
            Taps.tap(Taps.row(rows, "杭州云帆科技有限公司"));
            TextView title = picker.findViewById(R.id.select_title);
            // The bar must be shown and laid out with a nonzero height, not merely visible, before
            // a person could tap it.
            assertEquals(true, title.isShown() && title.getHeight() > 0);
            // checkedPerformClick throws if the view cannot be clicked, so it proves the bar is
            // live before the review opens.
            assertEquals(true, shadowOf(title).checkedPerformClick());
            // The review drops the only pick, so the picker must untick the row, clear the name on
            // the bar and disable the confirm button.
            review(picker, 1, true);
            android.widget.CheckBox ticked = EnterpriseQueryJobsTest.list(rows, 1).getChildAt(0).findViewById(R.id.item_cb);
            assertEquals(false, ticked.isChecked());
            assertEquals("已选择：", title.getText().toString());
            assertEquals(false, picker.findViewById(R.id.single_btn).isEnabled());
            // Picks the company again, so that the next review has one row to keep.
            Taps.tap(rows.getChildAt(0));
            // A review that keeps the pick leaves its name on the bar.
            Taps.tap(title);
            // This time the review keeps its row.
            review(picker, 1, false);
            assertEquals("已选择：杭州云帆科技有限公司", title.getText().toString());
            Taps.tap(picker.findViewById(R.id.single_btn));
            // The picker's confirm result goes back to the form under the original pick intent,
            // and the form then shows the chosen name.
            shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals("杭州云帆科技有限公司", ((TextView) form.findViewById(R.id.select_company_tv)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
