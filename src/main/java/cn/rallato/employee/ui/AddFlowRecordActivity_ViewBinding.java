/*
 * Connects the flow-record activity's view fields to views inside a root view and sends clicks
 * from five of those views to the activity's onViewClicked. The constructor looks up each view by
 * id, assigns the fields that exist, and attaches one debouncing listener per clickable view. It
 * keeps the clickable views in its own fields because the flow reason and flow mode layouts have
 * no field on the activity. unbind reverses this exactly once: it drops the target, nulls the
 * activity fields and detaches every listener.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

public class AddFlowRecordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards is the marker that the bindings were
     * already cleared.
     */
    private AddFlowRecordActivity target;

    /**
     * Kept only so unbind can remove the click listeners later; for the reason and mode layouts
     * these fields are the only reference at all.
     */
    private View viewCommitBtn;
    private View viewFlowPersonLly;
    private View viewFlowPickupPersonLly;
    private View viewFlowReasonLly;
    private View viewFlowModeLly;

    @UiThread
    public AddFlowRecordActivity_ViewBinding(final AddFlowRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the view up by id and casts it; the quoted text names the
        // field in the exception thrown when the view is missing or has another type.
        target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
        target.flowPersonTv = Utils.findRequiredViewAsType(source, R.id.flow_person_tv, "field 'flowPersonTv'", TextView.class);
        target.flowReasonTv = Utils.findRequiredViewAsType(source, R.id.flow_reason_tv, "field 'flowReasonTv'", TextView.class);
        target.flowModeTv = Utils.findRequiredViewAsType(source, R.id.flow_mode_tv, "field 'flowModeTv'", TextView.class);
        target.flowPickupPersonTv = Utils.findRequiredViewAsType(source, R.id.flow_pickup_person_tv, "field 'flowPickupPersonTv'", TextView.class);
        target.flowResultText = Utils.findRequiredViewAsType(source, R.id.flow_result_text, "field 'flowResultText'", TextView.class);
        target.flowResultEt = Utils.findRequiredViewAsType(source, R.id.flow_result_et, "field 'flowResultEt'", ClearEditText.class);
        target.resultCountTv = Utils.findRequiredViewAsType(source, R.id.result_count_tv, "field 'resultCountTv'", TextView.class);
        // Views that are both a field and a click source are found once and then cast, so the
        // field and the listener use the same View instance.
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        viewCommitBtn = view;
        // Every listener here calls the same onViewClicked, so the activity must tell the sources
        // apart by the clicked view's id; the debouncing base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rightIcon1 = Utils.findRequiredViewAsType(source, R.id.right_icon_1, "field 'rightIcon1'", ImageView.class);
        target.rightIcon2 = Utils.findRequiredViewAsType(source, R.id.right_icon_2, "field 'rightIcon2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flow_person_lly, "field 'flowPersonLly' and method 'onViewClicked'");
        target.flowPersonLly = Utils.castView(view, R.id.flow_person_lly, "field 'flowPersonLly'", LinearLayout.class);
        viewFlowPersonLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flow_pickup_person_lly, "field 'flowPickupPersonLly' and method 'onViewClicked'");
        target.flowPickupPersonLly = Utils.castView(view, R.id.flow_pickup_person_lly, "field 'flowPickupPersonLly'", LinearLayout.class);
        viewFlowPickupPersonLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a click target with no activity field, so just the local reference is stored.
        view = Utils.findRequiredView(source, R.id.flow_reason_lly, "method 'onViewClicked'");
        viewFlowReasonLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flow_mode_lly, "method 'onViewClicked'");
        viewFlowModeLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddFlowRecordActivity target = this.target;
        // A second unbind fails loudly instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field assigned in the constructor; the reason and mode layouts are
        // absent here because they were never assigned to the activity.
        target.customerNameTv = null;
        target.flowPersonTv = null;
        target.flowReasonTv = null;
        target.flowModeTv = null;
        target.flowPickupPersonTv = null;
        target.flowResultText = null;
        target.flowResultEt = null;
        target.resultCountTv = null;
        target.commitBtn = null;
        target.rightIcon1 = null;
        target.rightIcon2 = null;
        target.flowPersonLly = null;
        target.flowPickupPersonLly = null;

        // Each listener captures the activity, so detaching them breaks the path from the view
        // tree back to the activity.
        viewCommitBtn.setOnClickListener(null);
        viewCommitBtn = null;
        viewFlowPersonLly.setOnClickListener(null);
        viewFlowPersonLly = null;
        viewFlowPickupPersonLly.setOnClickListener(null);
        viewFlowPickupPersonLly = null;
        viewFlowReasonLly.setOnClickListener(null);
        viewFlowReasonLly = null;
        viewFlowModeLly.setOnClickListener(null);
        viewFlowModeLly = null;
    }
}
