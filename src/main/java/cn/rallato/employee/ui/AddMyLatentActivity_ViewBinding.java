/*
 * Performs the view lookups and click wiring for AddMyLatentActivity. It is ButterKnife's binding
 * class for the activity's @BindView and @OnClick annotations. The constructor assigns every bound
 * field from the source view and attaches debounced click listeners to the classification and sex
 * views, forwarding clicks to onClickView. unbind reverses all of it once; the target field
 * doubles as the marker that binding is still live.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class AddMyLatentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second unbind can detect that it already
   * ran.
   */
  private AddMyLatentActivity target;

  /**
   * Kept, along with sexView, only so unbind can detach the click listener it installed.
   */
  private View clientClassifyView;

  private View sexView;

  @UiThread
  public AddMyLatentActivity_ViewBinding(final AddMyLatentActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with an exception naming the quoted field if the id is
    // absent or of another type, so layout and field types must match.
    target.addMyLatentClientNameView = Utils.findRequiredViewAsType(source, R.id.add_mylatent_client_name_editor, "field 'addMyLatentClientNameView'", EditText.class);
    // This view is looked up once but serves both the field and the click method, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.add_mylatent_client_classify, "field 'addMyLatentClientClassify' and method 'onClickView'");
    target.addMyLatentClientClassify = Utils.castView(view, R.id.add_mylatent_client_classify, "field 'addMyLatentClientClassify'", TextView.class);
    clientClassifyView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so onClickView is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.addMyLatentFixedPhoneView = Utils.findRequiredViewAsType(source, R.id.add_mylatent_contact_fixedphone, "field 'addMyLatentFixedPhoneView'", EditText.class);
    target.addMyLatentContactPersonView = Utils.findRequiredViewAsType(source, R.id.add_mylatent_contact_person, "field 'addMyLatentContactPersonView'", EditText.class);
    target.addMyLatentContactPhone = Utils.findRequiredViewAsType(source, R.id.add_mylatent_contact_phone, "field 'addMyLatentContactPhone'", EditText.class);
    target.addMyLatentPosition = Utils.findRequiredViewAsType(source, R.id.add_mylatent_position, "field 'addMyLatentPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_mylatent_sex, "field 'addMyLatentSex' and method 'onClickView'");
    target.addMyLatentSex = Utils.castView(view, R.id.add_mylatent_sex, "field 'addMyLatentSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.addMyLatentAddress = Utils.findRequiredViewAsType(source, R.id.add_mylatent_address, "field 'addMyLatentAddress'", EditText.class);
    target.addMyLatentRemarks = Utils.findRequiredViewAsType(source, R.id.add_mylatent_remarks, "field 'addMyLatentRemarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyLatentActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMyLatentClientNameView = null;
    target.addMyLatentClientClassify = null;
    target.addMyLatentFixedPhoneView = null;
    target.addMyLatentContactPersonView = null;
    target.addMyLatentContactPhone = null;
    target.addMyLatentPosition = null;
    target.addMyLatentSex = null;
    target.addMyLatentAddress = null;
    target.addMyLatentRemarks = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the destroyed activity.
    clientClassifyView.setOnClickListener(null);
    clientClassifyView = null;
    sexView.setOnClickListener(null);
    sexView = null;
  }
}
