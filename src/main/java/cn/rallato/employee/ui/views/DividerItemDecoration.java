package cn.rallato.employee.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.rallato.employee.R;

/**
 * Draws a line of one colour under each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int skipPosition;
    private final int height;
    private final int inset;

    /**
     * A 1 px line in the default divider colour under every row.
     */
    public DividerItemDecoration(Context context) {
        this(ContextCompat.getColor(context, R.color.divider_line_color), RecyclerView.NO_POSITION, 1, 0);
    }

    /**
     * @param color        the line's colour
     * @param skipPosition the adapter position whose row gets no line, or RecyclerView.NO_POSITION
     * @param height       the line's height in pixels
     * @param inset        pixels left free at the line's left end
     */
    public DividerItemDecoration(int color, int skipPosition, int height, int inset) {
        paint.setColor(color);
        this.skipPosition = skipPosition;
        this.height = height;
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position == skipPosition ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == skipPosition) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
