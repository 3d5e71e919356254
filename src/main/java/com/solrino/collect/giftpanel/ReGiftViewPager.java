/*
 * Stacks a ViewPager that takes the free height above a centred row of dots. setPageCount rebuilds
 * the dots. markPage recolours them with drawables from GiftPageConfig whenever the page changes,
 * the adapter is set or the count is set.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A tab's pages of gifts with a dot for each page under them, the current page's dot picked.
 */
public class ReGiftViewPager extends LinearLayout {

    public final ViewPager pagerView;
    private final LinearLayout indicator;

    public ReGiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pagerView = new ViewPager(context);
        // A height of 0 with weight 1 lets the pager fill whatever height the indicator leaves.
        addView(pagerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pagerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPage(position);
            }
        });
    }

    /**
     * One dot a page; a single page shows none.
     */
    public void setPageCount(int count) {
        indicator.removeAllViews();
        if (count <= 1) {
            return;
        }
        // Each dot is 6dp with a 3dp margin on every side, for example 18px dots at density 3.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            indicator.addView(dot, params);
        }
        // The current page is marked at once, because no page-change event follows a rebuild.
        markPage(pagerView.getCurrentItem());
    }

    public void setAdapter(ReGiftPagerAdapter<?> adapter) {
        pagerView.setAdapter(adapter);
        markPage(pagerView.getCurrentItem());
    }

    private void markPage(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int drawable = i == position ? GiftPageConfig.getIndicatorSelected() : GiftPageConfig.getIndicatorNormal();
            // 0 means GiftPageConfig was given no drawable, so the dot keeps its previous
            // background.
            if (drawable != 0) {
                indicator.getChildAt(i).setBackgroundResource(drawable);
            }
        }
    }
}
