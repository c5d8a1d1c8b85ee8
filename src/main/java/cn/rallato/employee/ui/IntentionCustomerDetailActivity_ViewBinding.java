/*
 * Connects the activity's bound fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id, casts the ones stored in fields, and gives five
 * views a debouncing click listener that forwards to onViewClicked. The views with listeners are
 * also kept here so unbind can detach their listeners. unbind nulls the target's bound fields and
 * these references, and a second call throws IllegalStateException.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;

public class IntentionCustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the already-unbound marker checked at the start of unbind.
   */
  private IntentionCustomerDetailActivity target;

  private View followRecordView;

  private View assignRecordView;

  private View contactView;

  private View clientIntentionView;

  private View remarkView;

  @UiThread
  public IntentionCustomerDetailActivity_ViewBinding(IntentionCustomerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewLine = Utils.findRequiredViewAsType(source, R.id.recycler_view_line, "field 'recyclerViewLine'", RecyclerView.class);
    target.recyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.recycler_view_grid, "field 'recyclerViewGrid'", RecyclerView.class);
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.follow_record_tv, "field 'followRecordTv' and method 'onViewClicked'");
    target.followRecordTv = Utils.castView(view, R.id.follow_record_tv, "field 'followRecordTv'", SubTextView.class);
    followRecordView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.idention_assign_recoder, "field 'assignRecordTv' and method 'onViewClicked'");
    target.assignRecordTv = Utils.castView(view, R.id.idention_assign_recoder, "field 'assignRecordTv'", SubTextView.class);
    assignRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // contact_tv, client_intention and remark_tv have no field in the activity; they are kept here
    // only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.contact_tv, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_intention, "method 'onViewClicked'");
    clientIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_tv, "method 'onViewClicked'");
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled, so the clears below still reach the
    // activity.
    IntentionCustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLine = null;
    target.recyclerViewGrid = null;
    target.followRecordTv = null;
    target.assignRecordTv = null;

    // Removing the listeners leaves the views holding no reference to this binding or the
    // activity.
    followRecordView.setOnClickListener(null);
    followRecordView = null;
    assignRecordView.setOnClickListener(null);
    assignRecordView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    clientIntentionView.setOnClickListener(null);
    clientIntentionView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
