/*
 * Draws a line under each visible RecyclerView child and reserves matching space below it. The
 * line drawable comes from the theme's listDivider attribute, or from a given drawable resource,
 * which also sets the line thickness to that drawable's intrinsic height. getItemOffsets adds that
 * thickness below every item, and onDraw paints the drawable into the gap across the parent's
 * padded width.
 */
package cn.rallato.employee.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //布局方向
    private int orientation;
    //分隔线高度
    private int dividerHeight = 2;
    //分隔线画笔
    private Paint paint;
    //分隔线的Drawable
    private Drawable divider;
    //系统自带的Divider属性
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    /**
     * Accepts only the two LinearLayoutManager orientations and throws IllegalArgumentException
     * for any other value. The theme divider is drawn at the default 2 px whatever its own size.
     * If listDivider resolves to no drawable, nothing is drawn, but the space is still reserved.
     */
    public DividerItemDecoration(Context context, int orientation) {
        if(orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // The TypedArray is recycled as soon as the drawable has been read from index 0, which is
        // the only attribute in ATTRS.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /***
     * 设置分隔线
     */
    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        // Runs the theme lookup first, then replaces the drawable and takes the thickness from it;
        // for example, a 1 px shape gives 1 px gaps and 1 px lines.
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        dividerHeight = divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The space is always reserved at the bottom, where onDraw draws the line in either
        // orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw paints before the children, so the lines sit beneath the item
        // views and show only in the reserved gaps.
        super.onDraw(c, parent, state);

        // Both branches draw horizontal lines below each child, into the bottom space reserved
        // by getItemOffsets.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Both bounds respect the parent's horizontal padding, so the line spans the content width
        // rather than the whole view.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();

        // Only the children currently laid out are visited, so a line is drawn only for the rows
        // on screen.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, where the offset gap begins; for
            // example, a child bottom of 300 with a margin of 8 and the default height gives a
            // line from 308 to 310.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
