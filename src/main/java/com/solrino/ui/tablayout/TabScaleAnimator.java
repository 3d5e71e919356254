/*
 * Scales KilaTabLayout tab custom views in step with ViewPager scrolling, driven from
 * onPageScrolled because transformPage does nothing. The constructor registers for tab and
 * page-change events and sends scaleFactor to the tab layout. During a drag, the direction of
 * successive pixel offsets decides which neighbouring tab grows and which shrinks. Otherwise the
 * selected and reselected indices recorded by the tab callbacks choose the pair, and scroll-state
 * changes switch between the two modes.
 */
package com.solrino.ui.tablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 由KilaTabLayout特有的setTabScale和viewpager和tablayout互相影响产生的特殊动画（Tab缩放动画）
 */
public class TabScaleAnimator
        implements ViewPager.PageTransformer, KilaTabLayout.OnTabChangeListener,
        ViewPager.OnPageChangeListener {
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the previous positionOffsetPixels, not a page index. A value of 0 counts as "no
     * earlier sample".
     */
    private int lastPosition = 0;
    /**
     * The extra scale on top of 1 for the enlarged tab, so 0.7 gives a full size of 1.7.
     */
    private float scaleFactor = 0.7f;

    private boolean dragging = false;

    private int reselectedTabIndex = 0;

    private int selectedTabIndex = 0;

    public TabScaleAnimator(KilaTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setTabScale(scaleFactor);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Enlarges a single tab to its full size, with no partner that shrinks.
     */
    private void scaleTab(int index) {
        KilaTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                tabView.setPivotX(tabView.getMeasuredWidth() / 2.0f);
                tabView.setPivotY(tabView.getMeasuredHeight());
                tabView.setScaleY(1f + scaleFactor);
                tabView.setScaleX(1f + scaleFactor);
            }
        }
    }

    /**
     * from shrinks from 1 + scaleFactor by value, and to grows from 1 by value. With a factor of
     * 0.7 and value 0.35, both tabs end at 1.35. Nothing happens if either tab or either custom
     * view is missing.
     */
    private void scaleTabPair(int from, int to, float value) {
        if (tabLayout == null) {
            return;
        }

        KilaTabLayout.Tab fromTab = tabLayout.getTabAt(from);
        KilaTabLayout.Tab toTab = tabLayout.getTabAt(to);
        if (fromTab == null || toTab == null) {
            return;
        }
        View fromTabView = fromTab.getCustomView();
        View endTabView = toTab.getCustomView();

        if (fromTabView != null && endTabView != null) {

            fromTabView.setPivotX(fromTabView.getMeasuredWidth() / 2.0f);
            fromTabView.setPivotY(fromTabView.getMeasuredHeight());
            endTabView.setPivotX(endTabView.getMeasuredWidth() / 2.0f);
            endTabView.setPivotY(endTabView.getMeasuredHeight());
            fromTabView.setScaleY(1f + scaleFactor - value);
            fromTabView.setScaleX(1f + scaleFactor - value);
            endTabView.setScaleX(1f + value);
            endTabView.setScaleY(1f + value);
        }
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {
        reselectedTabIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        selectedTabIndex = tab.getPosition();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            dragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dragging) {
            // Skips the first sample after a drag starts and any settled offset, because neither
            // gives a direction.
            if (lastPosition != 0 && positionOffset != 0) {
                // Falling pixels mean the earlier page is coming in, so it grows. An offset of
                // 0.25 gives it 1 + 0.75 × 0.7 = 1.525.
                if (lastPosition > positionOffsetPixels) {
                    scaleTabPair(position + 1, position, (1 - positionOffset) * scaleFactor);
                } else if (lastPosition < positionOffsetPixels) {
                    scaleTabPair(position, position + 1, positionOffset * scaleFactor);
                }
            }

            // Recorded on every drag callback, so the next one can compare against it.
            lastPosition = positionOffsetPixels;
        } else {  // 非拖拽时按选中和重选的tab缩放
            // Moving forward: the pager reports selected - 1 while it slides and selected once it
            // settles at offset 0.
            if (selectedTabIndex > reselectedTabIndex) {
                if (position == selectedTabIndex && positionOffset == 0) {
                    scaleTabPair(reselectedTabIndex, selectedTabIndex, scaleFactor);
                } else if (position == selectedTabIndex - 1) {
                    // For example, offset 0.5 with a factor of 0.7 grows the target tab to 1.35.
                    scaleTabPair(reselectedTabIndex, selectedTabIndex, positionOffset * scaleFactor);
                }
            } else if (selectedTabIndex < reselectedTabIndex) {
                // Moving backward: position stays equal to selected while the offset falls from 1
                // toward 0, hence 1 - offset.
                if (position == selectedTabIndex && positionOffset == 0) {
                    scaleTabPair(reselectedTabIndex, selectedTabIndex, scaleFactor);
                } else if (position == selectedTabIndex) {
                    scaleTabPair(reselectedTabIndex, selectedTabIndex, (1 - positionOffset) * scaleFactor);
                }
            } else {
                // When the indices are equal, only tab 0 at rest is enlarged, which covers the
                // initial state.
                if (selectedTabIndex == 0 && positionOffset == 0) {
                    scaleTab(selectedTabIndex);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void transformPage(@NonNull View view, float position) {

    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Sends the new factor to the tab layout. Tab views already scaled keep their scale until the
     * next scroll callback.
     */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;

        if (tabLayout != null) {
            tabLayout.setTabScale(scaleFactor);
        }
    }

}
