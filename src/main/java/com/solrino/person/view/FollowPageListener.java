/*
 * Copies each page selection of the pager this listens on onto followPager; scroll progress and
 * scroll state are ignored, so only selected pages are mirrored.
 */
package com.solrino.person.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a second pager on the page this pager settles on.
 */
public class FollowPageListener implements ViewPager.OnPageChangeListener {

    private final ViewPager followPager;

    public FollowPageListener(ViewPager followPager) {
        this.followPager = followPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the call when followPager already shows that page.
        if (followPager != null && followPager.getCurrentItem() != position) {
            followPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
