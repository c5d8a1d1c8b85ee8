/*
 * Each test starts a StandInServer, logs in, and opens ContactDetailActivity through open() with
 * the Serializable row a list would pass as the "data" extra. It then drives the card's taps and
 * checks the intents, dialogs and toasts they produce. open() returns only once the name view has
 * text, so every assertion runs after the details have arrived. contact() builds a minimal
 * customer-contact row, and tapLink() fires a text view's first clickable span.
 * EditContactActivityTest reuses open() and contact().
 */
package cn.rallato.employee.ui;

import static cn.rallato.employee.ui.Taps.next;
import static cn.rallato.employee.ui.Taps.tap;
import static cn.rallato.employee.ui.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.chat.ui.ChatActivity;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card of a customer's contact or of a colleague, opened as the lists open it. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    /**
     * Replaced by a new server in each setUp and stopped in tearDown.
     */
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

    /** Opens the card with the row a list hands on, and waits for its details. */
    static ContactDetailActivity open(Object row) throws Exception {
        // The cast picks the Serializable putExtra overload, since rows may be ContactItemBean or
        // EmployeeItemBean. A row that is not Serializable fails here with ClassCastException.
        // setup() takes the activity through create, start and resume.
        ContactDetailActivity card = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent().putExtra("data", (java.io.Serializable) row)).setup().get();
        // The details load asynchronously, so asserting on views before the name is filled would
        // read empty text.
        until(() -> ((TextView) card.findViewById(R.id.name_tv)).length() > 0);
        return card;
    }

    static ContactItemBean contact(int id, int fromTypes) {
        // Gson parses leniently by default, which accepts the unquoted keys. Fields missing from
        // the JSON keep their defaults: contact(3, 1) sets only contactId 3 and fromTypes 1.
        return new Gson().fromJson("{contactId:" + id + ",fromTypes:" + fromTypes + "}", ContactItemBean.class);
    }

    /**
     * The span's onClick is called directly instead of through a touch. Index 0 throws
     * ArrayIndexOutOfBoundsException if the view holds no clickable span.
     */
    private static Intent tapLink(ContactDetailActivity card, int id) {
        TextView text = card.findViewById(id);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        return next();
    }

    @Test
    public void customerContactLinksAndFrequentMark() throws Exception {
        ContactDetailActivity card = open(contact(3, 1));
        assertEquals("上海星河餐饮管理有限公司", ((TextView) card.findViewById(R.id.top_company_tv)).getText().toString());
        // The message row starts an SMS intent aimed at the contact's mobile number.
        tap(card.findViewById(R.id.message_lly));
        assertEquals("smsto:13900000003", next().getDataString());
        tap(card.findViewById(R.id.phone_lly));
        // The call goes through a confirmation dialog, so no call intent exists until its ok
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
        assertEquals("mailto:sq@xinghe.example", tapLink(card, R.id.email_tv).getDataString());
        // With the messaging package not installed, the first tap only shows a toast and starts
        // nothing.
        tapLink(card, R.id.qq_tv);
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager makes the same link start a chat
        // URI carrying the contact's number 20003.
        shadowOf(card.getPackageManager()).installPackage(qq);
        assertTrue(tapLink(card, R.id.qq_tv).getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=20003"));

        ToggleButton frequent = card.findViewById(R.id.contact_toggleButton);
        // Toggling the frequent mark saves it, and the toast signals that the save has answered.
        frequent.performClick();
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened card for the same contact shows the toggle checked, so the mark was
        // persisted and not only flipped in the old view.
        assertTrue(((ToggleButton) open(contact(3, 1)).findViewById(R.id.contact_toggleButton)).isChecked());
    }

    @Test
    public void colleagueCardOpensChat() throws Exception {
        // A colleague row is an EmployeeItemBean, and on this card the message row opens a chat
        // instead of an SMS.
        EmployeeItemBean colleague = new Gson().fromJson("{id:2,employeeName:'李娜',account:'lina'}", EmployeeItemBean.class);
        ContactDetailActivity card = open(colleague);
        assertEquals("销售部", ((TextView) card.findViewById(R.id.department_tv)).getText().toString());
        tap(card.findViewById(R.id.message_lly));
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the employee's account, not by the numeric id.
        assertEquals("lina", chat.getStringExtra("userId"));
    }
}
