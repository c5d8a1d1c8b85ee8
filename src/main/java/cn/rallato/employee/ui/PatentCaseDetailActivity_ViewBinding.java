/*
 * Binds the three annotated views of PatentCaseDetailActivity from a given root view and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * while binding rather than later as a null field.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class PatentCaseDetailActivity_ViewBinding implements Unbinder {
  private PatentCaseDetailActivity target;

  @UiThread
  public PatentCaseDetailActivity_ViewBinding(PatentCaseDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(
        source, R.id.brand_case_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressRecyclerView = Utils.findRequiredViewAsType(
        source, R.id.brand_case_recyclerview_progress, "field 'progressRecyclerView'", RecyclerView.class);
    target.brandCaseNameView = Utils.findRequiredViewAsType(
        source, R.id.detail_title_brand_case_name, "field 'brandCaseNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentCaseDetailActivity target = this.target;
    // unbind works only once. target is set to null first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressRecyclerView = null;
    target.brandCaseNameView = null;
  }
}
