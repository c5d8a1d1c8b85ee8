/*
 * Binds a search contact row to SearchCompanyAdapter.ContactViewHolder. The row's views are a
 * check box, an image avatar, a text avatar, a name and a company line. The constructor assigns
 * all five holder fields, and unbind sets them back to null once.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class SearchCompanyAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means this binding has already
   * been released.
   */
  private SearchCompanyAdapter.ContactViewHolder target;

  @UiThread
  public SearchCompanyAdapter$ContactViewHolder_ViewBinding(SearchCompanyAdapter.ContactViewHolder target,
      View view) {
    this.target = target;

    // Each required lookup fails at bind time if the row layout lacks the id or holds a different
    // widget class.
    target.itemCb = Utils.findRequiredViewAsType(view, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemHeadIv = Utils.findRequiredViewAsType(view, R.id.item_head_iv, "field 'itemHeadIv'", ImageView.class);
    target.itemHeadTv = Utils.findRequiredViewAsType(view, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemCompanyTv = Utils.findRequiredViewAsType(view, R.id.item_company_tv, "field 'itemCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyAdapter.ContactViewHolder target = this.target;
    // The null check before clearing makes a second unbind fail loudly rather than silently do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.itemHeadIv = null;
    target.itemHeadTv = null;
    target.itemNameTv = null;
    target.itemCompanyTv = null;
  }
}
