/*
 * Inflates a tab bar above a pager and wires the two together, for subclasses to fill with
 * fragments. createView finds the views and styles the tab bar, choosing either a wavy-indicator
 * or a scaled-text tab layout resource. setupPages then builds the adapter, puts that layout into
 * every tab and attaches a TabTextScaleHelper that scales tab text while paging. pagerAdapter and
 * pageTransformer stay null until setupPages succeeds, so addTab, getTabCount and subclass code
 * that uses them need it to have run first.
 */
package com.solrino.collect.search.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.common.view.BasePresenter;
import com.solrino.common.view.CommonFragmentPagerAdapter;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.CustomViewPager;
import ui.util.TabStyles;

import java.util.List;

public class TabPagerWidget extends BasePresenter<List<Fragment>> {
    protected View coordinatorLayout;
    protected KilaTabLayout tabLayout;
    protected CustomViewPager viewPager;
    protected TabTextScaleHelper pageTransformer;
    protected CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Layout resource chosen in setupTabLayout and used as every tab's custom view in setupPages
     * and refreshTabs.
     */
    private int tabStyleRes;

    public TabPagerWidget(BaseActivity activity) {
        super(activity);
    }

    /**
     * With the wavy indicator, the default indicator is hidden (height 0) and the bar is 48dp with
     * no bottom padding. Otherwise tabs use scaled text with 8dp bottom padding in a 55dp bar.
     * This runs from createView before any adapter exists, so tabStyleRes is set before setupPages
     * reads it.
     */
    private void setupTabLayout() {
        int bottomPadding;
        int newHeight;
        if (useWavyIndicator()) {
            tabStyleRes = AppResources.LayoutRes.search_layout_wavy_indicator;
            tabLayout.setSelectedTabIndicatorHeight(0);
            bottomPadding = 0;
            newHeight = DensityUtils.dp2px(48);
        } else {
            tabStyleRes = AppResources.LayoutRes.tab_scale_text;
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(1);
            tabLayout.setNeedSwitchAnimation(true);
            bottomPadding = DensityUtils.dp2px(8);
            newHeight = DensityUtils.dp2px(55);
        }
        tabLayout.setPadding(0, 0, 0, bottomPadding);
        ViewGroup.LayoutParams tabParams = tabLayout.getLayoutParams();
        if (tabParams != null) {
            tabParams.height = newHeight;
            tabLayout.setLayoutParams(tabParams);
        }

        boolean is14 = ClientStatusChecker.getInstance().is14();
        TabStyles.applyIndicatorStyle(tabLayout,
                is14,
                true,
                false, DensityUtils.dp2px(19), DensityUtils.dp2px(1), 0.0F, 0.0F,
                AppResources.Color2.color_divider_210537);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Called after addTab. Rebuilds every tab's custom view, then pre-scales the selected tab to
     * 1.4, which is 1 plus the 0.4 tab scale set in setupPages. That matches the size the page
     * transformer gives a tab at rest. The pivot is twice the view height, a point below the view,
     * so the view grows upward from below.
     */
    private void refreshTabs() {
        KilaTabLayout.Tab tab;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            // Re-applies the chosen tab style layout to every tab.
            if (tab != null) tab.setCustomView(tabStyleRes);
        }
        tabLayout.updateTabViews();
        int currPos = viewPager.getCurrentItem();
        tab = tabLayout.getTabAt(currPos);
        if (tab != null && tab.getCustomView() != null) {
            View selectedView = tab.getCustomView();
            selectedView.setPivotX(selectedView.getMeasuredWidth() / 2f);
            selectedView.setPivotY(selectedView.getMeasuredHeight() * 2);
            selectedView.setScaleY(1.4f);
            selectedView.setScaleX(1.4f);
        }

        // Keeps every page alive, so switching tabs never destroys a fragment and its loaded
        // results.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    public void setOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    @Override
    protected void onActivityDestroy() {
    }

    @Override
    protected View createView() {
        View view = View.inflate(activity, AppResources.LayoutRes.widget_tab_viewpager, null);
        this.coordinatorLayout = view.findViewById(AppResources.IdRes.coordinator_layout);
        this.tabLayout = view.findViewById(AppResources.IdRes.hoverContainer);
        this.viewPager = view.findViewById(AppResources.IdRes.mainContainer);

        if (ClientStatusChecker.getInstance().is14()) {
            // 设置tab父布局的背景色
            coordinatorLayout.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color2.color_FCF7FF, null));
        }

        setupTabLayout();
        return view;
    }

    /**
     * A null fragment or empty title is ignored. Needs setupPages to have created pagerAdapter
     * first.
     */
    public void addTab(String title, BaseFragment fragment) {
        if (fragment == null || TextUtils.isEmpty(title)) {
            return;
        }
        pagerAdapter.addFragment(title, fragment);
        refreshTabs();
    }

    public void applyTextStyles() {
        if (pageTransformer != null) pageTransformer.refreshTextColors();
    }

    /**
     * Out-of-range positions are ignored, with the range taken from the adapter's page count. Valid
     * positions scroll smoothly.
     */
    public void setCurrentItem(int pos) {
        if (viewPager == null || tabLayout == null) {
            return;
        }
        int size = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        if (pos < 0 || pos >= size) {
            return;
        }
        viewPager.setCurrentItem(pos, true);
    }

    public int getTabCount() {
        return pagerAdapter.getCount();
    }

    /**
     * Returns null before the pager or adapter exist; otherwise returns the fragment at the
     * pager's current index.
     */
    public BaseFragment getCurrentFragment() {
        if (viewPager == null || pagerAdapter == null) {
            return null;
        }
        int index = viewPager.getCurrentItem();
        return pagerAdapter.getItem(index);
    }

    /**
     * Returns -1 when the view has not been created yet.
     */
    public int getCurrentIndex() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }

        return -1;
    }

    /**
     * Subclasses can override this to choose between the two tab styles in setupTabLayout; by
     * default it follows the is801 client check.
     */
    protected boolean useWavyIndicator() {
        return ClientStatusChecker.getInstance().is801();
    }

    /**
     * Does nothing when the activity is invalid or either list is null or empty. Each call
     * replaces the adapter and creates a new TabTextScaleHelper, dropping the previous helper's
     * state.
     */
    public void setupPages(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
        if (isActivityInvalid() || fragmentList == null || fragmentList.size() == 0 || titleList == null || titleList.size() == 0) {
            return;
        }

        pagerAdapter = new CommonFragmentPagerAdapter(fm, fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // assign tab style
        KilaTabLayout.Tab t;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            t = tabLayout.getTabAt(i);
            if (t != null) {
                t.setCustomView(tabStyleRes);
            }
        }
        tabLayout.updateTabViews();
        // set for animation
        pageTransformer = new TabTextScaleHelper(tabLayout, viewPager, fragmentList, 0);
        pageTransformer.setTabScale(0.4f);
        viewPager.setPageTransformer(false, pageTransformer);
    }

}
