/*
 * Carousel that keeps item data in a BannerAdapter and shows pages through a ViewPager2 with an
 * indicator row laid over it. setBannerData hands the items to the adapter, reads the item count
 * back from it, jumps the pager to a far-off start page and rebuilds one dot per item. Each pager
 * callback turns a page number into an item index through the adapter before the dots are
 * recoloured and the listeners hear it. Auto play is a runnable that reposts itself on this view's
 * handler while the autoPlaying flag is set. setAdapter must come before any data.
 */
package com.solrino.ui.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of banner items: a ViewPager2 fed by a BannerAdapter, with a row of dots for the
 * items at its bottom left. With more than one item it turns on by itself every autoPlayInterval
 * milliseconds between startAutoPlay and stopAutoPlay. Page listeners hear item indexes.
 */
public class BannerView<T> extends FrameLayout {
    private static final int DEFAULT_INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final LinearLayout indicator;
    private final List<OnBannerPageChangeListener> pageChangeListeners = new ArrayList<>();
    private BannerAdapter<T> adapter;
    private int autoPlayInterval = DEFAULT_INTERVAL_MS;
    private float widthHeightRatio;
    private boolean autoPlaying;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // The flag check ends a tick already queued when stopAutoPlay ran. With one item or
            // none the loop does not repost, so it stays stopped until startAutoPlay is called
            // again.
            if (autoPlaying && getDataCount() > 1) {
                // Moves one page forward with animation; the far-off start page leaves room for
                // further pages.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                // autoPlayInterval is read on each tick, so a new interval takes effect from the
                // next turn.
                postDelayed(this, autoPlayInterval);
            }
        }
    };

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A copy is iterated so that a listener can add or remove listeners from inside its
            // callback without breaking the loop.
            for (OnBannerPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The dots are recoloured before the listeners run, so they already show the new item.
            updateIndicator();
            for (OnBannerPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageSelected(realPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnBannerPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        // The pager is added first, so the FrameLayout draws the indicator row above it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        // Registered once here, so the dots and the listeners follow every page change for the
        // life of the view.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    public void setAdapter(BannerAdapter<T> adapter) {
        this.adapter = adapter;
        // Without this adapter, setBannerData does nothing.
        viewPager.setAdapter(adapter);
    }

    public BannerAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * Shows items from the first; with more than one, the pager starts far from page 0 so that it
     * can also turn back.
     */
    public void setBannerData(List<T> items) {
        // With no adapter the items are dropped and the pager and dots stay as they were.
        if (adapter == null) {
            return;
        }
        adapter.setData(items);
        int count = getDataCount();
        // The start is the largest multiple of count not above Integer.MAX_VALUE / 2. For example,
        // count 4 gives 1073741823 - 3 = 1073741820.
        int start = count > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count : 0;
        // Jumps without animation, so no pages scroll past on screen.
        viewPager.setCurrentItem(start, false);
        buildIndicator(count);
    }

    /**
     * The same as setBannerData.
     */
    public void setData(List<T> items) {
        setBannerData(items);
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getDataCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    public void addPageChangeListener(OnBannerPageChangeListener listener) {
        // Null and repeated registrations are ignored, so a listener added through several of the
        // aliases below still hears each event once.
        if (listener != null && !pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
        }
    }

    /**
     * The same as addPageChangeListener.
     */
    public void addExposureListener(OnBannerPageChangeListener listener) {
        addPageChangeListener(listener);
    }

    /**
     * The same as addPageChangeListener.
     */
    public void setExposureReporter(OnBannerPageChangeListener listener) {
        addPageChangeListener(listener);
    }

    /**
     * The same as addPageChangeListener.
     */
    public void setBannerListener(OnBannerPageChangeListener listener) {
        addPageChangeListener(listener);
    }

    public void setAutoPlayInterval(int intervalMs) {
        this.autoPlayInterval = intervalMs;
    }

    public void startAutoPlay() {
        // Clearing a pending tick first keeps repeated calls from running two loops at once.
        removeCallbacks(autoPlay);
        autoPlaying = true;
        // The first turn comes one full interval after the call, not at once.
        postDelayed(autoPlay, autoPlayInterval);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlay);
    }

    /**
     * Stops turning and lets go of the listeners.
     */
    public void release() {
        stopAutoPlay();
        // Listeners can be added again afterwards, and startAutoPlay still works.
        pageChangeListeners.clear();
    }

    /**
     * Width divided by height; above 0, the height follows the width.
     */
    public void setWidthAndHeightRatio(float ratio) {
        this.widthHeightRatio = ratio;
        requestLayout();
    }

    public void setIndicatorMargins(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At the default 0, or with any ratio not above 0, measuring is left to FrameLayout.
        if (widthHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is the width divided by the ratio, truncated. For example, width 1080 at
            // ratio 2.0 gives an exact height of 540.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / widthHeightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending tick is removed and autoPlaying stays set, so nothing turns again until
        // startAutoPlay is called.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private int realPosition(int page) {
        // With no adapter the page number is passed on unchanged.
        return adapter == null ? page : adapter.getRealPosition(page);
    }

    private void buildIndicator(int count) {
        indicator.removeAllViews();
        // Zero or one item leaves the row empty.
        if (count <= 1) {
            return;
        }
        // Dots are 6 dp square. At density 3.0 that is 18 px, with a 9 px end margin from size /
        // 2.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd(size / 2);
            indicator.addView(dot, lp);
        }
        // Colours the new dots for the current page at once, without waiting for a page change.
        updateIndicator();
    }

    private void updateIndicator() {
        // Dot i stands for item i, so the selected index is the item index, not the page number.
        int selected = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The cast holds because buildIndicator is the only place that adds children, each
            // with a GradientDrawable background.
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            // White for the shown item, half-transparent white for the others.
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }
}
