package cn.rallato.employee.ui.adapter;

import android.view.View;

/**
 * 潜在客户列表的点击回调；BaseCallAcivity implements its OnItemClickListener, which is all that
 * the code uses of this adapter.
 */
public class LatentAdapter {

    /**
     * Reports the clicked row and its adapter position, like the other adapters' listeners.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
