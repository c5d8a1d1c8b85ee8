/*
 * Builds BrandCaseActivity with type 36 and a title, then gives refreshData an empty first page
 * directly. It checks that the current child is the empty layout and that the layout shows the
 * order empty text.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;

/** An empty first page of orders shows the orders' empty page. */
@RunWith(RobolectricTestRunner.class)
public class BrandCaseActivityTest {

    @Test
    public void emptyOrderPageShowsOrderEmptyText() {
        BrandCaseActivity activity = Robolectric.buildActivity(BrandCaseActivity.class,
                new Intent().putExtra("type", 36).putExtra("topTitle", "orders")).setup().get();
        ListBaseBean<OrderItemBean> page = new ListBaseBean<>();
        page.setRecords(new OrderItemBean[0]);

        // A page with zero records is expected to replace the list with the empty layout.
        activity.refreshData(page, 0);

        LinearLayout empty = (LinearLayout) activity.getCurrentChild();
        assertEquals(R.id.empty_layout, empty.getId());
        // The second child of the empty layout holds the text that is compared.
        assertEquals(activity.getString(R.string.empty_order),
                ((TextView) empty.getChildAt(1)).getText().toString());
    }
}
