/*
 * A ScrollView that takes over a touch gesture once the finger has moved vertically farther than
 * the system touch slop since ACTION_DOWN. For every other event, ScrollView's own interception
 * logic decides.
 */
package cn.rallato.employee.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
    竖向滑动距离超过触摸阈值时由本控件拦截事件，其余情况交给ScrollView默认处理。
*/
public class MyScrollview extends ScrollView {
    private int lastTouchY;
    private int touchSlop;

    public MyScrollview(Context context) {
        super(context);
        // Each constructor reads the slop, which ViewConfiguration scales to the screen density.
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw Y is measured in screen coordinates, so scrolling this view or its children
                // does not change the distance measured later.
                lastTouchY= (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: slop 16, down at 400, move to 420 gives 20 > 16, so the gesture goes to
                // this view; horizontal movement never triggers this.
                if(Math.abs(((int)ev.getRawY()-lastTouchY))>touchSlop)
                    return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
