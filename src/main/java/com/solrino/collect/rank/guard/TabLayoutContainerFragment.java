/*
 * An abstract fragment that hosts child fragments in a BottomSheetViewPager tied to a
 * KilaTabLayout. Subclasses supply the titles, fragments and default tab, then call setupTabs,
 * which builds the pager adapter and styles the tabs. getTabTextColor picks the style: white means
 * room style, with no indicator and dark or grey tab text, while any other colour keeps a coloured
 * indicator and a scale page transform. currentTab follows the selection and is set to the default
 * tab only when needInitTabs is true or no adapter exists yet. Optional top and bottom views come
 * from createTopView and createBottomView.
 */
package com.solrino.collect.rank.guard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleAnimator;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import logging.Logger2;
import res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 该Fragment实现Tab的切换, 如果需要扩展个性化界面,
 * 请重写{@link #createTopView()}, {@link #createBottomView()}
 */

public abstract class TabLayoutContainerFragment extends BaseMVPFragment implements View.OnClickListener,
        KilaTabLayout.OnTabChangeListener {

    private KilaTabLayout tabLayout;

    protected ImageView invisibleModeIcon;
    protected TextView invisibleModeText;

    /**
     * initTabData refills these from getTitles and getFragments every time setupTabs runs.
     */
    protected ArrayList<String> tabTitles;
    protected ArrayList<BaseFragment> tabFragments;

    protected BottomSheetViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    protected int currentTab = 0;
    /**
     * True at start and after resetTabInit. initTabData then applies getDefaultTab once and clears
     * it, so later setupTabs calls keep the current tab.
     */
    private boolean needInitTabs = true;

    protected View invisibleContainer;
    private FrameLayout bottomContainer;
    private FrameLayout topContainer;

    private static final float PAGE_SCALE_FACTOR = 0.25f;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.rank_fragment_tablayout_container, parent, false);
        bindViews(rootView);
        return rootView;
    }

    private void initTabData() {
        tabTitles = getTitles();
        tabFragments = getFragments();
        // With null or empty lists, currentTab is left as it is. setupTabs still builds an
        // adapter, which then falls back to its own empty lists.
        if (tabTitles == null || tabTitles.isEmpty() || tabFragments == null || tabFragments.isEmpty()) {
            return;
        }

        // On the first setupTabs call pagerAdapter is still null here, because it is assigned only
        // after initTabData returns.
        if (needInitTabs || pagerAdapter == null) {
            currentTab = getDefaultTab();
            needInitTabs = false;
        }
    }

    protected abstract ArrayList<String> getTitles();

    protected abstract int getDefaultTab();

    protected abstract ArrayList<BaseFragment> getFragments();

    private void bindViews(View rootView) {
        viewPager = (BottomSheetViewPager) rootView.findViewById(R.id.view_pager);

        tabLayout = (KilaTabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);

        bottomContainer = (FrameLayout) rootView.findViewById(R.id.fl_bottom_container);
        topContainer = (FrameLayout) rootView.findViewById(R.id.fl_top_container);

        invisibleContainer = rootView.findViewById(R.id.container_invisible_mode);
        invisibleModeIcon = (ImageView) rootView.findViewById(R.id.iv_invisible_mode);
        invisibleModeIcon.setOnClickListener(this);
        invisibleModeText = (TextView) rootView.findViewById(R.id.tv_invisible_mode);

        // createTopView is called twice, and the view added is the one returned by the second
        // call.
        if (createTopView() != null) {
            topContainer.setVisibility(View.VISIBLE);
            topContainer.addView(createTopView());
        }  else {
            topContainer.setVisibility(View.GONE);
        }
        if (createBottomView() != null) {
            // The bottom container's visibility is not changed here; it only receives the view.
            bottomContainer.addView(createBottomView());
        }
    }

    protected View createTopView() {
        return null;
    }

    protected View createBottomView() {
        return null;
    }

    protected void onInvisibleModeToggled(boolean isOpen) {

    }

    public int getSelectedTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }

    public void resetTabInit() {
        needInitTabs = true;
    }

    protected void setupTabs() {
        initTabData();
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        int tabTextColor = getTabTextColor();
        // With the default Color.BLACK this is false, which gives a 4 dp color_FF8383 indicator
        // and a TabScaleAnimator with scale factor 0.25.
        boolean isRoomStyle = tabTextColor == Color.WHITE;
        tabLayout.setSelectedTabIndicatorHeight(isRoomStyle ? 0 : DensityUtils.dpToPx(getContext(), 4.0F));
        tabLayout.setSelectedTabIndicatorColor(isRoomStyle ? 0 : getResources().getColor(R.color.color_FF8383));
        if (!isRoomStyle) {
            TabScaleAnimator scaleAnimator = new TabScaleAnimator(tabLayout, viewPager);
            scaleAnimator.setScaleFactor(PAGE_SCALE_FACTOR);
            viewPager.setPageTransformer(false, scaleAnimator);
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(TabTitleFormatter.format(tab.getText()));
                if (isRoomStyle) {
                    // In room style the tab at currentTab gets color_27292B and the other tabs get
                    // color_989A9B, in place of white. Other styles colour every tab with
                    // getTabTextColor.
                    tabTextColor = getResources().getColor(i == currentTab ? R.color.color_27292B : R.color.color_989A9B);
                    tab.setCustomView(R.layout.rank_room_tab_container_rect);
                } else {
                    tab.setCustomView(R.layout.rank_tab_container_default);
                }
                // Both custom tab layouts must contain an android.R.id.text1 TextView, or the
                // calls on tvTab fail.
                TextView tvTab = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tvTab.setTextColor(tabTextColor);
            }
        }
        tabLayout.refreshTabs();
        // The pager is moved to currentTab only after every tab has been styled.
        viewPager.setCurrentItem(currentTab);

    }

    @ColorInt
    protected int getTabTextColor() {
        return Color.BLACK;
    }

    public void setScrollable(boolean scrollable) {
        // Before createContentView has bound the views, the call is ignored.
        if (viewPager == null) {
            return;
        }
        viewPager.setmIsScrollable(scrollable);
    }

    @Override
    protected Presenter createPresenter() {
        return new BaseMvpLifecycle() {};
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        currentTab = tab.getPosition();
        TextView tvTab = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        int color = getTabTextColor();
        // Matches the colours setupTabs applies in room style: the selected tab is dark and an
        // unselected tab is grey. Other styles keep the single configured colour.
        tvTab.setTextColor(color == Color.WHITE ? getResources().getColor(R.color.color_27292B) : color);
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView tvTab = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
        int color = getTabTextColor();
        tvTab.setTextColor(color == Color.WHITE ? getResources().getColor(R.color.color_989A9B) : color);
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_invisible_mode) {
            // Passes the opposite of the icon's current selected state; the override decides
            // whether to update the icon.
            onInvisibleModeToggled(!invisibleModeIcon.isSelected());
        }
    }

    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private static final String TAG = "TabLayoutFragmentPagerAdapter";

        /**
         * The empty defaults are kept when null or empty lists are passed, so getCount then
         * returns 0.
         */
        private List<BaseFragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            if (fragments != null && !fragments.isEmpty()) {
                this.fragments = fragments;
            }
            if (titles != null && !titles.isEmpty()) {
                this.titles = titles;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            super.destroyItem(container, position, o);
            Logger2.info(TAG, "destroyItem position = " + position);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the fragment list returns null instead of throwing.
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < 0 || position >= titles.size()) {
                return null;
            }
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof BaseFragment) {
                View view = ((BaseFragment) item).getView();
                if (view != null) {
                    // Tags the child fragment's root view with its page position. That view can
                    // still be null if the fragment has not yet created it.
                    view.setTag(position);
                }
            }
            return item;
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }
}
