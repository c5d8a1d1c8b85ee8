/*
 * Wires an EnterpriseAdapter.EnterpriseQueryViewHolder to the six views of its row: a head text, a
 * title, a state and three SubTextView lines. The constructor finds each view by id and assigns it
 * to the holder field named in the quoted message. unbind drops the target first and then nulls
 * every field. EnterpriseQueryViewHolder calls ButterKnife.bind and keeps the returned object as
 * its unbinder.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;

public class EnterpriseAdapter$EnterpriseQueryViewHolder_ViewBinding implements Unbinder {
  private EnterpriseAdapter.EnterpriseQueryViewHolder target;

  @UiThread
  public EnterpriseAdapter$EnterpriseQueryViewHolder_ViewBinding(
      EnterpriseAdapter.EnterpriseQueryViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException, so
    // the layout must contain all six ids.
    target.enterpriseHeadTv = Utils.findRequiredViewAsType(source, R.id.enterprise_head_tv, "field 'enterpriseHeadTv'", TextView.class);
    target.enterpriseTileTv = Utils.findRequiredViewAsType(source, R.id.enterprise_item_tile, "field 'enterpriseTileTv'", TextView.class);
    target.enterpriseStateTv = Utils.findRequiredViewAsType(source, R.id.enterprise_item_state, "field 'enterpriseStateTv'", TextView.class);
    // These three are looked up as SubTextView to match the holder's field types.
    target.enterpriseClassifyTv = Utils.findRequiredViewAsType(source, R.id.enterprise_item_classify, "field 'enterpriseClassifyTv'", SubTextView.class);
    target.enterpriseRegiterMoneyTv = Utils.findRequiredViewAsType(source, R.id.enterprise_item_regiter_money, "field 'enterpriseRegiterMoneyTv'", SubTextView.class);
    target.enterpriseAddressTv = Utils.findRequiredViewAsType(source, R.id.enterprise_item_address, "field 'enterpriseAddressTv'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAdapter.EnterpriseQueryViewHolder target = this.target;
    // A second unbind throws here because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseHeadTv = null;
    target.enterpriseTileTv = null;
    target.enterpriseStateTv = null;
    target.enterpriseClassifyTv = null;
    target.enterpriseRegiterMoneyTv = null;
    target.enterpriseAddressTv = null;
  }
}
