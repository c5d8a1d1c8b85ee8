/*
 * Reads brand case and order lists through BusinessPresenter and checks paging and filters against
 * the seeded records. It also checks what a presenter does when no login has happened. setUp does
 * not log in: the list test logs in itself, while the token test depends on there being no token.
 */
package cn.rallato.employee.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Case and order lists: 1-based pages, keyword and date filters; without a token, the way to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BusinessPresenterTest {
    private StandInServer server;
    private Activity activity;
    private final StandIn.View view = new StandIn.View();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        activity = StandIn.activity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts the view's latest data to ListBaseBean. This is valid only after an await that follows
     * a list call.
     */
    private Object[] records() {
        return ((ListBaseBean) view.data).getRecords();
    }

    @Test
    public void caseListPagesAndFilters() throws Exception {
        StandIn.login(activity, "123456");
        BusinessPresenter presenter = new BusinessPresenter(activity, view);
        // Page 2 with size 2 over three cases gives two pages in all. The second page holds only
        // the third case.
        presenter.listBrandCases(2, 2);
        view.await();
        ListBaseBean page = (ListBaseBean) view.data;
        assertEquals(3, page.getTotal());
        assertEquals(2, page.getPages());
        assertEquals("TM2026003", ((BrandCaseBean) records()[0]).getCaseCode());

        // The keyword narrows the list to a single case, so the record count drops to one.
        presenter.searchBrandCases("yunfan", 1, 10);
        view.await();
        assertEquals(1, records().length);
        assertEquals("TM2026002", ((BrandCaseBean) records()[0]).getCaseCode());

        // Equal start and end days select orders on that one day only.
        presenter.listOrdersByDate("2026-12-01", "2026-12-01", 1, 10);
        view.await();
        assertEquals(1, records().length);
        assertEquals("OD2026002", ((OrderItemBean) records()[0]).getOrderCode());
    }

    @Test
    public void withoutTokenTheViewGoesToLogin() throws Exception {
        // No login ran in this test, so the call carries no token. The presenter sends the view to
        // login instead of delivering a list.
        new DetailPresenter(activity, view).getMessageList(3, 1, 10);
        view.await();
        assertTrue(view.toLogin);
    }
}
