/*
 * Drives XRecyclerView's load-more and pull-to-refresh by calling its scroll and touch handlers
 * directly, while a LoadingListener counts calls into refreshes and loads. setUp lays out three 20
 * px rows in a 300 by 600 px box, so the last row is on screen. The tests show that an open load
 * or refresh blocks another until loadMoreComplete or refreshComplete, and that setNoMore stops
 * loads until refreshComplete.
 */
package cn.rallato.employee.xrecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paged lists load their next page and reload through these two gestures. */
@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {

    private XRecyclerView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // -1 is MATCH_PARENT: each row fills the width and is 20 px high, 60 px in all,
                // well inside the 600 px height.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 20));
                return new RecyclerView.ViewHolder(row) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 3; }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() { refreshes++; }
            public void onLoadMore() { loads++; }
        });
        activity.setContentView(list);
        // No frame is drawn in the test, so measure and layout are run by hand; without them the
        // rows would not exist and no row would count as visible.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
    }

    @Test
    public void reachingTheLastRowLoadsOnceUntilCompleteAndNeverAfterNoMore() {
        // Counts run 1, 2, 2, 3: the second idle event comes while the first load is open,
        // setNoMore blocks the next, and refreshComplete lets loading resume.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        list.loadMoreComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
        list.refreshComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, loads);
    }

    @Test
    public void aLongPullAtTheTopRefreshesAShortOneDoesNot() {
        pull(20);
        assertEquals(0, refreshes);
        pull(500);
        assertEquals(1, refreshes);
        pull(500);
        assertEquals(1, refreshes);
        list.refreshComplete();
        pull(500);
        assertEquals(2, refreshes);
    }

    private void pull(float distance) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A pull of d moves from y 10 to 10 + d/2 to 10 + d, so pull(500) ends at 510 and pull(20)
        // at 30.
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + distance / 2, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }
}
