/*
 * Abstract base for call-related screens that combines BaseActivity with listeners for popup menu
 * items, message dialog buttons and LatentAdapter item clicks.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;

import cn.rallato.employee.ui.adapter.LatentAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseCallAcivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener,
         MessageDialog.OnButtonClickListener, LatentAdapter.OnItemClickListener {

    /**
     * Shared flag that subclasses can test-and-set so that only one operation runs at a time.
     */
    protected AtomicBoolean processing = new AtomicBoolean(false );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
