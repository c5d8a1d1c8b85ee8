/*
 * The tests cover EditContactActivity in add mode and in edit mode. In add mode, repeated saves
 * walk through the validation toasts field by field, pickFirst fills the dictionary fields, and
 * the company comes from SearchCompanyActivity through receiveResult. The new contact is then
 * looked for in its customer's contact list, with its card showing the frequent toggle on. In edit
 * mode the form is opened from a card, and the change must show on that card. A last test saves
 * while the server is held and reads the server's stored data by reflection.
 */
package cn.rallato.employee.ui;

import static cn.rallato.employee.ui.Taps.next;
import static cn.rallato.employee.ui.Taps.row;
import static cn.rallato.employee.ui.Taps.tap;
import static cn.rallato.employee.ui.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a contact from a customer category's list, and editing one from its card. */
@RunWith(RobolectricTestRunner.class)
public class EditContactActivityTest {
    /**
     * Replaced in each setUp and stopped in tearDown.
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

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String save(Activity screen) {
        screen.findViewById(R.id.top_edit).performClick();
        // Returns the latest toast, so a save that shows no new toast returns the previous text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row until its picker opens (the dictionary may still be loading) and takes the first entry. */
    private static void pickFirst(Activity screen, int rowId) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        // The tap is repeated inside the wait, because taps made before the dictionary has loaded
        // open no dialog.
        until(() -> {
            tap(screen.findViewById(rowId));
            return ShadowDialog.getLatestDialog() != before;
        });
        // button1 is the positive button, which accepts the picker's first entry.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void newContactNeedsItsFieldsAndJoinsThePickedCustomer() throws Exception {
        // Add mode with no customer chosen yet: customerId -1 and the "opration" extra set to
        // "add".
        EditContactActivity form = Robolectric.buildActivity(EditContactActivity.class, new Intent().putExtra("type", 0)
                .putExtra("customerId", -1).putExtra("opration", "add")).setup().get();
        // Each save reports only the first field still missing, so the messages come in form
        // order: name, then phone, then company.
        assertEquals("姓名 是必选项，请输入姓名", save(form));
        type(form, R.id.name_et, "林海");
        assertEquals("手机号码 是必选项，请输入手机号码", save(form));
        type(form, R.id.phone_et, "12345");
        // A five-digit number is filled but fails the format check.
        assertEquals("手机号码格式不对，请重新输入", save(form));
        type(form, R.id.phone_et, "13912345678");
        pickFirst(form, R.id.sex_lly);
        pickFirst(form, R.id.contact_type_lly);
        assertEquals("法人", ((TextView) form.findViewById(R.id.contact_type_tv)).getText().toString());
        assertEquals("公司 是必选项，请选择", save(form));

        tap(form.findViewById(R.id.select_company_lly));
        Intent search = next();
        // The company search is opened with viewType 23.
        assertEquals(23, search.getIntExtra("viewType", -1));
        SearchCompanyActivity picker = Robolectric.buildActivity(SearchCompanyActivity.class, search).setup().get();
        EditText key = picker.findViewById(R.id.input_et);
        key.setText("云帆");
        shadowOf(picker).setCurrentFocus(key);
        // The search runs on an ENTER key-up from the focused field, so focus is set first.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        row(picker.findViewById(R.id.recycler_view), "杭州云帆科技有限公司").performClick();
        tap(picker.findViewById(R.id.single_btn));
        // receiveResult routes the picker's result through the form's onActivityResult, using the
        // request code the search was started with.
        shadowOf(form).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(form.findViewById(R.id.add_btn));
        save(form);
        until(form::isFinishing);
        // The form finishes with a result intent whose "result" flag is true.
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("result", false));

        // The list for one customer is opened with type 5 plus the customer's id and name.
        CustomerContactListActivity list = Robolectric.buildActivity(CustomerContactListActivity.class, new Intent()
                .putExtra("type", 5).putExtra("customerId", 1).putExtra("customerName", "杭州云帆科技有限公司")).setup().get();
        row(list.getWindow().getDecorView(), "林海").performClick();
        ContactDetailActivity card = ContactDetailActivityTest.open(next().getSerializableExtra("data"));
        // The new contact's card shows the frequent toggle already on.
        assertTrue(((ToggleButton) card.findViewById(R.id.contact_toggleButton)).isChecked());
    }

    @Test
    public void editOnTheCardShowsOnTheCard() throws Exception {
        ContactDetailActivity card = ContactDetailActivityTest.open(ContactDetailActivityTest.contact(1, 0));
        card.findViewById(R.id.top_edit).performClick();
        Intent edit = next();
        EditContactActivity form = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();
        assertEquals("王小明", ((TextView) form.findViewById(R.id.name_et)).getText().toString());
        pickFirst(form, R.id.contact_type_lly);
        type(form, R.id.job_et, "董事长");
        save(form);
        until(form::isFinishing);
        // The form's result goes back to the card the way a real return would. The card then
        // reloads, and the test waits until the new job shows.
        shadowOf(card).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        until(() -> "董事长".equals(((TextView) card.findViewById(R.id.job_tv)).getText().toString()));
    }

    /** An edit saved before the contact types have loaded keeps the contact's type. */
    @Test
    public void editSavedBeforeTheTypesLoadKeepsTheType() throws Exception {
        ContactDetailActivity card = ContactDetailActivityTest.open(ContactDetailActivityTest.contact(1, 0));
        card.findViewById(R.id.top_edit).performClick();
        EditContactActivity form;
        // The stand-in answers one request at a time: holding it keeps the types unanswered.
        synchronized (server) {
            // Both the form's setup and its save run while the server is held, so the save happens
            // with the contact types still unanswered.
            form = Robolectric.buildActivity(EditContactActivity.class, next()).setup().get();
            type(form, R.id.job_et, "董事长");
            save(form);
        }
        until(form::isFinishing);
        // Reflection reads the server's private db field, a JsonObject, so the test can check the
        // saved record directly.
        Field db = StandInServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject contact = ((JsonObject) db.get(server)).getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertEquals("董事长", contact.get("position").getAsString());
        // The new position was stored while the contact type stayed "1".
        assertEquals("1", contact.get("contactType").getAsString());
    }
}
