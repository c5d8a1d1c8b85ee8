/*
 * Adds pull-to-refresh and load-more to a RecyclerView without adding any adapter rows. While the
 * list sits at its top, onTouchEvent grows header.visibleHeight by half of each finger move.
 * updatePadding turns that height, and whether the footer shows, into extra top and bottom
 * padding, and draw paints the texts inside that padding. onScrollStateChanged starts a load-more
 * when scrolling stops with the adapter's last item attached. loadingData, noMore and header.state
 * gate both triggers, and only refreshComplete, loadMoreComplete or setNoMore close a phase the
 * listener opened.
 */
package cn.rallato.employee.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.rallato.employee.R;

/**
 * A RecyclerView with pull-to-refresh and load-more. Pulling down at the top opens a header band
 * above the rows; released past its full height it starts a refresh, until refreshComplete.
 * Scrolling to the last row starts a load-more, until loadMoreComplete or setNoMore. The header
 * and the footer are drawn in the view's padding, so the adapter's positions stay its own.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * onRefresh fires on release after a full pull, and onLoadMore fires when scrolling settles on
     * the last item; neither fires again until the matching complete method clears its flag or
     * state.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header drawn while pulling and refreshing.
     */
    public class RefreshHeader {
        /**
         * PULL means the band is below refreshHeight, RELEASE means it is at or past
         * refreshHeight, and REFRESHING runs from that release until refreshComplete.
         */
        static final int STATE_PULL = 0;
        static final int STATE_RELEASE = 1;
        static final int STATE_REFRESHING = 2;

        int state = STATE_PULL;
        /**
         * Height of the header band in pixels; it is added to the top padding, and 0 closes the
         * band and skips drawing it.
         */
        int visibleHeight;
        private boolean refreshTimeVisible = true;
        /**
         * Stays 0 until a refresh has completed, and the time line is drawn only after that.
         */
        private long lastRefreshTime;

        public void setRefreshTimeVisible(boolean visible) {
            refreshTimeVisible = visible;
            // Calls the enclosing XRecyclerView's invalidate, because the header has no view of
            // its own.
            invalidate();
        }

        void draw(Canvas canvas) {
            if (visibleHeight <= 0) {
                return;
            }
            int textRes = state == STATE_REFRESHING ? R.string.xrv_refreshing
                    : state == STATE_RELEASE ? R.string.xrv_release_to_refresh : R.string.xrv_pull_to_refresh;
            float x = getWidth() / 2f;
            // Vertical centre of the band, measured below the layout's own top padding.
            float y = basePaddingTop + visibleHeight / 2f;
            if (refreshTimeVisible && lastRefreshTime > 0) {
                // With the time line, the label is raised by a quarter of the text size and the
                // time sits 1.1 text sizes below centre; at 13sp and density 2 (26px) that puts
                // the baselines 6.5px above and 28.6px below centre.
                canvas.drawText(getContext().getString(textRes), x, y - textPaint.getTextSize() / 4, textPaint);
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime));
                canvas.drawText(getContext().getString(R.string.xrv_last_refresh_time, time), x,
                        y + textPaint.getTextSize() * 1.1f, textPaint);
            } else {
                // A single line lowered by a third of the text size so that the glyphs sit near
                // the band's centre.
                canvas.drawText(getContext().getString(textRes), x, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    /**
     * Finger travel is divided by this, so a 100px drag opens the band by 50px.
     */
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader header = new RefreshHeader();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 60dp, which is 120px at density 2, so the finger must travel 240px to reach RELEASE.
     */
    private final int refreshHeight;
    private final int footerHeight;
    /**
     * Layout padding captured before updatePadding starts adding the header and footer heights, so
     * the additions never pile up.
     */
    private final int basePaddingTop;
    private final int basePaddingBottom;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;
    /**
     * -1 marks that no pointer is being tracked; it is reset on up and cancel.
     */
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = dp(60);
        footerHeight = dp(40);
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
    }

    private int dp(float value) {
        // Truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Clears a pending load-more so that footerShown turns false and the footer padding is
            // removed just below.
            loadingData = false;
        }
        updatePadding();
    }

    /**
     * The footer shows plain text in every style; the style of a spinner is not drawn.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public RefreshHeader getDefaultRefreshHeaderView() {
        return header;
    }

    /**
     * Ends a refresh, and any load-more; a refreshed list may load more pages again.
     */
    public void refreshComplete() {
        // The time is stamped only when a refresh actually ran, so calling this while idle keeps
        // the old time.
        if (header.state == RefreshHeader.STATE_REFRESHING) {
            header.lastRefreshTime = System.currentTimeMillis();
        }
        header.state = RefreshHeader.STATE_PULL;
        header.visibleHeight = 0;
        loadingData = false;
        // Clearing noMore lets a refreshed list trigger load-more again.
        noMore = false;
        updatePadding();
    }

    public void loadMoreComplete() {
        loadingData = false;
        updatePadding();
    }

    /**
     * With true, the footer says there is nothing more and no load-more starts.
     */
    public void setNoMore(boolean noMore) {
        // Ends any load-more in flight whichever way the flag is set, so the footer then shows
        // only if noMore is true.
        loadingData = false;
        this.noMore = noMore;
        updatePadding();
    }

    /**
     * Tells the adapter that the row at position left listData, and that the rows after it moved up.
     */
    public <T> void notifyItemRemoved(List<T> listData, int position) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // listData is expected to have already lost the row, so its size is the new count.
        adapter.notifyItemRemoved(position);
        // Rebinds every row from position to the end, because their positions shifted; with 5 rows
        // left and position 2, rows 2 to 4 are rebound.
        adapter.notifyItemRangeChanged(position, listData.size() - position);
    }

    public void destroy() {
        stopScroll();
        // With no listener, canPull and onScrollStateChanged stop any further callbacks.
        loadingListener = null;
        header.state = RefreshHeader.STATE_PULL;
        header.visibleHeight = 0;
        loadingData = false;
    }

    private boolean footerShown() {
        // The footer shows while a load-more runs or once noMore is set, and never when load-more
        // is disabled.
        return loadingMoreEnabled && (loadingData || noMore);
    }

    private void updatePadding() {
        // Recomputed from the base paddings each time, so it can be called any number of times
        // without drift.
        setPadding(getPaddingLeft(), basePaddingTop + header.visibleHeight, getPaddingRight(),
                basePaddingBottom + (footerShown() ? footerHeight : 0));
        invalidate();
    }

    private boolean canPull() {
        // A pull counts only with a listener, outside a refresh, and when the list cannot scroll
        // further up.
        return pullRefreshEnabled && loadingListener != null && header.state != RefreshHeader.STATE_REFRESHING
                && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the padding changes that move the content do
                // not alter the measured travel.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    // A move that arrives without a tracked down seeds lastY, so its dy is 0
                    // instead of a jump.
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Only downward motion opens the band, but once it is open any motion resizes it,
                // so moving back up closes it.
                if (canPull() && (dy > 0 || header.visibleHeight > 0)) {
                    // Clamped at 0 so that pushing up can close the band but never make it
                    // negative.
                    header.visibleHeight = Math.max(0, header.visibleHeight + (int) (dy / DRAG_RATE));
                    header.state = header.visibleHeight >= refreshHeight ? RefreshHeader.STATE_RELEASE
                            : RefreshHeader.STATE_PULL;
                    updatePadding();
                    if (header.visibleHeight > 0) {
                        // Consuming the move while the band is open keeps the list from scrolling
                        // underneath; at 0 the event falls through to normal scrolling.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Released at or past the threshold: the band snaps to refreshHeight, the state
                // becomes REFRESHING and onRefresh runs once.
                if (header.state == RefreshHeader.STATE_RELEASE && loadingListener != null) {
                    header.state = RefreshHeader.STATE_REFRESHING;
                    header.visibleHeight = refreshHeight;
                    updatePadding();
                    loadingListener.onRefresh();
                } else if (header.state == RefreshHeader.STATE_PULL && header.visibleHeight > 0) {
                    header.visibleHeight = 0;
                    updatePadding();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks only when scrolling has settled, and only if no load-more, no-more or refresh is
        // in progress and there are children to inspect.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData || noMore
                || header.state == RefreshHeader.STATE_REFRESHING || getLayoutManager() == null
                || getChildCount() == 0) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        // Compares the last attached child with the adapter's last index; with 20 items, a last
        // child at position 19 triggers.
        if (getChildAdapterPosition(last) >= getLayoutManager().getItemCount() - 1) {
            loadingData = true;
            updatePadding();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        header.draw(canvas);
        if (footerShown()) {
            String text = getContext().getString(noMore ? R.string.xrv_no_more : R.string.xrv_loading_more);
            // Centres the footer text in the footerHeight band that sits just above the layout's
            // own bottom padding.
            float y = getHeight() - basePaddingBottom - footerHeight / 2f + textPaint.getTextSize() / 3;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
