/*
 * Checks how AddPotentialCustomerActivity reacts when showError or refreshData is called on it
 * directly, with no server. Each test types a name, triggers the step, and reads the latest
 * dialog's title or clicks its ok or cancel button. It then checks what is left in the name field.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import cn.rallato.employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The potential-customer form: the server's name check (-1 refuses, -2 warns) and the required
 * fields that follow it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPotentialCustomerActivityTest {

    private final AddPotentialCustomerActivity activity =
            Robolectric.buildActivity(AddPotentialCustomerActivity.class).setup().get();

    /**
     * Messages and required-field tips both appear as the title text of the latest dialog.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void refusedNameIsShownAndCleared() {
        activity.customerNameEt.setText("甲公司");
        activity.showError("客户已存在", -1, 2);
        assertEquals("客户已存在", dialogText());
        assertEquals("", activity.customerNameEt.getText().toString());
    }

    @Test
    public void declinedWarningClearsName() {
        activity.customerNameEt.setText("甲公司");
        activity.showError("存在相似客户，是否继续？", -2, 2);
        // Declining the warning must clear the name, the same as an outright refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("", activity.customerNameEt.getText().toString());
    }

    @Test
    public void acceptedWarningGoesOnToRequiredFields() {
        activity.customerNameEt.setText("甲公司");
        activity.showError("存在相似客户，是否继续？", -2, 2);
        // Accepting keeps the name and lets checking continue; with no contact typed, the contact
        // tip is the one expected next.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(activity.getString(R.string.customer_contact_null), dialogText());
        assertEquals("甲公司", activity.customerNameEt.getText().toString());
    }

    @Test
    public void malformedPhoneIsRefused() {
        activity.customerNameEt.setText("甲公司");
        activity.customerContactEt.setText("张三");
        activity.customerSexTv.setText("男");
        activity.contactPhoneEt.setText("12");
        // refreshData with null and type 2 carries on past the name check; with name, contact and
        // sex filled, the two-digit phone is the first field refused.
        activity.refreshData(null, 2);
        assertEquals(activity.getString(R.string.customer_phone_error), dialogText());
    }
}
