/*
 * Connects a CustomerContactAdapter.ViewHolder to its row. The constructor finds the row
 * container, both avatar views, the name and company text views and the phone and message icons by
 * id in the source view, and stores each one in the holder. unbind clears those seven fields. The
 * stored target also serves as the bound state, so unbind works only once per binding.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class CustomerContactAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CustomerContactAdapter.ViewHolder target;

    @UiThread
    public CustomerContactAdapter$ViewHolder_ViewBinding(CustomerContactAdapter.ViewHolder target, View source) {
        this.target = target;

        // itemRly is the whole-row container that the adapter uses for item clicks.
        target.itemRly = Utils.findRequiredViewAsType(source, R.id.item_rly, "field 'itemRly'", RelativeLayout.class);
        target.itemHeadIv = Utils.findRequiredViewAsType(source, R.id.item_head_iv, "field 'itemHeadIv'", ImageView.class);
        target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemCompanyTv = Utils.findRequiredViewAsType(source, R.id.item_company_tv, "field 'itemCompanyTv'", TextView.class);
        target.itemPhoneIv = Utils.findRequiredViewAsType(source, R.id.item_phone_iv, "field 'itemPhoneIv'", ImageView.class);
        target.itemMessageIv = Utils.findRequiredViewAsType(source, R.id.item_message_iv, "field 'itemMessageIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        CustomerContactAdapter.ViewHolder target = this.target;
        // Clearing the target before the fields means a repeated unbind throws instead of nulling
        // an already-released holder a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemRly = null;
        target.itemHeadIv = null;
        target.itemHeadTv = null;
        target.itemNameTv = null;
        target.itemCompanyTv = null;
        target.itemPhoneIv = null;
        target.itemMessageIv = null;
    }
}
