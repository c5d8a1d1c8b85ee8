/*
 * Runs the detail loader on the test thread, with a bean that sets three coded fields, and then
 * idles the main looper. Idling lets the rows posted through the handler reach the list before the
 * assertions.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.bean.BrandCaseFlowBean;
import cn.rallato.employee.bean.PatentCaseDetailsBean;

import java.util.ArrayList;
import java.util.List;

/** The patent-case detail rows show the names of the coded fields, not the raw codes. */
@RunWith(RobolectricTestRunner.class)
public class PatentCaseDetailActivityTest {

    @Test
    public void loaderNamesCustomerCaseAndReportTypes() {
        PatentCaseDetailsBean bean = new PatentCaseDetailsBean();
        bean.setCustomerType(1);
        bean.setFlowTypeId("patent_apply");
        bean.setIsPaper(1);
        List<String> rows = new ArrayList<>();
        // run() is called directly rather than on a worker thread, and the flow list passed in is
        // empty.
        new PatentCaseDetailActivity.CaseDetailLoader(rows, new ArrayList<BrandCaseFlowBean>(), bean,
                new Handler(Looper.getMainLooper())).run();
        // the rows reach the list on the handler's thread
        shadowOf(Looper.getMainLooper()).idle();
        // Eleven rows are expected; indexes 3, 7 and 10 carry the names for customer type 1, flow
        // type patent_apply and isPaper 1, and index 0 shows a dash.
        assertEquals(11, rows.size());
        assertEquals("个体客户", rows.get(3));
        assertEquals("专利申请案件", rows.get(7));
        assertEquals("纸质报件", rows.get(10));
        assertEquals("-", rows.get(0));
    }
}
