/*
 * Connects EditerClientIntentionActivity to its layout. The constructor looks up three required
 * views in source, assigns them to the activity's fields, and attaches a TextWatcher that calls
 * editorChnage on each text change. unbind clears the fields and detaches the watcher; calling it
 * a second time throws IllegalStateException.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EditerClientIntentionActivity_ViewBinding implements Unbinder {
  private EditerClientIntentionActivity target;

  private View editorView;
  private TextWatcher editorTextWatcher;

  @UiThread public EditerClientIntentionActivity_ViewBinding(EditerClientIntentionActivity target,
      View source) {
    this.target = target;

    // Fails with the quoted description if the view is missing; the raw view is also kept in
    // editorView so that unbind can remove the watcher from it.
    View view = Utils.findRequiredView(source,
        R.id.editor_intention_editor,
        "field 'intentionEditor' and method 'editorChnage'");
    target.intentionEditor = Utils.castView(view, R.id.editor_intention_editor, "field 'intentionEditor'", ClearEditText.class);
    editorView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    editorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editorChnage();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editorTextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.editor_intention_image_recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.commitButton = Utils.findRequiredViewAsType(source, R.id.editor_intention_commit_button, "field 'commitButton'", Button.class);
  }

  @Override @CallSuper public void unbind() {
    EditerClientIntentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.intentionEditor = null;
    target.recyclerView = null;
    target.commitButton = null;

    ((TextView) editorView).removeTextChangedListener(editorTextWatcher);
    editorTextWatcher = null;
    editorView = null;
  }
}
