/*
 * Binds SearchPatentCaseActivity's fields and handlers to views inside a given root. It finds each
 * required view by id, stores it in the activity's field, and attaches listeners that pass cancel
 * clicks, focus changes and text changes on to the matching activity methods. It keeps the
 * activity and the views it listens to, so unbind can null every field and detach the very same
 * listeners. A second call to unbind throws.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubEditText;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

public class SearchPatentCaseActivity_ViewBinding implements Unbinder {
  private SearchPatentCaseActivity target;

  private View cancelView;
  private View searchEditView;
  private TextWatcher textWatcher;

  @UiThread
  public SearchPatentCaseActivity_ViewBinding(SearchPatentCaseActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.search_case_cancel, "field 'cancel' and method 'onclick'");
    target.cancel = Utils.castView(view, R.id.search_case_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a burst of rapid taps, so finish is called once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_search, "field 'searchEdit', method 'onSearchViewFocusChange', and method 'onSearchTextChange'");
    target.searchEdit = Utils.castView(view, R.id.brand_search, "field 'searchEdit'", SubEditText.class);
    searchEditView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSearchViewFocusChange();
      }
    });
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    // These views are stored without listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_case_recycler, "field 'recyclerView'", XRecyclerView.class);
    target.searchCaseTablayout = Utils.findRequiredViewAsType(source, R.id.search_case_tablayout, "field 'searchCaseTablayout'", TabLayout.class);
    target.searchResultTextView = Utils.findRequiredViewAsType(source, R.id.brand_search_result, "field 'searchResultTextView'", TextView.class);
    target.brandSearchTv = Utils.findRequiredViewAsType(source, R.id.brand_search_tv, "field 'brandSearchTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.old_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPatentCaseActivity target = this.target;
    // Clearing target first makes any second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.searchCaseTablayout = null;
    target.searchResultTextView = null;
    target.brandSearchTv = null;
    target.emptyLayout = null;

    // Detaches from the kept views; the same TextWatcher instance is kept because
    // removeTextChangedListener needs the exact object that was added.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchEditView.setOnFocusChangeListener(null);
    ((TextView) searchEditView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    searchEditView = null;
  }
}
