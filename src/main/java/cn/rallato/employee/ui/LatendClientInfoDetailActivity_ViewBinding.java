/*
 * Connects the activity's bound fields and its onClickButton handler to views found by id in a
 * given view tree, then undoes that on unbind. The constructor looks up each required view, casts
 * it to the field's type and stores it on the target. For the four clickable views it also
 * installs a debouncing listener that forwards to onClickButton and keeps its own reference to the
 * view. unbind may run only once: it nulls the target's fields, detaches the listeners and drops
 * its references.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;

public class LatendClientInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so a null target means the bindings are already gone.
   */
  private LatendClientInfoDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clickable view.
   */
  private View addFlowView;

  private View addIntentionView;

  private View flowRecoderView;

  private View assginRecorderView;

  @UiThread
  public LatendClientInfoDetailActivity_ViewBinding(final LatendClientInfoDetailActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing from the tree or
    // the view has another type.
    target.gridRecyclerView = Utils.findRequiredViewAsType(source, R.id.latent_client_gridle, "field 'gridRecyclerView'", RecyclerView.class);
    target.linearRecyclerView = Utils.findRequiredViewAsType(source, R.id.latent_client_line, "field 'linearRecyclerView'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.latent_bottom_layout, "field 'bottomLayout'", RadioGroup.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.latent_add_flow, "field 'addFlowBtn' and method 'onClickButton'");
    target.addFlowBtn = Utils.castView(view, R.id.latent_add_flow, "field 'addFlowBtn'", RadioButton.class);
    addFlowView = view;
    // The debouncing base class filters out repeat clicks arriving in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.latent_add_intention, "field 'addIntentionBtn' and method 'onClickButton'");
    target.addIntentionBtn = Utils.castView(view, R.id.latent_add_intention, "field 'addIntentionBtn'", RadioButton.class);
    addIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.latent_flow_recoder, "field 'flowRecoderTv' and method 'onClickButton'");
    target.flowRecoderTv = Utils.castView(view, R.id.latent_flow_recoder, "field 'flowRecoderTv'", SubTextView.class);
    flowRecoderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.latent_assgin_recoder, "field 'assginRecorderTv' and method 'onClickButton'");
    target.assginRecorderTv = Utils.castView(view, R.id.latent_assgin_recoder, "field 'assginRecorderTv'", SubTextView.class);
    assginRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LatendClientInfoDetailActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRecyclerView = null;
    target.linearRecyclerView = null;
    target.bottomLayout = null;
    target.addFlowBtn = null;
    target.addIntentionBtn = null;
    target.flowRecoderTv = null;
    target.assginRecorderTv = null;

    // Removing the listeners stops the views from calling into an activity whose bindings are
    // cleared.
    addFlowView.setOnClickListener(null);
    addFlowView = null;
    addIntentionView.setOnClickListener(null);
    addIntentionView = null;
    flowRecoderView.setOnClickListener(null);
    flowRecoderView = null;
    assginRecorderView.setOnClickListener(null);
    assginRecorderView = null;
  }
}
