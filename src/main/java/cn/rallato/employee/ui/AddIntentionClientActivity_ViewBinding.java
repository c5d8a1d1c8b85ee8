/*
 * Connects five TextView fields of the intention-client activity to views in a root view and sends
 * clicks on four of them to the activity's onClickItemView. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind works only once: it
 * clears the target, nulls the five fields and removes the four listeners.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class AddIntentionClientActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private AddIntentionClientActivity target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View viewBusinessTag;
    private View viewContactAddress;
    private View viewClientSex;
    private View viewClientButton;

    @UiThread
    public AddIntentionClientActivity_ViewBinding(final AddIntentionClientActivity target, View source) {
        this.target = target;

        View view;
        // Found once and then cast, so the field and the click listener share one View; the quoted
        // text goes into the exception if the view is missing or of another type.
        view = Utils.findRequiredView(source, R.id.intention_client_business_tag, "field 'tagTextView' and method 'onClickItemView'");
        target.tagTextView = Utils.castView(view, R.id.intention_client_business_tag, "field 'tagTextView'", TextView.class);
        viewBusinessTag = view;
        // All four listeners call onClickItemView, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItemView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intention_client_contact_address, "field 'contactAddress' and method 'onClickItemView'");
        target.contactAddress = Utils.castView(view, R.id.intention_client_contact_address, "field 'contactAddress'", TextView.class);
        viewContactAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItemView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intention_client_sex, "field 'clientSexTextView' and method 'onClickItemView'");
        target.clientSexTextView = Utils.castView(view, R.id.intention_client_sex, "field 'clientSexTextView'", TextView.class);
        viewClientSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItemView(v);
            }
        });
        // Bound as a field only, with no listener, which matches the absence of a classification
        // case in onClickItemView.
        target.enterprisClassifyView = Utils.findRequiredViewAsType(source, R.id.intention_client_classify, "field 'enterprisClassifyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.intention_client_button, "field 'intenttionTextView' and method 'onClickItemView'");
        target.intenttionTextView = Utils.castView(view, R.id.intention_client_button, "field 'intenttionTextView'", TextView.class);
        viewClientButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItemView(v);
            }
        });
    }

    /**
     * The activity calls this from onDestroy; calling it a second time throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddIntentionClientActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to views that belong to the layout.
        target.tagTextView = null;
        target.contactAddress = null;
        target.clientSexTextView = null;
        target.enterprisClassifyView = null;
        target.intenttionTextView = null;

        // The listeners capture the activity, so removing them drops the views' references to it.
        viewBusinessTag.setOnClickListener(null);
        viewBusinessTag = null;
        viewContactAddress.setOnClickListener(null);
        viewContactAddress = null;
        viewClientSex.setOnClickListener(null);
        viewClientSex = null;
        viewClientButton.setOnClickListener(null);
        viewClientButton = null;
    }
}
