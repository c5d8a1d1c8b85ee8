/*
 * ButterKnife binding for FlowRecordActivity that fills its single required list view in the
 * constructor and nulls it in unbind. A missing or mistyped view throws at bind time, and a second
 * unbind throws IllegalStateException.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

public class FlowRecordActivity_ViewBinding implements Unbinder {
    private FlowRecordActivity target;

    @UiThread
    public FlowRecordActivity_ViewBinding(FlowRecordActivity target, View source) {
        this.target = target;

        target.flowRecoderRecyclerview = Utils.findRequiredViewAsType(source, R.id.flow_recoder_recyclerview, "field 'flowRecoderRecyclerview'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.flowRecoderRecyclerview = null;
    }
}
