package cn.rallato.employee.ui;

import static cn.rallato.employee.ui.Taps.next;
import static cn.rallato.employee.ui.Taps.row;
import static cn.rallato.employee.ui.Taps.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The org chart, opened from the contacts tab's company row or own-department row. */
@RunWith(RobolectricTestRunner.class)
public class CompanyStructureActivityTest {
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

    @Test
    public void wholeCompanyDownToAMemberAndBack() throws Exception {
        CompanyStructureActivity chart = Robolectric.buildActivity(CompanyStructureActivity.class, new Intent()
                .putExtra("dataType", 1).putExtra("company_name", "瑞拉图知识产权服务有限公司")).setup().get();
        RecyclerView parts = chart.findViewById(R.id.department_recycler_view);
        RecyclerView labels = chart.findViewById(R.id.label_recycler_view);
        // Opening the department lists its members and sub-groups; three rows are expected at this
        // level.
        row(parts, "销售部(4)").performClick();
        row(parts, "李娜");
        assertEquals(3, parts.getAdapter().getItemCount());
        row(parts, "销售一组(2)").performClick();
        // Each drill-down adds to the trail; four labels are expected at this depth.
        row(labels, " > 销售一组");
        assertEquals(4, labels.getAdapter().getItemCount());
        row(parts, "王磊").performClick();
        // The member tap launches an intent whose data extra is that employee; its id must be 3.
        assertEquals(3, ((EmployeeItemBean) next().getSerializableExtra("data")).getId());
        // Clicking the trail's root label goes back to the company's top level.
        Taps.find(row(labels, " > 组织架构"), " > 组织架构").performClick();
        // The top level reloads by reply, so the wait runs until it shows three departments and
        // two trail labels.
        until(() -> parts.getAdapter().getItemCount() == 3 && labels.getAdapter().getItemCount() == 2);
        row(parts, "商标部(1)");
    }

    @Test
    public void ownDepartment() throws Exception {
        CompanyStructureActivity chart = Robolectric.buildActivity(CompanyStructureActivity.class, new Intent()
                .putExtra("dataType", 2).putExtra("partId", 1).putExtra("company_name", "总经办")).setup().get();
        row(chart.findViewById(R.id.department_recycler_view), "张伟");
        row(chart.findViewById(R.id.label_recycler_view), " > 总经办");
    }

    /** A department that is not among the company's parts: the loading ends, with the trail at 联系人 and the list empty. */
    @Test
    public void departmentNotInTheCompany() throws Exception {
        CompanyStructureActivity chart = Robolectric.buildActivity(CompanyStructureActivity.class, new Intent()
                .putExtra("dataType", 2).putExtra("partId", 9).putExtra("company_name", "总经办")).setup().get();
        RecyclerView labels = chart.findViewById(R.id.label_recycler_view);
        row(labels, "联系人");
        // Loading is over once the latest dialog stops showing; only then are the trail and list
        // counts final.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, labels.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) chart.findViewById(R.id.department_recycler_view)).getAdapter().getItemCount());
    }
}
