/*
 * Connects a ContactCommonAdapter.ViewHolder to its row views and later disconnects it: the
 * constructor looks up the image view and the two text views by id in the source view and stores
 * each in the holder, and unbind clears those three fields along with the stored holder.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class ContactCommonAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ContactCommonAdapter.ViewHolder target;

    @UiThread
    public ContactCommonAdapter$ViewHolder_ViewBinding(ContactCommonAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        ContactCommonAdapter.ViewHolder target = this.target;
        // A second call finds the target already cleared and throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemIv = null;
        target.itemHeadTv = null;
        target.itemTv = null;
    }
}
