/*
 * Opens MainActivity with the seed user's LoginBean and switches to the tab at index 2, whose
 * frequent-contacts list is the one held in frequent. Version 1.1.0 is marked as seen first, so no
 * upgrade dialog covers the screen. The tests use the Taps helpers: row finds a list row by its
 * text, tap clicks, next returns the next started Intent, and until polls a condition. They check
 * where each row leads and with which extras, that the structure title row still opens when the
 * saved login has no current company, and that unmarking a contact on its card removes it from the
 * frequent list when MainActivity comes back.
 */
package cn.rallato.employee.ui.fragment;

import static cn.rallato.employee.ui.Taps.next;
import static cn.rallato.employee.ui.Taps.row;
import static cn.rallato.employee.ui.Taps.tap;
import static cn.rallato.employee.ui.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.rallato.employee.AppStart;
import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.CompanyStructureActivity;
import cn.rallato.employee.ui.ContactDetailActivity;
import cn.rallato.employee.ui.CustomerContactListActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.MainActivityTest;
import cn.rallato.employee.ui.Taps;
import cn.rallato.employee.util.AppPreferences;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The contacts tab of the main screen, after the seed user logs in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private StandInServer server;
    /**
     * Kept so the last test can pause, stop, restart and resume MainActivity as if another screen
     * had covered it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Set inside setUp's polling lambda once the list is inflated.
     */
    private RecyclerView frequent;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LoginBean bean = StandIn.login(StandIn.activity(), "123456");
        // The user has already seen the stand-in's update notice.
        AppPreferences.getDefaultInstance().setUpdateInfo("1.1.0");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login", bean)).setup();
        main = controller.get();
        // Gives MainActivity 500 ms for its first loads before a tab is chosen.
        AppStart.wait(main, 500);
        TabLayout tabs = main.findViewById(R.id.main_buttom_layout);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        // The assignment inside the lambda repeats until the list view exists, leaving it in
        // frequent.
        until(() -> (frequent = main.findViewById(R.id.contact_recycler_view)) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // Both seeded frequent contacts must be found by their text.
        row(frequent, "王小明");
        row(frequent, "李娜");
        assertEquals("瑞拉图知识产权服务有限公司", ((TextView) main.findViewById(R.id.company_tv)).getText().toString());
        // The extra "type" equals the index in this array: 0, 1 and 2 in this order.
        int[] categories = {R.id.intentional_lly, R.id.sign_lly, R.id.potential_lly};
        for (int type = 0; type < 3; type++) {
            tap(main.findViewById(categories[type]));
            Intent list = next();
            assertEquals(CustomerContactListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("type", -1));
        }
        RecyclerView structure = main.findViewById(R.id.structure_recycler_view);
        // A department row opens CompanyStructureActivity with dataType 2 and that department's
        // partId, 1.
        row(structure, "总经办").performClick();
        Intent part = next();
        assertEquals(CompanyStructureActivity.class.getName(), part.getComponent().getClassName());
        assertEquals(2, part.getIntExtra("dataType", -1));
        assertEquals(1, part.getIntExtra("partId", -1));
        // The first child, the company title row, opens the structure with dataType 1.
        structure.getChildAt(0).performClick();
        assertEquals(1, next().getIntExtra("dataType", -1));
        tap(main.findViewById(R.id.search_lly));
        assertTrue(next().getComponent().getClassName().endsWith("SearchContactActivity"));
    }

    /** A login without a current company still opens the company structure from the title row. */
    @Test
    public void structureTitleOpensWithoutACurrentCompany() throws Exception {
        LoginBean bean = JSON.parseObject(AppPreferences.getDefaultInstance().getLoginJson(), LoginBean.class);
        // Saves a login without a current company in place of the saved one.
        bean.setCurrentCompany(null);
        AppPreferences.getDefaultInstance().saveLogin(bean, false);
        // Switching away and back lets the contacts tab build itself again from the edited login.
        MainActivityTest.tab(main, 1);
        MainActivityTest.tab(main, 2);
        row(main.findViewById(R.id.structure_recycler_view), "组织架构").performClick();
        assertEquals(1, next().getIntExtra("dataType", -1));
    }

    @Test
    public void unmarkingOnTheCardChangesTheList() throws Exception {
        row(frequent, "李娜").performClick();
        Intent card = next();
        // The contact card receives the ContactItemBean with fromTypes 3.
        assertEquals(3, ((ContactItemBean) card.getSerializableExtra("data")).getFromTypes());
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, card).setup().get();
        ToggleButton toggle = detail.findViewById(R.id.contact_toggleButton);
        // Waits for the card's own load to show the contact as marked.
        until(toggle::isChecked);
        // Puts MainActivity in the background before the change, as opening the card would.
        controller.pause().stop();
        toggle.performClick();
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.finish();
        // Bringing MainActivity back makes the tab load the list again, now with one entry and
        // without the unmarked contact.
        controller.restart().resume();
        until(() -> frequent.getAdapter().getItemCount() == 1);
        assertFalse(Taps.find(frequent, "李娜") != null);
    }
}
