/*
 * Drives the patent-case list screen directly through its refreshData entry and through its
 * presenter's error callback, then reads the visibility of its two fallback layouts. The empty
 * page is checked first, so the error step also shows that an error hides the empty layout it had
 * just shown.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.presenter.BusinessPresenter;

/** An empty first page shows the list's own empty page; an error shows the no-network page. */
@RunWith(RobolectricTestRunner.class)
public class PatentCaseActivityTest {

    @Test
    public void emptyOrderListShowsOrderEmptyPageAndErrorsShowNoNetworkPage() {
        PatentCaseActivity activity = Robolectric.buildActivity(PatentCaseActivity.class,
                new Intent().putExtra("type", 36).putExtra("topTitle", "orders")).setup().get();
        ListBaseBean<OrderItemBean> page = new ListBaseBean<>();
        // The page carries a records array of length zero, so refreshData receives a first page
        // that holds nothing.
        page.setRecords(new OrderItemBean[0]);

        // Page index 0 is the first page; the empty layout is expected to show for it.
        activity.refreshData(page, 0);
        assertEquals(View.VISIBLE, activity.oldEmptyLayout.getVisibility());
        // Child 1 of the empty layout is read as the message text, and it must be the
        // order-specific empty string.
        assertEquals(activity.getString(R.string.empty_order),
                ((TextView) activity.oldEmptyLayout.getChildAt(1)).getText().toString());

        ((BusinessPresenter) activity.mPresenter).onError(500, "server error");
        assertEquals(View.VISIBLE, activity.noNetworkLayout.getVisibility());
        assertEquals(View.GONE, activity.oldEmptyLayout.getVisibility());
    }
}
