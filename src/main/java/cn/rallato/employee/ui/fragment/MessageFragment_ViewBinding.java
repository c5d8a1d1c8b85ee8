/*
 * Wires three MessageFragment views (message, close and network tip) to its onButtonClick through
 * debouncing click listeners. Each view is held here so that unbind can remove its listener. No
 * fragment fields are assigned, so unbind only detaches listeners and marks the binding cleared;
 * calling it twice throws.
 */
package cn.rallato.employee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View viewMessageCloseBtn;
    private View viewMessageBtn;
    private View viewNetworkTip;

    /**
     * Each description string names onButtonClick in the error raised when the layout lacks that
     * ID.
     */
    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.message_btn, "method 'onButtonClick'");
        viewMessageBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_close_btn, "method 'onButtonClick'");
        viewMessageCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.network_tip, "method 'onButtonClick'");
        viewNetworkTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled right after the check, so a second call fails it; unlike the contacts
        // binding, there are no target fields to reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewMessageBtn.setOnClickListener(null);
        viewMessageBtn = null;
        viewMessageCloseBtn.setOnClickListener(null);
        viewMessageCloseBtn = null;
        viewNetworkTip.setOnClickListener(null);
        viewNetworkTip = null;
    }
}
