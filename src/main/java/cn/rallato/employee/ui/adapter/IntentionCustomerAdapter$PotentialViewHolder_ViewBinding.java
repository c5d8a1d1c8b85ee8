/*
 * Connects a PotentialViewHolder to the widgets of its row layout. The constructor looks up seven
 * required ids in the source view, casts each one to the expected widget class and stores it in
 * the holder. unbind nulls the same fields again. The quoted field name passed with each lookup
 * names the field in ButterKnife's error when a required view is missing or has another class.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class IntentionCustomerAdapter$PotentialViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private IntentionCustomerAdapter.PotentialViewHolder target;

  @UiThread
  public IntentionCustomerAdapter$PotentialViewHolder_ViewBinding(
      IntentionCustomerAdapter.PotentialViewHolder target, View source) {
    this.target = target;

    // The row container is looked up as a LinearLayout, and the adapter attaches both click and
    // long-click handlers to it.
    target.itemRly = Utils.findRequiredViewAsType(source, R.id.item_rly, "field 'itemRly'", LinearLayout.class);
    target.logoTv = Utils.findRequiredViewAsType(source, R.id.logo_tv, "field 'logoTv'", TextView.class);
    target.liablePersion = Utils.findRequiredViewAsType(source, R.id.client_liable_view, "field 'liablePersion'", TextView.class);
    target.clientState = Utils.findRequiredViewAsType(source, R.id.client_state_view, "field 'clientState'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.client_company_name, "field 'companyName'", TextView.class);
    target.contactPersion = Utils.findRequiredViewAsType(source, R.id.client_connact_persion, "field 'contactPersion'", TextView.class);
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.client_button_delete, "field 'buttonDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentionCustomerAdapter.PotentialViewHolder target = this.target;
    // Throws on a second call, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRly = null;
    target.logoTv = null;
    target.liablePersion = null;
    target.clientState = null;
    target.companyName = null;
    target.contactPersion = null;
    target.buttonDelete = null;
  }
}
