/*
 * Detects the soft keyboard opening or closing by watching the height of the window's visible
 * frame on every global layout pass. The constructor hooks the layout listener onto the decor
 * view, and attach is the entry point that also sets the listener; the first pass only records a
 * baseline height.
 */
package cn.rallato.employee.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**监听软键盘的显示与隐藏
 * 使用
 * KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
 * @Override public void keyBoardShow(int keyboardHeight) {
 *
 * }
 * @Override public void keyBoardHide(int keyboardHeight) {
 *
 * }
 * });
 */
public class KeyboardHeightWatcher {

    private View decorView;
    private int lastHeight;
    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> checkKeyboardState());
    }

    private void checkKeyboardState() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int vh = r.height();

        System.out.println(vh + "");
        // Zero marks that no baseline exists yet, so the first layout pass just stores it.
        if (lastHeight == 0) {
            lastHeight = vh;
            return;
        }
        if (lastHeight == vh) {
            return;
        }

        // Changes of 200 px or less are ignored without moving the baseline; e.g. baseline 1800
        // and vh 1000 reports show(800) and sets the baseline to 1000, then vh 1800 reports
        // hide(800).
        if (lastHeight - vh > 200) {
            if (listener != null) {
                listener.keyBoardShow(lastHeight - vh);
            }
            lastHeight = vh;
            return;
        }

        if (vh - lastHeight > 200) {
            //隐藏
            if (listener != null) {
                listener.keyBoardHide(vh - lastHeight);
            }
            lastHeight = vh;
            return;
        }
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public interface KeyboardListener {

        void keyBoardShow(int keyboardHeight);

        void keyBoardHide(int keyboardHeight);
    }
}
