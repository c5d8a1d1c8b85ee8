/*
 * Wires WorkFragment's annotated fields to views in the inflated layout and routes clicks on three
 * views to onClickQueryCompany. The constructor looks up each view by id, casting where the field
 * has a narrower type, and attaches the click listeners. unbind reverses this: it nulls the
 * fragment's fields, removes the listeners and clears its own references. The fragment keeps the
 * instance as its Unbinder and calls unbind from onDestroyView.
 */
package cn.rallato.employee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private WorkFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View companySelectView;

  private View toolbarTextView;

  private View noNetworkButton;

  /**
   * Each required lookup fails with an exception naming the field if the id is missing from the
   * layout, so the layout and the fields must stay in step.
   */
  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.workLayout = Utils.findRequiredViewAsType(source, R.id.work_layout, "field 'workLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recyler, "field 'recyclerView'", RecyclerView.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkLayout'", LinearLayout.class);
    target.welcomeImageView = Utils.findRequiredViewAsType(source, R.id.work_welcome_image, "field 'welcomeImageView'", ImageView.class);
    target.welcomeTitleTv = Utils.findRequiredViewAsType(source, R.id.work_welcome_title, "field 'welcomeTitleTv'", TextView.class);
    target.welcomeTipTv = Utils.findRequiredViewAsType(source, R.id.work_welcome_tip, "field 'welcomeTipTv'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.work_welcome_time, "field 'timeTextView'", TextView.class);
    target.companyTitleTextView = Utils.findRequiredViewAsType(source, R.id.bar_company_title, "field 'companyTitleTextView'", TextView.class);
    // One lookup serves both the field and the click method. The description string names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.company_select_view, "field 'companySelectedImageView' and method 'onClickQueryCompany'");
    target.companySelectedImageView = Utils.castView(view, R.id.company_select_view, "field 'companySelectedImageView'", ImageView.class);
    companySelectView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so quick double taps do not open two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQueryCompany(p0);
      }
    });
    target.searchHoistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_hoistory_layout, "field 'searchHoistoryLayout'", LinearLayout.class);
    target.historyRecyclorView = Utils.findRequiredViewAsType(source, R.id.search_history_recyclerview, "field 'historyRecyclorView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    view = Utils.findRequiredView(source, R.id.company_query_textview, "field 'toolbarTextView' and method 'onClickQueryCompany'");
    target.toolbarTextView = Utils.castView(view, R.id.company_query_textview, "field 'toolbarTextView'", TextView.class);
    toolbarTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQueryCompany(p0);
      }
    });
    target.queryLayout = Utils.findRequiredViewAsType(source, R.id.query_layout, "field 'queryLayout'", LinearLayout.class);
    target.historySpaceLayout = Utils.findRequiredView(source, R.id.work_history_space_layout, "field 'historySpaceLayout'");
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", NestedScrollView.class);
    target.topTileLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTileLayout'", LinearLayout.class);
    // This view has a click method but no field, so it is kept only in noNetworkButton.
    view = Utils.findRequiredView(source, R.id.no_network_button, "method 'onClickQueryCompany'");
    noNetworkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQueryCompany(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workLayout = null;
    target.recyclerView = null;
    target.noNetworkLayout = null;
    target.welcomeImageView = null;
    target.welcomeTitleTv = null;
    target.welcomeTipTv = null;
    target.timeTextView = null;
    target.companyTitleTextView = null;
    target.companySelectedImageView = null;
    target.searchHoistoryLayout = null;
    target.historyRecyclorView = null;
    target.appBarLayout = null;
    target.spaceView = null;
    target.toolbarTextView = null;
    target.queryLayout = null;
    target.historySpaceLayout = null;
    target.fl = null;
    target.topTileLayout = null;

    // Listeners are removed so the views no longer call into the fragment after unbind.
    companySelectView.setOnClickListener(null);
    companySelectView = null;
    toolbarTextView.setOnClickListener(null);
    toolbarTextView = null;
    noNetworkButton.setOnClickListener(null);
    noNetworkButton = null;
  }
}
