package cn.rallato.employee.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager; with the support library's auto-measure, a grid laid out by it takes the
 * height of its rows when its height is wrap_content.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
