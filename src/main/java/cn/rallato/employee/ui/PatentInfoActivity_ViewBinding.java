/*
 * Binds the seven annotated views of PatentInfoActivity from a root view and clears them on
 * unbind. Each field is looked up by its id and checked against the expected class. A missing id
 * or a view of another type stops binding with an error naming the field. The activity keeps the
 * returned Unbinder and calls unbind in onDestroy. After that all seven fields are null, and any
 * further use of them fails.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class PatentInfoActivity_ViewBinding implements Unbinder {
  private PatentInfoActivity target;

  @UiThread
  public PatentInfoActivity_ViewBinding(PatentInfoActivity target, View source) {
    this.target = target;

    target.patentTitleView = Utils.findRequiredViewAsType(
        source, R.id.patent_info_title, "field 'patentTitleView'", TextView.class);
    target.patentGlideView = Utils.findRequiredViewAsType(
        source, R.id.patent_info_glide, "field 'patentGlideView'", RecyclerView.class);
    target.patentLinearView = Utils.findRequiredViewAsType(
        source, R.id.patent_info_linear, "field 'patentLinearView'", RecyclerView.class);
    target.patentDetailTextView = Utils.findRequiredViewAsType(
        source, R.id.patent_info_detail, "field 'patentDetailTextView'", TextView.class);
    target.additionalImageView = Utils.findRequiredViewAsType(
        source, R.id.parent_info_additional_image, "field 'additionalImageView'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(
        source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // enterpriseMainlayout is the ScrollView that showEmptyState hides when it shows emptyLayout.
    target.enterpriseMainlayout = Utils.findRequiredViewAsType(
        source, R.id.patent_info_layout, "field 'enterpriseMainlayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentInfoActivity target = this.target;
    // Setting target to null before clearing the fields makes unbind single-use. A second call
    // throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patentTitleView = null;
    target.patentGlideView = null;
    target.patentLinearView = null;
    target.patentDetailTextView = null;
    target.additionalImageView = null;
    target.emptyLayout = null;
    target.enterpriseMainlayout = null;
  }
}
