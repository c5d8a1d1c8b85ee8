/*
 * Connects SearchBrandCaseActivity's annotated fields and methods to the views under a given root.
 * The constructor finds each required view by id, casts it into the activity's field, and installs
 * click, focus and text listeners that call the annotated methods. unbind reverses this by nulling
 * the fields and detaching each listener it installed, and it may run only once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubEditText;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SearchBrandCaseActivity_ViewBinding implements Unbinder {
  private SearchBrandCaseActivity target;

  /**
   * Only views that received listeners are kept, so unbind can detach them; the other views are
   * just assigned to fields.
   */
  private View cancelView;

  private View searchEditView;

  private View brandSearchTvView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher searchEditTextWatcher;

  @UiThread
  public SearchBrandCaseActivity_ViewBinding(final SearchBrandCaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.search_case_cancel, "field 'cancel' and method 'onclick'");
    target.cancel = Utils.castView(view, R.id.search_case_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat taps before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_search, "field 'searchEdit', method 'onSearchViewFocusChange', and method 'onSearchTextChange'");
    target.searchEdit = Utils.castView(view, R.id.brand_search, "field 'searchEdit'", SubEditText.class);
    searchEditView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSearchViewFocusChange();
      }
    });
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_case_recycler, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.searchCaseTablayout = Utils.findRequiredViewAsType(source, R.id.search_case_tablayout, "field 'searchCaseTablayout'", TabLayout.class);
    target.searchResultTextView = Utils.findRequiredViewAsType(source, R.id.brand_search_result, "field 'searchResultTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brand_search_tv, "field 'brandSearchTv' and method 'onViewClicked'");
    target.brandSearchTv = Utils.castView(view, R.id.brand_search_tv, "field 'brandSearchTv'", TextView.class);
    brandSearchTvView = view;
    // This listener calls onViewClicked, but the activity sets its own click listener on the same
    // view later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBrandCaseActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.searchCaseTablayout = null;
    target.searchResultTextView = null;
    target.brandSearchTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    searchEditView.setOnFocusChangeListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditView = null;
    brandSearchTvView.setOnClickListener(null);
    brandSearchTvView = null;
  }
}
