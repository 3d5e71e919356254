/*
 * Wraps a subclass's real items in a looping ViewPager adapter. With two or more items, the page
 * list holds a copy of the last item, then the real items, then a copy of the first. When
 * scrolling settles on either copy, the pager jumps without animation to the matching real page.
 * notifyDataSetChanged rebuilds this layout from getRealCount and getRealItem, and when there is
 * more than one real item it moves to the first real page; in every non-empty case it restarts
 * auto-scroll. Auto-scroll is a main-thread Handler loop in which each run advances one page and
 * posts itself again until stopAutoScroll removes it. The wrap and the real-page reports only
 * happen if the adapter receives the pager's page-change callbacks.
 */
package com.solrino.basemodule.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.viewpager.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 循环滚动的PagerAdapter
 */
public abstract class InfinitePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private static final int DEFAULT_INTERVAL = 3000;

    protected final ViewPager pager;
    private int intervalMillis = DEFAULT_INTERVAL;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScrolling;
    private Runnable autoScrollTask;
    private final List pages = new ArrayList<>();
    private final List<View> pageViews = new LinkedList<>();
    private int pendingRefreshCount;

    public InfinitePagerAdapter(ViewPager pager) {
        this.pager = pager;
        // On a CustomViewPager, touching down pauses auto-scroll, and lifting the finger starts it
        // again with a full interval.
        if (pager instanceof CustomViewPager) {
            ((CustomViewPager) pager).setOnCustomTouchListener(new CustomViewPager.OnCustomTouchListener() {
                @Override
                public void onTouchDown() {
                    stopAutoScroll();
                }

                @Override
                public void onTouchUp() {
                    startAutoScroll();
                }
            });
        }
    }

    /**
     * A zero or negative value falls back to 3000 ms. The new value applies from the next
     * scheduled step.
     */
    public void setInterval(int millis) {
        intervalMillis = millis;
        if (intervalMillis <= 0) {
            intervalMillis = DEFAULT_INTERVAL;
        }
    }

    public void startAutoScroll() {
        // Calling start again while scrolling is already running leaves the pending step
        // untouched.
        if (!autoScrolling) {
            scheduleAutoScroll();
            autoScrolling = true;
        }
    }

    public void stopAutoScroll() {
        if (!autoScrolling) {
            return;
        }
        if (autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
        autoScrolling = false;
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Example with three real items: the pages are [r2, r0, r1, r2, r0]. Position 0 maps to
        // real 2, position 4 maps to real 0, and positions 1 to 3 map to real 0 to 2. With one
        // real item, the single position maps to 0.
        int realPosition;
        if (position == 0) {
            realPosition = getRealCount() - 1;
        } else if (position == pages.size() - 1) {
            realPosition = 0;
        } else {
            realPosition = position - 1;
            if (realPosition < 0 || realPosition >= pages.size() || !(realPosition < pages.size() - 1)) {
                realPosition = 0;
            }
        }
        // The view last kept for this position, or null, is offered to the subclass for reuse. The
        // returned view also serves as the page's key object.
        View view = createRealView(realPosition, pageViews.get(position), container);
        pageViews.set(position, view);
        container.addView(pageViews.get(position));
        return pageViews.get(position);

    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getRealCount();
        if (count <= 0) {
            return;
        }

        if (count == 1) {
            if (count != pages.size()) {
                pages.clear();
                pages.add(getRealItem(0));
            }

            if (count != pageViews.size()) {
                pageViews.clear();
                pageViews.add(null);
            }
        } else if (count > 1) {
            // The pages and the view slots are rebuilt only when their size no longer equals count
            // plus two. The view slots start as null.
            if (count + 2 != pages.size()) {
                pages.clear();
                pages.add(getRealItem(count - 1));
                for (int i = 0; i < count; i++) {
                    pages.add(getRealItem(i));
                }
                pages.add(getRealItem(0));
            }

            if (count + 2 != pageViews.size()) {
                pageViews.clear();
                for (int i = 0; i < pages.size(); i++) {
                    pageViews.add(null);
                }
            }
        }

        // During the refresh, ViewPager asks getItemPosition about each page it holds. Up to this
        // many answers are POSITION_NONE, so those pages are destroyed and built again.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
        if (getCount() != 1) {
            pager.setCurrentItem(1, false);
        }

        // Stopping and then starting makes the timer restart from a full interval.
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    public final int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Only real pages are reported, shifted down by one; the end copies are not reported.
        if (position > 0 && position < pages.size() - 1) {
            onRealPageSelected(position - 1);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // More than three pages means at least two real items. With three real items, settling on
        // 0 jumps to 3, and settling on 4 jumps to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && pages.size() > 3) {
            if (pager.getCurrentItem() == 0) {
                pager.setCurrentItem(pages.size() - 2, false);
            } else if (pager.getCurrentItem() == pages.size() - 1) {
                pager.setCurrentItem(1, false);
            }
        }
    }

    protected void scheduleAutoScroll() {
        if (autoScrollTask == null) {
            // The task holds the adapter only weakly, so a pending post does not keep the adapter
            // reachable.
            autoScrollTask = new AutoScrollTask(this);
        }
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, intervalMillis);
    }

    protected void scrollToNext() {
        int current = pager.getCurrentItem();
        // Advances only from a real page. From the last real page it lands on the copy of the
        // first item, and the idle callback then snaps to position 1.
        if (current > 0 && current < pages.size() - 1) {
            pager.setCurrentItem(current + 1, true);
        }
        scheduleAutoScroll();
    }

    public abstract View createRealView(int position, View convertView, ViewGroup parent);

    public abstract int getRealCount();

    public abstract Object getRealItem(int position);

    public abstract void onRealPageSelected(int position);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private static class AutoScrollTask implements Runnable {
        private WeakReference<InfinitePagerAdapter> adapterRef;

        public AutoScrollTask(InfinitePagerAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void run() {
            InfinitePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            adapter.scrollToNext();
        }
    }
}
