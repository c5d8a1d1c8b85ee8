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
 * The intention-customer form: a failed name check and the region picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddIntentionCustomerActivityTest {

    private final AddIntentionCustomerActivity activity =
            Robolectric.buildActivity(AddIntentionCustomerActivity.class).setup().get();

    @Test
    public void failedNameCheckClearsNameAndNamesTheReason() {
        activity.customerNameEt.setText("甲公司");
        activity.showError("重复", 112, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sure_customer_name_tip),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("", activity.customerNameEt.getText().toString());
    }

    @Test
    public void regionPickerStartsAtItsDefaultAndFillsTheAddress() {
        activity.onViewClicked(activity.customerAddressTv);
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        assertEquals("广东省深圳市南山区", activity.customerAddressTv.getText().toString());
    }
}
