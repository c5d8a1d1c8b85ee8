/*
 * Writes through ContactDetailPresenter, then reads back, checking that the server keeps what was
 * written. setUp starts the server, logs in and builds the presenter around one StandIn.View. Each
 * test's read therefore sees its earlier write in the same server state, with await() keeping the
 * write ahead of the read.
 */
package cn.rallato.employee.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.BaseApplication;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Contacts and chat groups: what is added or created is there on the next read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactDetailPresenterTest {
    private StandInServer server;
    private ContactDetailPresenter presenter;
    private final StandIn.View view = new StandIn.View();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        Activity activity = StandIn.activity();
        StandIn.login(activity, "123456");
        presenter = new ContactDetailPresenter(activity, view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addedContactIsListedUnderItsCustomer() throws Exception {
        ContactDetailBean contact = new ContactDetailBean();
        contact.setContactName("钱多多");
        contact.setContactNumber("13911112222");
        // The contact is tied to business 5 with fromTypes 2. The query below passes the same two
        // values to find it.
        contact.setBusinessId(5);
        contact.setFromTypes(2);
        presenter.addContact(contact);
        view.await();
        // The keyword is the first character of the new name, so the new contact is the first
        // record. The server fills in the name of the customer it belongs to.
        presenter.queryContacts(2, "钱", 5, 1, 20, 1);
        view.await();
        ContactItemBean item = (ContactItemBean) ((ListBaseBean) view.data).getRecords()[0];
        assertEquals("钱多多", item.getContactName());
        assertEquals("温州瓯江鞋业有限公司", item.getBusiness());
    }

    @Test
    public void chatGroupHoldsTheDepartmentAndTheCreator() throws Exception {
        presenter.createChatGroup(5, Arrays.asList(3L), Arrays.asList(6L), "项目群");
        view.await();
        // The create call's data is a map. The value under groupid identifies the new group for
        // the member lookup.
        String groupId = (String) ((java.util.Map) view.data).get("groupid");
        // A second presenter, built on a fresh StandIn activity, reports into the same view, so
        // view.data next holds the member array.
        new SearchPresenter(StandIn.activity(), view).getChatGroupUsers(groupId);
        view.await();
        EmployeeItemBean[] members = (EmployeeItemBean[]) view.data;
        // The group has four members, and the creator, the logged-in employee, comes first with
        // member type 0.
        assertEquals(4, members.length);
        assertEquals(0, members[0].getGroupMemberType());
        assertEquals("张伟", members[0].getEmployeeName());
    }
}
