package cn.rallato.employee.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.rallato.employee.R;

/**
 * An EditText with a search icon on the left and a tappable icon on the right, such as the clear
 * icon that BaseActivity.showDrawableRigth puts there.
 */
public class SubEditText extends EditText {

    public interface OnDrawableRightListener {
        void onDrawableRightClick(View view);
    }

    private OnDrawableRightListener onDrawableRightListener;

    public SubEditText(Context context) {
        super(context);
    }

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDrawableRightListener(OnDrawableRightListener listener) {
        this.onDrawableRightListener = listener;
    }

    /**
     * Sets the left icon, sized like the other search icons; the other drawables stay.
     */
    public void setIconResource(int resId) {
        Drawable icon = getResources().getDrawable(resId);
        int size = getResources().getDimensionPixelSize(R.dimen.srearch_icon_w_h);
        icon.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(icon, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * A touch that ends over the right icon goes to the listener instead of the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && onDrawableRightListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            onDrawableRightListener.onDrawableRightClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
