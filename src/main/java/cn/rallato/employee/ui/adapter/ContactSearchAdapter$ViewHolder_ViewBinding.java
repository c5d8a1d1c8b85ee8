/*
 * Connects a ContactSearchAdapter.ViewHolder to the seven views of its row. The constructor finds
 * each view by id in the source view, checks its type and assigns it to the matching holder field.
 * unbind clears all seven fields and the held target. ButterKnife's lookup names the field in its
 * error when an id is missing or has the wrong view type.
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

public class ContactSearchAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ContactSearchAdapter.ViewHolder target;

    @UiThread
    public ContactSearchAdapter$ViewHolder_ViewBinding(ContactSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemHeadIv = Utils.findRequiredViewAsType(source, R.id.item_head_iv, "field 'itemHeadIv'", ImageView.class);
        target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemCompanyTv = Utils.findRequiredViewAsType(source, R.id.item_company_tv, "field 'itemCompanyTv'", TextView.class);
        target.itemPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_phone_tv, "field 'itemPhoneTv'", TextView.class);
        target.itemPhoneIv = Utils.findRequiredViewAsType(source, R.id.item_phone_iv, "field 'itemPhoneIv'", ImageView.class);
        target.itemMessageIv = Utils.findRequiredViewAsType(source, R.id.item_message_iv, "field 'itemMessageIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        ContactSearchAdapter.ViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws here rather than
        // touching a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemHeadIv = null;
        target.itemHeadTv = null;
        target.itemNameTv = null;
        target.itemCompanyTv = null;
        target.itemPhoneTv = null;
        target.itemPhoneIv = null;
        target.itemMessageIv = null;
    }
}
