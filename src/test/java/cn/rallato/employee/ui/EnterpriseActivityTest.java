/*
 * Checks how EnterpriseActivity maps its presenter's error callbacks to placeholder pages, calling
 * onError and onFailure directly with no server involved.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.TaskPresenter;

/** How the enterprise list pages show the errors the presenter reports. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseActivityTest {

    @Test
    public void code201GivesNoDataPageOtherCodesErrorPageAndFailureNoNetworkPage() {
        EnterpriseActivity activity = Robolectric.buildActivity(EnterpriseActivity.class).setup().get();
        // mPresenter is cast to TaskPresenter to reach the callbacks the activity registered for.
        TaskPresenter presenter = (TaskPresenter) activity.mPresenter;

        // Code 201 means no data: the empty layout shows the no-data message, and the content is
        // hidden.
        presenter.onError(201, "no data");
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.contentContainer.getVisibility());
        assertEquals(activity.getString(R.string.enprise_nodata_message), description(activity));

        // Any other code reuses the same empty layout with the interface-error text.
        presenter.onError(500, "server error");
        assertEquals(activity.getString(R.string.enprise_interface_error), description(activity));

        // A failure with no code switches to the no-network page and hides the empty layout.
        presenter.onFailure("timeout");
        assertEquals(View.VISIBLE, activity.noNetworkLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }

    /**
     * Reads the empty layout's second child, the TextView holding its message.
     */
    private static String description(BaseTitleActivity activity) {
        return ((TextView) activity.emptyLayout.getChildAt(1)).getText().toString();
    }
}
