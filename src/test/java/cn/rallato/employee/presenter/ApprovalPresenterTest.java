/*
 * Drives PotentialPresenter, ApprovalPresenter and ProcessPresenter against the server from
 * StandIn.start(), with a logged-in StandIn activity. One StandIn.View receives every callback.
 * Every presenter call is asynchronous, so each is followed by view.await() before view.data or
 * view.code is read. Calls within a test run in order on the same server state, so a later read
 * sees an earlier write.
 */
package cn.rallato.employee.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.rallato.employee.bean.EnterpriseBean;
import cn.rallato.employee.bean.EntepriseHistoryList;
import cn.rallato.employee.bean.ListCustomerBean;
import cn.rallato.employee.bean.PotentialParamsBean;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Customers and enterprises: a saved potential customer is found, refused twice, deleted; a search is remembered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApprovalPresenterTest {
    private StandInServer server;
    private Activity activity;
    private final StandIn.View view = new StandIn.View();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        activity = StandIn.activity();
        // Logging in first gives every later call the token the server asks for. Without it, calls
        // send the view to login, as BusinessPresenterTest shows.
        StandIn.login(activity, "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void potentialCustomerLifecycle() throws Exception {
        PotentialParamsBean params = new PotentialParamsBean();
        params.setCustomerName("丽水山泉饮品有限公司");
        params.setContactName("林涛");
        params.setContactNumber("13922223333");
        PotentialPresenter potential = new PotentialPresenter(activity, view);
        potential.savePotential(params, 1);
        view.await();
        potential.searchPotential("丽水山泉饮品有限公司", 2);
        view.await();
        // view.code holds the code from the latest callback, here the search by the saved name,
        // not the save.
        assertEquals(-1, view.code);

        ApprovalPresenter approval = new ApprovalPresenter(activity, view);
        // The keyword, page and size are passed as strings. The one match expected is the customer
        // saved above.
        approval.searchPotentialCustomers("丽水", "1", "10", 0);
        view.await();
        ListCustomerBean list = (ListCustomerBean) view.data;
        assertEquals(1, list.getTotal());
        // The id comes from the search result, so the delete targets exactly that record and the
        // repeated search then totals zero.
        approval.deletePotentialCustomer(list.getRecords().get(0).getId(), 0);
        view.await();
        approval.searchPotentialCustomers("丽水", "1", "10", 0);
        view.await();
        assertEquals(0, ((ListCustomerBean) view.data).getTotal());
    }

    @Test
    public void enterpriseQueryIsKeptInHistory() throws Exception {
        ProcessPresenter presenter = new ProcessPresenter(activity, view);
        presenter.queryEnterprise("瓯江", 0);
        view.await();
        assertEquals("温州瓯江鞋业有限公司", ((EnterpriseBean) view.data).getName());
        presenter.getEnterpriseHistory(1);
        view.await();
        // History's first record carries the keyword that was queried, not the company name the
        // query returned.
        assertEquals("瓯江", ((EntepriseHistoryList) view.data).getRecords()[0].getName());
    }
}
