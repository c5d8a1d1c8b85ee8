/*
 * Connects the activity's annotated fields to the views in its layout by id, and attaches a
 * debounced click listener to the search icon, cancel text, selected title, confirm button and
 * done button. Each listener forwards the tap to onViewClicked. unbind reverses this by clearing
 * the fields and detaching the five listeners, and it may run only once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
  private SearchCompanyActivity target;

  private View searchIvView;
  private View cancelTvView;
  private View selectTitleView;
  private View companySelectBtnView;
  private View onlyCompanyButtonView;

  @UiThread
  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which keeps
    // a double tap from, for example, starting the review screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.searchNumTv = Utils.findRequiredViewAsType(source, R.id.search_num_tv, "field 'searchNumTv'", TextView.class);
    target.selectButtonLayout = Utils.findRequiredViewAsType(source, R.id.company_select_layout, "field 'selectButtonLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_title, "field 'selectTitleTv' and method 'onViewClicked'");
    target.selectTitleTv = Utils.castView(view, R.id.select_title, "field 'selectTitleTv'", TextView.class);
    selectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_select_btn, "field 'companySelectBtn' and method 'onViewClicked'");
    target.companySelectBtn = Utils.castView(view, R.id.company_select_btn, "field 'companySelectBtn'", Button.class);
    companySelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchlly = Utils.findRequiredViewAsType(source, R.id.search_lly, "field 'searchlly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.single_btn, "field 'onlyCompanyButton' and method 'onViewClicked'");
    target.onlyCompanyButton = Utils.castView(view, R.id.single_btn, "field 'onlyCompanyButton'", Button.class);
    onlyCompanyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a second call hits the check and throws instead of clearing
    // views twice.
    SearchCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIv = null;
    target.inputEt = null;
    target.cancelTv = null;
    target.recyclerView = null;
    target.searchNumTv = null;
    target.selectButtonLayout = null;
    target.selectTitleTv = null;
    target.companySelectBtn = null;
    target.searchlly = null;
    target.onlyCompanyButton = null;

    // Detaching the listeners drops their references to the activity, so views that outlive the
    // activity do not keep it in memory.
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    selectTitleView.setOnClickListener(null);
    selectTitleView = null;
    companySelectBtnView.setOnClickListener(null);
    companySelectBtnView = null;
    onlyCompanyButtonView.setOnClickListener(null);
    onlyCompanyButtonView = null;
  }
}
