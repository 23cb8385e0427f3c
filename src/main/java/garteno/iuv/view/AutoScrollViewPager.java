/*
 * A Handler on the main looper reposts scrollTask every interval milliseconds, and each run moves
 * one page forward with animation. startAutoScroll sets the autoScroll flag and schedules the
 * first run. Detaching from the window cancels the pending run, and attaching again reschedules it
 * only while the flag is still set.
 */
package garteno.iuv.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：startAutoScroll() 之后每隔 interval 毫秒翻到下一页，
 * cycle 为 true 时从最后一页回到第一页，否则停在最后一页。
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 2000;
    private boolean cycle = false;
    private boolean autoScroll = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or at most one page nothing moves, but the task keeps rescheduling
            // itself.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Example with 3 pages: from page 2 next is 3; with cycle it wraps to 0, without
                // it autoScroll is cleared and the task returns without reposting, which ends
                // scrolling for good until startAutoScroll is called.
                if (next >= adapter.getCount()) {
                    if (!cycle) {
                        autoScroll = false;
                        return;
                    }
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing any pending run first keeps repeated calls from stacking several tasks on the
        // handler.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    // 离开窗口时停止轮播，重新显示时继续
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
