package cn.rallato.employee.ui;

import static cn.rallato.employee.ui.EnterpriseQueryJobsTest.list;
import static cn.rallato.employee.ui.EnterpriseQueryJobsTest.next;
import static cn.rallato.employee.ui.EnterpriseQueryJobsTest.enter;
import static cn.rallato.employee.ui.EnterpriseQueryJobsTest.open;
import static cn.rallato.employee.ui.EnterpriseQueryJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.rallato.employee.presenter.StandIn;

import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case and order lists from the workbench tiles, their search, and the detail screens they open. */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server and logs in through the shared helper, whose server and app fields the
        // tests below use.
        EnterpriseQueryJobsTest.login();
    }

    @After
    public void tearDown() {
        // Chat is signed out before the server stops, so the next test does not start already
        // signed in.
        EMClient.getInstance().logout(true, null);
        EnterpriseQueryJobsTest.server.stop();
    }

    /** The list a workbench tile opens (WorkFragment's extras). */
    private PatentCaseActivity tile(int type, int rows) throws Exception {
        // type selects which list the screen loads; rows is the count this type's seed data must
        // show before the list is used.
        PatentCaseActivity cases = open(new Intent(EnterpriseQueryJobsTest.app, PatentCaseActivity.class)
                .putExtra("topTitle", "cases").putExtra("type", type));
        list(cases.recyclerView, rows);
        return cases;
    }

    @Test
    public void eachListOpensItsDetail() throws Exception {
        PatentCaseActivity brands = tile(35, 3);
        // A refresh must come back to the same three rows before one is tapped.
        brands.onRefresh();
        tap(list(brands.recyclerView, 3).getChildAt(0));
        BrandCaseDetailsActivity brand = open(next());
        list(brand.progressRecyclerView, 2);
        assertEquals("云帆", brand.brandCaseNameView.getText().toString());
        Taps.row(brand.recyclerView, "国内商标注册");
        brand.caseLogoView.performClick();
        assertEquals(EnterpriseQueryJobsTest.server.url() + "file/tm30000001.png", next().getStringArrayExtra("url")[0]);

        tap(list(tile(37, 2).recyclerView, 2).getChildAt(0));
        PatentCaseDetailActivity patent = open(next());
        list(patent.progressRecyclerView, 1);

        tap(list(tile(38, 2).recyclerView, 2).getChildAt(0));
        ProjectCaseDetailActivity project = open(next());
        // The project detail has no fixed count to wait for here, so the wait ends at any rows.
        StandIn.await(() -> project.recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachKindOfOrderShowsItsRows() throws Exception {
        android.support.v7.widget.RecyclerView orders = list(tile(36, 3).recyclerView, 3);
        // Rows: an offline main order (type 2), an online main order (1), an online sub-order (3);
        // each with its order_type, info rows and service rows.
        int[][] kinds = {{2, 8, 1}, {1, 9, 1}, {3, 10, 1}};
        for (int i = 0; i < kinds.length; i++) {
            tap(orders.getChildAt(i));
            // The order_type extra is read from the launched intent before the detail screen is
            // built from it.
            Intent order = next();
            assertEquals(kinds[i][0], order.getIntExtra("order_type", 0));
            OrderInfoDetailActivity detail = open(order);
            list(detail.orderDetailRecyclerView, kinds[i][1]);
            list(detail.orderServiceRecyclerView, kinds[i][2]);
        }
    }

    /** The window's own layout of the page puts every row of each list in it, for scrolling to reach. */
    private static void showsAll(android.support.v7.widget.RecyclerView... lists) {
        // requestLayout followed by idling the main looper runs a fresh layout pass; only then are
        // child counts compared with adapter counts.
        for (android.view.View list : lists) list.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v7.widget.RecyclerView list : lists) assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
    }

    @Test
    public void caseDetailShowsEveryRow() throws Exception {
        tap(list(tile(35, 3).recyclerView, 3).getChildAt(0));
        BrandCaseDetailsActivity brand = open(next());
        list(brand.progressRecyclerView, 2);
        showsAll(brand.recyclerView, brand.progressRecyclerView);
    }

    @Test
    public void orderDetailShowsEveryRow() throws Exception {
        tap(list(tile(36, 3).recyclerView, 3).getChildAt(1));
        OrderInfoDetailActivity order = open(next());
        list(order.orderServiceRecyclerView, 1);
        showsAll(order.orderDetailRecyclerView, order.orderServiceRecyclerView);
    }

    @Test
    public void pictureViewerWithoutUrlsShowsOneEmptyRow() throws Exception {
        PictureShowActivity viewer = open(new Intent(EnterpriseQueryJobsTest.app, PictureShowActivity.class).putExtra("type", ""));
        // Opened with an empty type and no urls, the viewer still shows one row, and that row has
        // no picture view.
        assertEquals(null, list(viewer.showRecyclerView, 1).getChildAt(0).findViewById(cn.rallato.employee.R.id.show_picture_image));
    }

    @Test
    public void documentRowOpensItsPicturesAndItsPdf() throws Exception {
        SignCustomerDetailActivity customer = open(new Intent(EnterpriseQueryJobsTest.app, SignCustomerDetailActivity.class).putExtra("id", 3));
        android.support.v7.widget.RecyclerView docs = list(customer.findViewById(cn.rallato.employee.R.id.doc_recycler_view), 2);
        // The first of the two document rows offers both its pictures and its PDF.
        docs.getChildAt(0).findViewById(cn.rallato.employee.R.id.check_picture_tv).performClick();
        PictureShowActivity pictures = open(next());
        android.widget.ImageView picture = list(pictures.showRecyclerView, 1).getChildAt(0).findViewById(cn.rallato.employee.R.id.show_picture_image);
        // The picture counts as loaded once the image view holds a BitmapDrawable.
        StandIn.await(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        docs.getChildAt(0).findViewById(cn.rallato.employee.R.id.check_pdf_tv).performClick();
        WebViewActivity pdf = open(next());
        // pageCount is private to the PDF view's class, so it is read by reflection on each check
        // until it reaches two pages.
        java.lang.reflect.Field pages = pdf.pdfView.getClass().getDeclaredField("pageCount");
        pages.setAccessible(true);
        StandIn.await(() -> {
            try {
                return pages.getInt(pdf.pdfView) == 2;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The PDF is stored under pdf/contract.pdf on external storage while shown, and finishing
        // the screen deletes it.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "pdf/contract.pdf");
        assertEquals(true, file.exists());
        pdf.finish();
        assertEquals(false, file.exists());
    }

    @Test
    public void searchByKeywordThenByDateRange() throws Exception {
        tile(35, 3).searchLly.performClick();
        SearchPatentCaseActivity search = open(next());
        enter(search, search.searchEdit, "yunfan");
        list(search.recyclerView, 1);

        ((android.view.View) search.searchCaseTablayout.getTabAt(1).getCustomView().getParent()).performClick();
        Intent calendar = next();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        CalendarActivity picker = open(calendar);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Two dates make a range; reset then leaves one date selected, as the size check shows.
        picker.datePicker.selectDate(day.parse("2026-11-01"));
        picker.datePicker.selectDate(day.parse("2026-12-31"));
        Taps.tap(picker.resetButton);
        assertEquals(1, picker.datePicker.getSelectedDates().size());
        // A tap after a whole range, or before its one day, starts a new range: end, start, end
        // gives 2026-11-01..2026-12-31 whatever day today is.
        for (String date : new String[] {"2026-12-31", "2026-11-01", "2026-12-31"}) picker.datePicker.selectDate(day.parse(date));
        Taps.tap(picker.sureButton);
        // The calendar's result is delivered by hand against the intent that started it, and the
        // search reloads for the chosen range.
        shadowOf(search).receiveResult(calendar, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        list(search.recyclerView, 2);
        // The label joins the start and end days with two hyphens.
        assertEquals("2026-11-01--2026-12-31", search.brandSearchTv.getText().toString());
    }
}
