/*
 * Fills UpdatePasswordActivity's three password fields from views found by id under source, each
 * of which is required to exist. unbind nulls them once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
        this.target = target;

        target.oldEt = Utils.findRequiredViewAsType(source, R.id.old_et, "field 'oldEt'", EditText.class);
        target.newEt = Utils.findRequiredViewAsType(source, R.id.new_et, "field 'newEt'", EditText.class);
        target.againEt = Utils.findRequiredViewAsType(source, R.id.again_et, "field 'againEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldEt = null;
        target.newEt = null;
        target.againEt = null;
    }
}
