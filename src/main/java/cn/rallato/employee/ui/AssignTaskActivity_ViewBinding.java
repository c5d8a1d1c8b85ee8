/*
 * Binds the AssignTaskActivity views found under a source view to the activity's fields and routes
 * their events back to it. The constructor looks up each view by id and assigns it to the matching
 * target field. It then attaches debounced click listeners that call onclickViewAction, and a
 * TextWatcher that forwards afterTextChanged. The binder keeps its own references to the listened
 * views so that unbind can detach exactly the listeners it added and then clear the target's
 * fields.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.SubTextView;

public class AssignTaskActivity_ViewBinding implements Unbinder {
  private AssignTaskActivity target;

  private View viewSelectAssignPersion;

  private View viewAssignRemarkEt;

  private TextWatcher viewAssignRemarkEtTextWatcher;

  private View viewAssignBtnSubmit;

  /**
   * Must run on the UI thread because it attaches listeners to live views. Each lookup fails with
   * the quoted description if the id is missing from source.
   */
  @UiThread
  public AssignTaskActivity_ViewBinding(final AssignTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_assign_persion, "field 'selectPersionTextView' and method 'onclickViewAction'");
    target.selectPersionTextView = Utils.castView(view, R.id.select_assign_persion, "field 'selectPersionTextView'", SubTextView.class);
    viewSelectAssignPersion = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so double taps do not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickViewAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_remark_et, "field 'assignRemarkEt' and method 'afterTextChanged'");
    target.assignRemarkEt = Utils.castView(view, R.id.assign_remark_et, "field 'assignRemarkEt'", ClearEditText.class);
    viewAssignRemarkEt = view;
    // Only afterTextChanged is forwarded; the other two callbacks stay empty. The instance is
    // stored so the same object can be removed in unbind.
    viewAssignRemarkEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewAssignRemarkEtTextWatcher);
    // The count view gets no listener, so the binder keeps no reference to it beyond the target
    // field.
    target.remarkCountTv = Utils.findRequiredViewAsType(source, R.id.assign_reamrk_count_tv, "field 'remarkCountTv'", TextView.class);
    // The submit button has no target field and only gets a listener. It shares onclickViewAction
    // with the person selector, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.assign_btn_submit, "method 'onclickViewAction'");
    viewAssignBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickViewAction(v);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call finds null and throws instead of
   * detaching listeners twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssignTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPersionTextView = null;
    target.assignRemarkEt = null;
    target.remarkCountTv = null;

    // Listeners are removed before the references are dropped; after this the views no longer call
    // back into the activity.
    viewSelectAssignPersion.setOnClickListener(null);
    viewSelectAssignPersion = null;
    ((TextView) viewAssignRemarkEt).removeTextChangedListener(viewAssignRemarkEtTextWatcher);
    viewAssignRemarkEtTextWatcher = null;
    viewAssignRemarkEt = null;
    viewAssignBtnSubmit.setOnClickListener(null);
    viewAssignBtnSubmit = null;
  }
}
