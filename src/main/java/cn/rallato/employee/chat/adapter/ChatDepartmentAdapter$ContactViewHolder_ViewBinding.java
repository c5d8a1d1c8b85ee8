/*
 * Connects a ChatDepartmentAdapter.ContactViewHolder to its inflated row. The constructor looks up
 * each required child view by id and stores it in the holder's fields, and unbind() clears those
 * references again. The target is held until unbind clears it, so unbind can succeed only once.
 */
package cn.rallato.employee.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class ChatDepartmentAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private ChatDepartmentAdapter.ContactViewHolder target;

    @UiThread
    public ChatDepartmentAdapter$ContactViewHolder_ViewBinding(ChatDepartmentAdapter.ContactViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if source has no view with this id or the
        // view is not the requested class; the quoted field name appears in that error message.
        target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemJobTv = Utils.findRequiredViewAsType(source, R.id.item_job_tv, "field 'itemJobTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatDepartmentAdapter.ContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCb = null;
        target.itemIv = null;
        target.itemHeadTv = null;
        target.itemNameTv = null;
        target.itemJobTv = null;
    }
}
