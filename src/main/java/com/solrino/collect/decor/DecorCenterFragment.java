/*
 * Shows the decoration center as a ViewPager of tabs under a scaling tab strip, with
 * DecorPagePresenter loading the data. Arguments carry the tab id, page type, suit id and a page
 * hash; createContentView binds the views and reads them, and reading them starts the presenter's
 * load. showTabList, the DecorCenterTabView callback, builds the adapter and tabs, preselects the
 * requested tab, reports page shows and may open a suit detail. Suit detail and home background
 * pages are added as child fragments above the pager and removed through onTabFragmentReady, which
 * also reloads the current tab when it is a noble tab. Tabs are flagged for refresh one tab id at
 * a time, or all together when a DecorEvent asks for it.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.decor.network.data.DataDecorCenterTab;
import com.solrino.collect.decor.network.data.DataDecorCenterTabList;
import com.solrino.collect.decor.suit.SuitDetailFragment;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleAnimator;
import event.DecorEvent;
import app.config.AppResources;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 装扮中心
 */
public class DecorCenterFragment extends BaseMVPFragment<DecorPagePresenter> implements DecorCenterTabView, DecorCenterNavigator, DecorFragmentCallback {

    // viewPager容器
    ViewPager viewPager;
    // tab装饰条
    KilaTabLayout tabLayout;
    /**
     * 0 means no requested tab; setupTabs then replaces it with the first tab's id for tracking.
     */
    private int tabId;
    /**
     * Only values above zero open a suit detail in showTabList; -1 and 0 both open nothing.
     */
    private long subPageSuiteId = -1L;
    /**
     * PAGE_TYPE_MAIN or PAGE_TYPE_SUB, or 0 without arguments. It decides isViewActive and is
     * passed to tracking and to child pages.
     */
    private int pageType = 0;
    /**
     * Passed unchanged to SuitDetailFragment; 0 when not supplied.
     */
    private int pageHashCode = 0;
    //主页
    public static final int PAGE_TYPE_MAIN = 1;
    //子页
    public static final int PAGE_TYPE_SUB = 2;
    //adapter
    DecorTabPagerAdapter pagerAdapter;
    private static final String EXTRA_PAGE_TABID = "BUNDLE_PAGE_TABID";
    private static final String EXTRA_SUB_PAGE_SUITE_ID = "BUNDLE_SUB_PAGE_SUITE_ID";
    private static final String EXTRA_PAGE_TYPE = "BUNDLE_PAGE_TYPE";
    private static final String EXTRA_PAGE_HASH_CODE = "BUNDLE_PAGE_HASH_CODE";

    /**
     * Puts no suit id, so readArguments gets 0 from getLong and no suit detail opens; no source
     * channel is put either.
     */
    public static DecorCenterFragment newInstance(int tabId, int pageType) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_TABID, tabId);
        bundle.putInt(EXTRA_PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 带套装id的framgent
     */
    public static DecorCenterFragment newInstanceWithSuite(Context context,
                                                           int tabId,
                                                           int pageType,
                                                           long subScribeSuitId) {
        // Same as newInstance but also stores the suit id and, for a RequestInfoProvider caller,
        // its channel as key_source_page.
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_TABID, tabId);
        bundle.putInt(EXTRA_PAGE_TYPE, pageType);
        bundle.putLong(EXTRA_SUB_PAGE_SUITE_ID, subScribeSuitId);
        if (context instanceof RequestInfoProvider) {
            bundle.putString("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 带套装id，页面hashcode的fragment
     */
    public static DecorCenterFragment newInstanceWithHash(Context context,
                                                          int tabId,
                                                          int pageType,
                                                          long subScribeSuitId,
                                                          int hashCode) {
        // Same as newInstanceWithSuite plus the hash code that readArguments stores for the suit
        // detail page.
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_TABID, tabId);
        bundle.putInt(EXTRA_PAGE_TYPE, pageType);
        bundle.putLong(EXTRA_SUB_PAGE_SUITE_ID, subScribeSuitId);
        bundle.putInt(EXTRA_PAGE_HASH_CODE, hashCode);
        if (context instanceof RequestInfoProvider) {
            bundle.putString("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 套装点击上报
     *
     * @param suitId 套装id
     */
    private void reportSuitClick(long suitId) {
        // The suit id goes into the event parameters as a string under taozhuangid.
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("taozhuangid", String.valueOf(suitId));
        Analytics.getInstance()
                .newEvent(getContext(), "default", "zhuangbanpage_taozhuangclick")
                .setType("1")
                .setParams(map)
                .report();
    }

    /**
     * 读取arguments里的参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt(EXTRA_PAGE_TABID, 0);
            pageType = bundle.getInt(EXTRA_PAGE_TYPE, 0);
            // getLong with no default gives 0L when the suit id is absent, which showTabList
            // treats like -1.
            subPageSuiteId = bundle.getLong(EXTRA_SUB_PAGE_SUITE_ID);
            pageHashCode = bundle.getInt(EXTRA_PAGE_HASH_CODE, 0);
        }
        // Loading starts even without arguments; with a null bundle every field keeps its initial
        // value, including suit id -1.
        getPresenter().loadDecorData();
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        // Both views must be bound before readArguments starts loading, since setupTabs uses them.
        tabLayout = view.findViewById(AppResources.IdRes.tab_layout);
        viewPager = view.findViewById(AppResources.IdRes.view_pager);
    }

    /**
     * 生成tab对应的adapter，绑定tab和viewpager
     */
    private void setupTabs(final List<DataDecorCenterTab> tabs) {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        //绑定tab adapter
        pagerAdapter = new DecorTabPagerAdapter(getContext(),
                getChildFragmentManager(),
                tabs,
                isViewActive());
        // The adapter's pages report back to this fragment through its listener interfaces.
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change reports pageType with the selected tab's id, or 0 when the
                // entry at that position is null.
                int tabId = 0;
                if (null != tabs.get(position) && tabs.size() > 0) {
                    tabId = tabs.get(position).getTabId();
                }
                getPresenter().trackPageShow(pageType, tabId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 绑定tab和viewpager
        tabLayout.setupWithViewPager(viewPager);
        // The loop runs after setupWithViewPager so it sees the tabs created from the adapter;
        // refreshTabViews then redraws them with the custom layout.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(AppResources.LayoutRes.decor_tab_avatar_scale_text);
            }
        }
        tabLayout.refreshTabViews();
        // 调整缩放比
        TabScaleAnimator mScaleAnimator = new TabScaleAnimator(tabLayout, viewPager);
        // The same animator, bound to both the tab strip and the pager, is also set as the pager's
        // page transformer.
        mScaleAnimator.setScaleFactor(0.2f);
        //需要传递给ViewPager
        viewPager.setPageTransformer(false, mScaleAnimator);
        // 设置默认选中tabId
        if (tabId != 0) {
            // A requested id selects the first position whose tab has that id, and position 0 when
            // none matches; e.g. tabs with ids 5, 8, 9 and tabId 8 select position 1.
            int selectPos = 0;
            for (int i = 0; i < tabs.size(); i++) {
                DataDecorCenterTab dataDecorCenterTab = tabs.get(i);
                if (tabId == dataDecorCenterTab.getTabId()) {
                    selectPos = i;
                    break;
                }
            }
            viewPager.setCurrentItem(selectPos);
        }
        // With no requested id the first tab's id is stored for tracking, or 0 for an empty list;
        // the field keeps this value afterwards.
        if (tabId == 0) {
            //如果未设置tabId，默认取第一个
            tabId = tabs == null || tabs.size() == 0 ? 0 : tabs.get(0).getTabId();
        }
        // Reports a show event for the initial tab with this fragment's pageType.
        getPresenter().trackPageShow(pageType, tabId);
    }

    @Override
    protected DecorPagePresenter createPresenter() {
        return new DecorPagePresenter();
    }

    @Override
    public boolean isViewActive() {
        // Only main pages count as active; setupTabs passes the result to the pager adapter.
        return this.pageType == PAGE_TYPE_MAIN;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // The skeleton layout is bound over cl_container inside the already inflated contentView.
        return new com.ethanhua.skeleton.SkeletonConfig.Builder().bind(contentView.findViewById(
                AppResources.IdRes.cl_container))
                .load(AppResources.LayoutRes.person_skeleton_layout_decor_center)
                .build();
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.decor_fragment_center,
                container,
                false);
        // Views are bound first, so tabLayout and viewPager exist before readArguments starts
        // loading.
        bindViews(view);
        readArguments();
        return view;
    }

    @Override
    public void showTabList(DataDecorCenterTabList dataDecorCenterTabList) {
        // Nothing is built when the data or its tab list is null, so pagerAdapter stays unset.
        if (null == dataDecorCenterTabList || null == dataDecorCenterTabList.getTabList()) {
            return;
        }
        setupTabs(dataDecorCenterTabList.getTabList());
        // The suit detail opens only after the tabs exist, above them in the child container.
        if (subPageSuiteId > 0) {
            showSuitDetail(subPageSuiteId);
        }
    }

    @Override
    public void onDecorListLoaded(List<DataDecorCenterData> dataDecorCenterDataList) {
        if (null == dataDecorCenterDataList) {
            return;
        }
        // Each loaded entry flags the tab named by its own tab id.
        int decorSize = dataDecorCenterDataList.size();
        for (int i = 0; i < decorSize; i++) {
            refreshTab(dataDecorCenterDataList.get(i).getTabId());
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * 刷新对应的tab
     */
    @Override
    public void onDecorIdSelected(long tabId) {
        refreshTab(tabId);
    }

    /**
     * 刷新套装对应的tab
     *
     * @param tabId tab id
     */
    private void refreshTab(long tabId) {
        // A tab with no fragment, or whose fragment is neither DecorMedalFragment nor
        // DecorFragment, is left unchanged.
        Fragment fragment = pagerAdapter.getFragmentByTabID(tabId);
        if (null == fragment) {
            return;
        }
        if (fragment instanceof DecorMedalFragment) {
            ((DecorMedalFragment) fragment).setNeedRefresh(true);
        } else if (fragment instanceof DecorFragment) {
            ((DecorFragment) fragment).setNeedRefresh(true);
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean needAnim) {
        // Delegates to onTabFragmentReady with the given fragment, ignoring needAnim.
        onTabFragmentReady(fragment);
    }

    /**
     * 移除子页面，并按需刷新当前tab
     *
     * @param tabFragment 要移除的子页面
     */
    @Override
    public void onTabFragmentReady(Fragment tabFragment) {
        if (null == tabFragment) {
            return;
        }
        FragmentManager managerFragment = getChildFragmentManager();
        FragmentTransaction transaction = managerFragment.beginTransaction();
        // The removal is committed before the current tab is looked up, and
        // commitAllowingStateLoss lets it go through even after state was saved.
        transaction.remove(tabFragment);
        transaction.commitAllowingStateLoss();
        // 获取当前tab
        long selectTabId = pagerAdapter.getTabIdAt(viewPager.getCurrentItem());
        Fragment currentFragment = pagerAdapter.getFragmentByTabID(selectTabId);
        if (currentFragment instanceof DecorFragment) {
            DecorFragment decorFragment = (DecorFragment) currentFragment;
            if (decorFragment.isNobleTab()) {
                decorFragment.refreshData();
            }
        }
    }

    @Override
    public void onDecorTakeOff(DataDecorCenterData decorCenterData) {
        if (null == decorCenterData) {
            return;
        }
        // Opens the suit detail for the item's id; a null item is ignored.
        showSuitDetail(decorCenterData.getId());
    }

    /**
     * 展示套装详情
     *
     * @param suitId 套装id
     */
    private void showSuitDetail(long suitId) {
        // The detail page receives this fragment's pageType and pageHashCode, and this fragment
        // becomes its listener.
        SuitDetailFragment fragment = SuitDetailFragment.Factory.newInstance(7,
                suitId,
                pageType,
                pageHashCode,
                false);
        fragment.setListener(this);
        addChildFragment(fragment, "SuitDetailFragment");
        // A click event is reported each time a detail opens, including the automatic one from
        // showTabList.
        reportSuitClick(suitId);
    }


    /**
     * 展示主页背景设置
     *
     * @param data 装扮数据
     */
    @Override
    public void onDecorWear(DataDecorCenterData data) {
        // data must not be null here; its goods id and this fragment's pageType configure the
        // background page.
        HomeBgSettingFragment fragment = HomeBgSettingFragment.Companion.newInstance(data.getGoodsId(),
                pageType,
                false);
        fragment.setListener(this);
        addChildFragment(fragment, "HomeBgSettingFragment");
    }

    private void addChildFragment(Fragment fragment, String tag) {
        if (null == fragment) {
            return;
        }
        FragmentManager managerFragment = getChildFragmentManager();
        FragmentTransaction ft = managerFragment.beginTransaction();
        // A page already added under the same tag is removed in the same transaction, so at most
        // one child per tag sits in decoration_center_container.
        Fragment existFragment = managerFragment.findFragmentByTag(tag);
        if (null != existFragment && existFragment.isAdded()) {
            ft.remove(existFragment);
        }
        ft.add(AppResources.IdRes.decoration_center_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 收到需要刷新的事件后，刷新所有tab
     *
     * @param decorEvent 装扮事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecorEvent decorEvent) {
        // Null events and events without refreshDecor are ignored. ThreadMode.MAIN delivers on the
        // main thread, where the adapter may be touched, and events before pagerAdapter exists are ignored.
        if (null == decorEvent || !decorEvent.refreshDecor || null == pagerAdapter) {
            return;
        }
        // Every tab's fragment is refreshed, not only the one the event concerns.
        pagerAdapter.refreshAllFragments();
    }
}
