/*
 * Checks how WeakHandler turns message codes into calls on the object it was built with. Screen
 * implements all six callback interfaces and logs each call by name, so the log's order can be
 * matched to the send order; nothing runs until the main looper is idled. The second test builds
 * the handler over a ResultCallback alone to show that a code for another interface is skipped.
 */
package cn.rallato.employee.ui.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background loaders of the detail, contact and search screens report through these codes. */
@RunWith(RobolectricTestRunner.class)
public class WeakHandlerTest {

    static class Screen implements DataView, ResultCallback, RefreshCallback, DetailView,
            DataRefreshListener, RefreshView {
        final List<String> calls = new ArrayList<>();
        public void onLoadMore() { calls.add("loadMore"); }
        public void handlerStartActivity() { calls.add("login"); }
        public void refreshView() { calls.add("refreshView"); }
        public void handleMessage(Message msg) { calls.add("detail" + msg.arg1); }
        public void refreshAdapters() { calls.add("refreshAdapters"); }
        public void notifyAdapters() { calls.add("notifyAdapters"); }
    }

    @Test
    public void eachCodeReachesItsCallbackOnTheHandlersThread() {
        Screen screen = new Screen();
        WeakHandler handler = new WeakHandler(screen);
        // Seven messages go out but six calls are expected, so one of these codes reaches none of
        // Screen's logging methods.
        for (int what : new int[]{16, 9, 4, 3, 1, 2}) {
            handler.sendEmptyMessage(what);
        }
        // With what 8 and arg1 5, arg1 reaches handleMessage and is logged as detail5.
        handler.sendMessage(handler.obtainMessage(8, 5, 0));
        assertEquals(0, screen.calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("notifyAdapters", "refreshAdapters", "refreshView", "login", "loadMore",
                "detail5"), screen.calls);
    }

    @Test
    public void aCodeForAnInterfaceTheScreenLacksIsDropped() {
        final List<String> calls = new ArrayList<>();
        WeakHandler handler = new WeakHandler(new ResultCallback() {
            public void handlerStartActivity() { calls.add("login"); }
        });
        handler.sendEmptyMessage(4);
        handler.sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("login"), calls);
    }
}
