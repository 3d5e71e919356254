/*
 * Links a KilaTabLayout to a ViewPager of fragments so that tab custom views grow and shrink as
 * pages slide. The constructor registers this object for tab and page-change events, but it does
 * not install it as the pager's page transformer, so that is left to the caller. transformPage
 * maps each page view to its fragment index, finds the tab at that index, and scales it by the
 * page's distance from the centre. The tab callbacks record the selected and reselected indices,
 * and the scroll-state callback sets a dragging flag; together they decide which pages may rescale
 * their tab.
 */
package com.solrino.ui.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KilaTabLayout 和 PagerTransformer、OnPageChangeListener同步
 * 实现viewpager滑动的同时实现title变化
 */
public class FragmentTabSyncListener
        implements ViewPager.PageTransformer, KilaTabLayout.OnTabChangeListener,
        ViewPager.OnPageChangeListener {

    /**
     * Used whenever tabScale is still 0.
     */
    private static final float DEFAULT_SCALE = 0.7f;
    protected KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private int reselectedTabIndex = 0;

    private int selectedTabIndex;

    /**
     * The order of this list must match the tab order, because a fragment's index is used directly
     * in getTabAt.
     */
    public List<BaseFragment> fragments;

    //为了减少indexOfView的查询耗时，做了个缓存
    private Map<View, Integer> viewIndexCache = new HashMap<>();

    /**
     * Zero means "unset", so setting 0 restores DEFAULT_SCALE rather than disabling the scaling.
     */
    private float tabScale;

    public FragmentTabSyncListener(KilaTabLayout tabLayout, ViewPager viewPager, List<BaseFragment> fragments) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.fragments = fragments;
        tabLayout.addOnTabChangeListener(this);
        // Sends the scale to the tab layout so that the size of the selected tab agrees with the
        // page animation.
        tabLayout.setTabScale(getTabScale());
        viewPager.addOnPageChangeListener(this);
    }

    public float getTabScale() {
        return tabScale == 0 ? DEFAULT_SCALE : tabScale;
    }

    public void setTabScale(float scale) {
        this.tabScale = scale;
        tabLayout.setTabScale(getTabScale());
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        // Cached view-to-index entries belong to the old list, so they are dropped.
        viewIndexCache.clear();
    }

    /**
     * Searches the fragments' root views by identity and caches only the hits. A view that is not
     * in the list is searched again on every call and returns -1.
     */
    private int indexOfView(View view) {
        Integer cacheIndex = viewIndexCache.get(view);
        if (cacheIndex == null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getView() == view) {
                    viewIndexCache.put(view, i);
                    return i;
                }
            }

            return -1;
        }
        return cacheIndex;
    }


    // 为true时所有页面都会同步缩放tab，否则只处理选中和重选的tab
    private boolean dragging = false;

    /**
     * When a drag starts, this listener removes itself from tab changes, so tab selections caused
     * by the swipe cannot clear dragging. At idle it clears dragging if it is still registered;
     * otherwise it registers again and leaves dragging true.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (tabLayout.hasOnTabChangeListener(this)) {
                dragging = false;
            } else {
                tabLayout.addOnTabChangeListener(this);
                dragging = true;
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            tabLayout.removeOnTabChangeListener(this);
            dragging = true;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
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
        // A tab click ends full-page scaling, so only the selected and reselected tabs animate.
        dragging = false;
        selectedTabIndex = tab.getPosition();
    }

    /**
     * 用户设置是否不执行任何transform操作
     *
     * @param value the property value
     * @return whether we should skip the transform
     */
    protected boolean shouldSkipTransform(View view, int position, float value) {
        return false;
    }

    @Override
    public void transformPage(View view, float position) {
        int viewIndex = indexOfView(view);
        if (viewIndex == -1) {
            return;
        }

        // When not dragging, pages that match neither the selected nor the reselected tab leave
        // their tabs alone, so a multi-page jump does not scale the tabs it passes.
        if (!dragging && viewIndex != reselectedTabIndex && viewIndex != selectedTabIndex) {
            return;
        }
        KilaTabLayout.Tab tab = tabLayout.getTabAt(viewIndex);
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        // A subclass hook that can veto scaling for this tab.
        if (shouldSkipTransform(tabView, viewIndex, position)) {
            return;
        }
        TextView tabTextView = tabView.findViewById(android.R.id.text1);
        // Pivots at the bottom centre, so the tab grows upward from its base.
        tabView.setPivotX(tabView.getMeasuredWidth() / 2.0f);
        tabView.setPivotY(tabView.getMeasuredHeight());

        // The page is fully off to the left: reset the scale and hide the image.
        if (position <= -1) {
            tabView.setScaleY(1f);
            tabView.setScaleX(1f);
            View iv_image = tabView.findViewById(resources.R.id.iv_image);
            if(iv_image != null)
                iv_image.setVisibility(View.GONE);
        } else if (position <= 0) {
            // Scale is 1 + tabScale × (1 + position). With the default 0.7, position -0.5 gives
            // 1.35 and the centred page gives 1.7.
            tabView.setScaleY(1f + getTabScale() * (1f + position));
            tabView.setScaleX(1f + getTabScale() * (1f + position));
            // The image becomes visible only when the page sits exactly in the centre.
            if (position == 0) {
                View iv_image = tabView.findViewById(resources.R.id.iv_image);
                if(iv_image != null)
                    iv_image.setVisibility(View.VISIBLE);
            }
        } else if (position < 1) {
            // Mirrors the left side, so position 0.5 also gives 1.35 with the default scale.
            tabView.setScaleY(1f + getTabScale() * (1f - position));
            tabView.setScaleX(1f + getTabScale() * (1f - position));
            if (position == 1) {
                View iv_image = tabView.findViewById(resources.R.id.iv_image);
                if(iv_image != null)
                    iv_image.setVisibility(View.VISIBLE);
            }
        } else {
            // The page is fully off to the right: reset the scale and hide the image.
            tabView.setScaleY(1f);
            tabView.setScaleX(1f);
            View iv_image = tabView.findViewById(resources.R.id.iv_image);
            if(iv_image != null)
                iv_image.setVisibility(View.GONE);
        }
    }
}
