/*
 * Binds rows of CaseDetailAdapter by hand and reads the row views, creating a holder with the
 * position's own view type and then binding it. A single node parsed by Gson shows the
 * current-progress dot and "受理-通过", hides the handler title and leaves the time empty until
 * setFlowFinish(1), after which the title shows and the time reads "-". With three nodes the view
 * types by position are 19 for the first, the constructor's 17 for the middle, and 20 for the
 * last.
 */
package cn.rallato.employee.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseFlowBean;

import java.util.ArrayList;
import java.util.List;

/** The case timeline: node kinds by position, and the first node shows its handler and time only once the flow is done. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailAdapterTest {

    /**
     * The parent that createViewHolder inflates rows into; it gets a layout manager in the test.
     */
    private final RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());

    private View bind(CaseDetailAdapter<BrandCaseFlowBean> adapter, int position) {
        // Using getItemViewType(position) keeps the holder's layout matching what bindViewHolder
        // expects for that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void firstNodeWaitsForFlowToFinish() {
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        List<BrandCaseFlowBean> flow = new ArrayList<>();
        // Gson accepts the unquoted names and single-quoted strings; the node has no time field.
        flow.add(new Gson().fromJson("{activityName:'受理',statusName:'通过',approver:'张三'}",
                BrandCaseFlowBean.class));
        // 17 is passed in, and reappears below as the view type of a middle node.
        CaseDetailAdapter<BrandCaseFlowBean> adapter = new CaseDetailAdapter<>(parent.getContext(), flow, 17);

        View row = bind(adapter, 0);
        assertEquals(R.mipmap.icon_progress_current,
                shadowOf(((ImageView) row.findViewById(R.id.line_dot)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.timeline_brandhandleperson_title).getVisibility());
        assertEquals("", ((TextView) row.findViewById(R.id.timeline_brandhandletime)).getText().toString());
        // The name and status are joined with "-": "受理" and "通过" give "受理-通过".
        assertEquals("受理-通过", ((TextView) row.findViewById(R.id.timeline_brandhandlename_state)).getText().toString());

        adapter.setFlowFinish(1);
        row = bind(adapter, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeline_brandhandleperson_title).getVisibility());
        // Once the flow is finished the time shows "-", since this node has no time.
        assertEquals("-", ((TextView) row.findViewById(R.id.timeline_brandhandletime)).getText().toString());

        // The adapter reads this same list, so added nodes count without any notify: three nodes
        // give positions 0, 1 and 2.
        flow.add(flow.get(0));
        flow.add(flow.get(0));
        // First is 19, a middle node 17 (the constructor value), last 20.
        assertEquals(19, adapter.getItemViewType(0));
        assertEquals(17, adapter.getItemViewType(1));
        assertEquals(20, adapter.getItemViewType(2));
    }
}
