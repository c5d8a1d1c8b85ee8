/*
 * Connects a PatentCaseAdapter.PatentViewHolder to the child views of its inflated patent row. The
 * constructor finds eight required views by id and assigns them to the holder's fields, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor creates this object, so the
 * fields are set before the holder's bind fills them with text.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class PatentCaseAdapter$PatentViewHolder_ViewBinding implements Unbinder {
  private PatentCaseAdapter.PatentViewHolder target;

  @UiThread
  public PatentCaseAdapter$PatentViewHolder_ViewBinding(PatentCaseAdapter.PatentViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the
    // quoted field name in its message, so the patent layout must contain all eight ids.
    target.logoTv = Utils.findRequiredViewAsType(source, R.id.logo_tv, "field 'logoTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.client_name_tv, "field 'clientNameTv'", TextView.class);
    target.caseStyleTv = Utils.findRequiredViewAsType(source, R.id.case_style_tv, "field 'caseStyleTv'", TextView.class);
    target.applyStyleTv = Utils.findRequiredViewAsType(source, R.id.apply_style_tv, "field 'applyStyleTv'", TextView.class);
    target.scheduleTv = Utils.findRequiredViewAsType(source, R.id.schedule_tv, "field 'scheduleTv'", TextView.class);
    target.itemLly = Utils.findRequiredViewAsType(source, R.id.item_lly, "field 'itemLly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentCaseAdapter.PatentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so only the first unbind clears them and any later call
    // throws.
    this.target = null;

    target.logoTv = null;
    target.dateTv = null;
    target.orderNumberTv = null;
    target.clientNameTv = null;
    target.caseStyleTv = null;
    target.applyStyleTv = null;
    target.scheduleTv = null;
    target.itemLly = null;
  }
}
