/*
 * Shows decoration tabs in a ViewPager and overlays child detail pages on top of them. createView
 * binds the views, reads the arguments and asks the presenter for the tab list. onTabListLoaded
 * builds the adapter and tab strip, selects the requested tab, reports it to the presenter and
 * then opens a suit detail if a positive suite id was passed. Suit and home background clicks from
 * tab pages put a child fragment into decoration_center_container under a fixed tag; closing it
 * reloads the current tab when it is the noble tab. Data changes mark tab pages for refresh, and
 * refresh events reload the adapter's data.
 */
package com.solrino.person.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.person.R;
import com.solrino.person.decor.suit.SuitDetailFragment;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.person.network.data.DataDecorCenterTabList;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DecorCenterFragment extends BaseMVPFragment<DecorCenterPresenter> implements DecorCenterUI, SuitDecorListener, DecorCallback {
    /**
     * Page type read from the arguments and passed to the presenter and to the detail fragments;
     * the activity always passes PAGE_TYPE_SUB.
     */
    public static final int PAGE_TYPE_MAIN = 1;
    public static final int PAGE_TYPE_SUB = 2;
    KilaTabLayout tabLayout;
    ViewPager viewPager;
    DecorCenterPagerAdapter pagerAdapter;
    private int tabId;
    private int pageType;
    /**
     * Stays 0 unless the fragment was built with newInstanceWithHash.
     */
    private int pageHashCode;
    private static final String TAB_ID_KEY = "BUNDLE_PAGE_TABID";
    private static final String SUB_PAGE_SUITE_ID_KEY = "BUNDLE_SUB_PAGE_SUITE_ID";
    private static final String PAGE_TYPE_KEY = "BUNDLE_PAGE_TYPE";
    private static final String PAGE_HASH_CODE_KEY = "BUNDLE_PAGE_HASH_CODE";
    /**
     * Only values above 0 open a suit detail; readArguments replaces this -1 with 0 when the key
     * is absent.
     */
    private long subPageSuiteId = -1;

    /**
     * Only flags the tab page with a pending refresh, leaving the reload to that page; nothing
     * happens when the adapter has no fragment for the id.
     */
    private void notifyFragmentVisible(long tabId) {
        Fragment f = pagerAdapter.getFragmentByTabId(tabId);
        if (f == null) {
            return;
        }

        if (f instanceof DecorMedalFragment) {
            ((DecorMedalFragment)f).setPendingRefresh(true);
        } else if (f instanceof DecorFragment) {
            ((DecorFragment)f).setPendingRefresh(true);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_decor_center, container, false);
        bindViews(rootView);
        // readArguments also starts the tab list request, so arguments must be set before the view
        // is created; the result comes back through onTabListLoaded.
        readArguments();
        return rootView;
    }

    private void bindViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected DecorCenterPresenter createPresenter() {
        return new DecorCenterPresenter();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeleton() {
        return new com.ethanhua.skeleton.SkeletonConfig.GroupBuilder().bind(rootView.findViewById(R.id.cl_container))
                .load(R.layout.person_skeleton_layout_decor_center)
                .build();
    }

    /**
     * A null fragment is ignored. A child already added under the same tag is passed to B in the
     * same transaction that g adds the new one under that tag, which is then committed with r.
     */
    private void replaceChildFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().u();
        Fragment current = getChildFragmentManager().findFragmentByTag(tag);
        if (current != null && current.isAdded()) {
            ft.B(current);
        }
        ft.g(R.id.decoration_center_container, fragment, tag);
        ft.r();
    }

    private void showSuitDetail(long suitId) {
        // The detail gets this page's type and hash code, and this fragment as its callback so
        // that closing it can reach back here.
        SuitDetailFragment f = SuitDetailFragment.Companion.newInstance(7, suitId, pageType, pageHashCode);
        f.setCallback(this);
        replaceChildFragment(f, "SuitDetailFragment");
        reportSuitClick(suitId);
    }

    private void setupTabs(List<DataDecorCenterTab> tabs) {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        // Adapter is built from the loaded tabs and calls back into this fragment for suit,
        // background and refresh events.
        pagerAdapter = new DecorCenterPagerAdapter(getContext(), getChildFragmentManager(), tabs);
        pagerAdapter.setCallback(this);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This local shadows the field; it reports the tab at the new position, or 0 when
                // that entry is null.
                int tabId = 0;
                // viewPager 切换fragment时回调
                if (tabs.get(position) != null && tabs.size() > 0) {
                    tabId = tabs.get(position).getTabId();
                }
                getPresenter().onTabSelected(pageType, tabId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are created from the adapter, so custom title views can only be set after this call
        // and are applied with updateTabViews.
        tabLayout.setupWithViewPager(viewPager);

        // tab标题 字体大小缩放
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.tab_avatar_decor_scale_text);
            }
        }
        tabLayout.updateTabViews();
        // ViewPager 切换时，标题字体大小缩放动画
        com.solrino.ui.tablayout.TabTitleScaleTransformer scaleTransformer =
            new com.solrino.ui.tablayout.TabTitleScaleTransformer(tabLayout, viewPager);
        scaleTransformer.setScaleRatio(0.2f);
        viewPager.setPageTransformer(false, scaleTransformer);

        // Example: requested id 5 with tab ids [3, 5, 8] selects index 1; an id not in the list
        // leaves index 0.
        if (tabId != 0) {
            int tabIndex = 0;
            for (int index = 0; index < tabs.size(); index++) {
                DataDecorCenterTab dataTab = tabs.get(index);
                if (tabId == dataTab.getTabId()) {
                    tabIndex = index;
                    break;
                }
            }
            viewPager.setCurrentItem(tabIndex);
        }

        // With no requested tab, the first tab's id is used so the presenter gets a real id; an
        // empty list keeps 0.
        if (tabId == 0) {
            if (tabs != null && tabs.size() != 0) {
                tabId = tabs.get(0).getTabId();
            }
        }
        // Reports the starting tab once setup is finished; later swipes are reported by
        // onPageSelected.
        getPresenter().onTabSelected(pageType, tabId);
    }

    @Override
    public void onTabListLoaded(DataDecorCenterTabList dataDecorCenterTabList) {
        // A null response or tab list is ignored: no tabs are built and no suit detail opens.
        if (dataDecorCenterTabList != null && dataDecorCenterTabList.getTabList() != null) {
            setupTabs(dataDecorCenterTabList.getTabList());
            // Opened after the tabs are set up so the detail lies over a ready pager.
            if (subPageSuiteId > 0) {
                showSuitDetail(subPageSuiteId);
            }
        }
    }

    @Override
    protected com.solrino.base.baseclass.BaseUI getUI() {
        return this;
    }

    /**
     * No suite id is stored, so readArguments yields 0 and no suit detail opens.
     */
    public static DecorCenterFragment newInstance(int tabId, int pageType) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_ID_KEY, tabId);
        args.putInt(PAGE_TYPE_KEY, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the source page id from the context when it can supply one.
     */
    public static DecorCenterFragment newInstanceWithSource(Context context, int tabId, int pageType, long subPageSuitId) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_ID_KEY, tabId);
        args.putInt(PAGE_TYPE_KEY, pageType);
        args.putLong(SUB_PAGE_SUITE_ID_KEY, subPageSuitId);
        if (context instanceof pagetrack.SourceDataProvider) {
            args.putString("key_source_page", ((pagetrack.SourceDataProvider)context).getSourcePageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceWithSource, plus a hash code that the detail fragments receive.
     */
    public static DecorCenterFragment newInstanceWithHash(Context context, int tabId, int pageType, long subPageSuitId, int hashCode) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_ID_KEY, tabId);
        args.putInt(PAGE_TYPE_KEY, pageType);
        args.putLong(SUB_PAGE_SUITE_ID_KEY, subPageSuitId);
        args.putInt(PAGE_HASH_CODE_KEY, hashCode);
        if (context instanceof pagetrack.SourceDataProvider) {
            args.putString("key_source_page", ((pagetrack.SourceDataProvider)context).getSourcePageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Missing int and long keys read as 0.
        if (bundle != null) {
            tabId = bundle.getInt(TAB_ID_KEY);
            pageType = bundle.getInt(PAGE_TYPE_KEY);
            subPageSuiteId = bundle.getLong(SUB_PAGE_SUITE_ID_KEY);
            pageHashCode = bundle.getInt(PAGE_HASH_CODE_KEY);
        }
        // Requested even without arguments, in which case tab id and page type stay 0.
        getPresenter().requestTabList();
    }

    private void reportSuitClick(long suitId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("taozhuangid", String.valueOf(suitId));
        AnalyticsManager.getInstance().newEvent(getContext(), "default", "zhuangbanpage_taozhuangclick")
                .setType("1").setParams(map).report();
    }

    @Override
    public void onSuitClick(DataDecorCenterData data) {
        if (data == null) {
            return;
        }
        showSuitDetail(data.getId());
    }

    @Override
    public void closeChildFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().u();
        ft.B(fragment);
        ft.r();

        // Maps the pager's current position to its tab id so the adapter can return that tab's
        // page.
        long tabId = pagerAdapter.getTabId(viewPager.getCurrentItem());
        Fragment tabFragment = pagerAdapter.getFragmentByTabId(tabId);
        if (tabFragment instanceof DecorFragment) {
            DecorFragment f = (DecorFragment)tabFragment;
            if (f.isNobleTab()) {
                f.requestDecorList();
            }
        }
    }

    @Override
    public void onChildFragmentClosed(Fragment fragment, boolean refresh) {
        closeChildFragment(fragment);
    }

    @Override
    public void onTabNeedRefresh(long tabId) {
        notifyFragmentVisible(tabId);
    }

    /**
     * Each changed item flags the page of its own tab; several items on one tab flag it again with
     * no other effect.
     */
    @Override
    public void onDecorDataChanged(List<DataDecorCenterData> list) {
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DataDecorCenterData data = list.get(i);
            notifyFragmentVisible(data.getTabId());
        }
    }

    /**
     * Delivered on the main thread because isEventBusEnabled returns true; ignored until the tab
     * list has built the adapter or when the flag is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(event.DecorRefreshEvent messageEvent) {
        // 收到刷新事件时刷新装扮列表
        if (messageEvent != null && messageEvent.refresh && pagerAdapter != null) {
            pagerAdapter.refreshData();
        }
    }

    @Override
    public void onHomeBgClick(DataDecorCenterData data) {
        // Opens background settings for the item's goods id under its own tag, so it replaces only
        // an earlier background page, not a suit detail.
        HomeBgSettingFragment fragment = HomeBgSettingFragment.Companion.newInstance(data.getGoodsId() ,pageType);
        fragment.setCallback(this);
        replaceChildFragment(fragment, "HomeBgSettingFragment");
    }
}
