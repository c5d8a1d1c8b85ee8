/*
 * Callback reporting a tapped view and its adapter position.
 */
package cn.rallato.employee.chat.adapter;

import android.view.View;

public interface ItemClickLisener {
    void itemClickView(View view, int position);
}
