package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The intention-customer form: a complete form is checked and saved, a failed name check clears
 * the name, and the region picker fills the address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddIntentionCustomerActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a freshly set-up screen; the
     * server test builds a separate one with its own extras.
     */
    private final AddIntentionCustomerActivity activity =
            Robolectric.buildActivity(AddIntentionCustomerActivity.class).setup().get();

    @Test
    public void failedNameCheckClearsNameAndNamesTheReason() {
        activity.customerNameEt.setText("甲公司");
        // Called directly as a failed name check would arrive; the title is expected to be the
        // fixed tip, not the message passed in.
        activity.showError("重复", 112, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sure_customer_name_tip),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("", activity.customerNameEt.getText().toString());
    }

    @Test
    public void completeIntentionIsSavedAndTheListReloads() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            AddIntentionCustomerActivity form = Robolectric.buildActivity(AddIntentionCustomerActivity.class,
                    new Intent().putExtra("operationType", 1)).setup().get();
            form.customerNameEt.setText("杭州云帆网络有限公司");
            form.customerTypeTv.setText("企业");
            form.customerContactEt.setText("赵六");
            form.customerSexTv.setText("男");
            form.contactPhoneEt.setText("13911112222");
            form.onViewClicked(form.customerAddressTv);
            // Confirming without scrolling keeps the picker's default region, the same one the
            // last test asserts.
            ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
            form.customerDetailAddressEt.setText("文三路1号");
            // Hands back one label pick as if the selection screen had replied to request 1000
            // with result 1001.
            form.onActivityResult(1000, 1001, new Intent().putExtra("selected", "[{\"id\":1,\"labelName\":\"商标注册\"}]"));
            Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Zeroes CommonUtils' static lastClickTime so the save tap below is not measured
            // against an earlier click time.
            lastClick.setLong(null, 0);
            form.onViewClicked(form.findViewById(R.id.keep_tv));
            // Saving waits on a server reply, so the main looper is run until the form finishes;
            // the result code it set is then checked.
            StandIn.await(form::isFinishing);
            assertEquals(1001, shadowOf(form).getResultCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void regionPickerStartsAtItsDefaultAndFillsTheAddress() {
        activity.onViewClicked(activity.customerAddressTv);
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        assertEquals("广东省深圳市南山区", activity.customerAddressTv.getText().toString());
    }
}
