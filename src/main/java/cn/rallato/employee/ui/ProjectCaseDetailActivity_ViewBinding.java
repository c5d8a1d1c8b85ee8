/*
 * Looks up the three views ProjectCaseDetailActivity uses, both recycler views and the case-name
 * text, from the inflated source and assigns them to its fields. unbind nulls those fields and the
 * stored target, so it can run only once.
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

public class ProjectCaseDetailActivity_ViewBinding implements Unbinder {
  private ProjectCaseDetailActivity target;

  @UiThread
  public ProjectCaseDetailActivity_ViewBinding(ProjectCaseDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a mismatched type fails binding here, with the
    // field named in the message.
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
    ProjectCaseDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.progressRecyclerView = null;
    target.brandCaseNameView = null;
  }
}
