/*
 * Shows search results as a tab bar over a pager, with one fragment per tab the server sends, and
 * reports tab views to analytics. setTabs must run first: it builds a CombineResultFragment for
 * type 1 and an OtherResultFragment for every other type, then hands them to setupPages in the
 * parent. updateSearchInfo then pushes the query into those fragments. showSearchResult switches
 * the tab helper into its highlighted state once data arrives, and resetResults and resetTabColor
 * return it to the normal look. Page callbacks give the listener a scroll progress and drive lazy
 * loading and show events, and skipNextSelect suppresses one show event after a tab change made
 * from code.
 */
package com.solrino.collect.search.main;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.search.com.CommonListFragment;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.data.DataSearchTab;
import com.solrino.common.analytics.Analytics;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.SkinResourceHelper;
import stats.AnalyticsHelper;

public class SearchResultWidget extends TabPagerWidget implements ViewPager.OnPageChangeListener {

    private static final String TAG = "SearchResultWidget";
    /**
     * The combined tab reports this value plus one, i.e. 1, which matches the tab type that
     * setTabs turns into the CombineResultFragment.
     */
    public static final int DEFAULT_RESULT_TYPE = 0;

    private CombineResultFragment combineFragment;
    private SearchResultListener listener;
    private String keyword;
    private List<DataSearchTab.Tab> tabs;
    /**
     * Set by selectTabByType when it moves the pager, and cleared by the next onPageSelected, so
     * no per-tab show event is reported for that move.
     */
    private boolean skipNextSelect;
    /**
     * True from showSearchResult until the next reset. While true, scrolling off page 0 gives the
     * listener a partial progress instead of a fixed 1.
     */
    private boolean hasResult = false;
    private String sourcePage;

    public SearchResultWidget(BaseActivity activity, String sourcePage) {
        super(activity);
        this.sourcePage = sourcePage;
    }

    /**
     * Returns false once after skipNextSelect was set, clearing the flag, and true otherwise.
     * Callers report the per-tab show event only on true.
     */
    private boolean consumeSkipFlag() {
        if (skipNextSelect) {
            skipNextSelect = false;
            return false;
        }
        return true;
    }

    private void reportResultShow(int searchType) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("search_result_type", String.valueOf(searchType));
        Analytics.getInstance()
                .createEvent(activity, "consume", "search_result_show")
                .setEventType("7")
                .setParams(map)
                .report();
    }

    /**
     * Unlike reportResultShow, this event carries the current page name and the source page along
     * with the result type.
     */
    private void reportResultTotalShow(int searchType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_NowPage", getPageName());
        map.put("Um_Key_source_page", getSourcePage());
        map.put("Um_Key_search_result_type", String.valueOf(searchType));
        AnalyticsHelper.onEvent(activity, "Um_Event_search_result_total_show", map);
    }

    /**
     * Moves the pager to the tab whose type matches. The page counter advances only on non-null
     * tabs, mirroring setTabs, which skips null entries. For example, tabs [type 1, null, type 3]
     * with target 3 select page 1. The loop does not stop at a match, so if two tabs share a type
     * the later one ends up selected.
     */
    public void selectTabByType(int targetType) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }

        if (viewPager == null) {
            return;
        }

        final int size = tabs.size();
        DataSearchTab.Tab itemTab;
        int page = 0;
        for (int i = 0; i < size; i++) {
            itemTab = tabs.get(i);
            if (itemTab != null && itemTab.getType() == targetType) {
                // Flags a skip only when the page really changes. Setting the current page again
                // fires no onPageSelected, so a flag set then would swallow a later show event.
                if (viewPager.getCurrentItem() != page) {
                    skipNextSelect = true;
                }
                viewPager.setCurrentItem(page);
            }
            if (itemTab != null) {
                page++;
            }
        }

    }

    public String getPageName() {
        return "search_result";
    }

    /**
     * Uses the hosting activity's channel when it is non-empty, otherwise this page's own name
     * "search_result".
     */
    public String getSourcePage() {
        if (this.activity != null && !TextUtils.isEmpty(this.activity.getChannel())) {
            return this.activity.getChannel();
        }
        return getPageName();
    }

    /**
     * Hides the widget and restores the default background. Once pages exist, it also returns tab
     * text to the normal color and clears scroll and search state in the fragments.
     * pageTransformer is created together with pagerAdapter in setupPages, so the adapter check
     * guards it as well.
     */
    public void resetResults() {
        view.setVisibility(View.GONE);
        if (!ClientStatusChecker.getInstance().is14()) {
            SkinResourceHelper.setBackgroundColor(view, AppResources.Color2.color_background);
        }
        if (pagerAdapter == null) {
            return;
        }
        // setSelectedActive(false) does not repaint, so the setAllTextColor call with the normal
        // color is what removes the highlight.
        pageTransformer.setSelectedActive(false);
        hasResult = false;
        pageTransformer.setAllTextColor(pageTransformer.getNormalColor());

        if (combineFragment != null) {
            combineFragment.resetScrollState();
        }

        BaseFragment fragment;
        final int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            fragment = pagerAdapter.getItem(i);
            if (fragment instanceof OtherResultFragment) {
                ((OtherResultFragment) fragment).resetSearch();
            }
        }
    }

    /**
     * Same tab reset as in resetResults, without touching visibility, background or fragments.
     * Requires setupPages to have run, since pageTransformer is used without a check.
     */
    public void resetTabColor() {
        hasResult = false;
        pageTransformer.setSelectedActive(false);
        pageTransformer.setAllTextColor(pageTransformer.getNormalColor());
    }

    /**
     * Clears the flags that make refreshTextColors paint page 0 in the selected color. Also
     * restores the default background that showSearchResult may have made transparent.
     */
    public void clearTabFlags() {
        if (pageTransformer != null) pageTransformer.setBoyFriendFlag(false);
        if (pageTransformer != null) pageTransformer.setRadioFlag(false);

        if (view != null && !ClientStatusChecker.getInstance().is14()) {
            view.setBackgroundResource(AppResources.Color2.color_background);
        }
    }

    /**
     * The combined fragment reloads at once. Other fragments only receive the query and an
     * exposure reset; they load later, when onPageSelected finds them in their first-load state.
     * Without a combined tab, the fragment at adapter index 0 is refreshed here instead, because
     * the initial page gets no page-selected event.
     */
    public void updateSearchInfo(String searchWord, String searchQueryType, String searchId) {
        if (combineFragment != null) {
            combineFragment.setSearchWord(searchWord);
            combineFragment.setSearchId(searchId);
            combineFragment.setSearchType(searchQueryType);
            combineFragment.refresh();
        }

        if (pagerAdapter == null) {
            return;
        }

        OtherResultFragment otherFragment;
        BaseFragment fragment;
        final int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            fragment = pagerAdapter.getItem(i);
            if (fragment instanceof OtherResultFragment) {
                otherFragment = (OtherResultFragment) fragment;
                otherFragment.setSearchWord(searchWord);
                otherFragment.setSearchId(searchId);
                otherFragment.setSearchQueryType(searchQueryType);
                otherFragment.resetExposure();

                if (combineFragment == null) {
                    if (i == 0) {
                        otherFragment.refresh();
                    }
                }
            }
        }
    }

    /**
     * Null responses are ignored. Otherwise tabs switch to the highlighted color, the background
     * turns transparent for the boy-friend item type, and both flags are stored for
     * refreshTextColors. The listener's progress is reset to 0 before the data is passed on.
     */
    public void showSearchResult(DataSearchResultResp dataResult) {
        if (dataResult == null) {
            return;
        }

        pageTransformer.setSelectedActive(true);

        if (dataResult.isItemTypeBoyFriend()) {
            // background color set to transparent when in boy friend item
            if (view != null) {
                view.setBackgroundResource(AppResources.Color2.transparent);
            }
        }

        pageTransformer.setBoyFriendFlag(dataResult.isItemTypeBoyFriend());
        pageTransformer.setRadioFlag(dataResult.isItemTypeModuleRadio());

        hasResult = true;
        if (listener != null) {
            listener.onScrollProgress(0);
            listener.onResultLoaded(dataResult);
        }
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored and the previous pages stay. Each call builds new fragments,
     * drops the old combined fragment and replaces the adapter through setupPages, and the
     * listener is told only after the pages exist. If more than one tab has type 1,
     * combineFragment points at the last one.
     */
    public void setTabs(List<DataSearchTab.Tab> tabs, String keyword) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }

        this.keyword = keyword;
        this.tabs = tabs;
        combineFragment = null;
        List<BaseFragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        final int size = tabs.size();
        DataSearchTab.Tab itemTab;
        for (int i = 0; i < size; i++) {
            itemTab = tabs.get(i);
            if (itemTab == null) {
                continue;
            }

            int type = itemTab.getType();

            CommonListFragment fragment;
            if (type == 1) {
                combineFragment = CombineResultFragment.newInstance(activity, type, this.keyword);
                combineFragment.setSearchCallback(this);
                fragment = combineFragment;
            } else {
                OtherResultFragment otherFragment =
                        OtherResultFragment.newInstance(
                                activity, type, this.keyword, itemTab.getSortGroupRespList());
                otherFragment.setSearchCallback(this);
                fragment = otherFragment;
            }
            fragmentList.add(fragment);
            titleList.add(itemTab.getName());
        }

        setupPages(activity.getSupportFragmentManager(), fragmentList, titleList);

        if (listener != null) {
            listener.onTabsSet();
        }
    }

    @Override
    protected void onActivityDestroy() {
        tabs = null;
        combineFragment = null;
    }

    @Override
    protected void onViewReady() {
        // Registered here because viewPager exists only after the view has been created.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * On page 0 with results, progress follows the swipe; for example, halfway to page 1 gives
     * 0.5. On any other page, or before results arrive, progress is fixed at 1.
     */
    @Override
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            if (position == 0 && hasResult) {
                listener.onScrollProgress(positionOffset);
            } else {
                listener.onScrollProgress(1f);
            }
        }
    }

    /**
     * Loads an OtherResultFragment the first time its page is selected, then clears its first-load
     * state so later selections do not reload it. The per-tab show event honors skipNextSelect,
     * but the total-show event is sent on every selection. A page that is not an
     * OtherResultFragment reports type 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (pagerAdapter == null) {
            return;
        }
        BaseFragment selectFragment = pagerAdapter.getItem(position);
        boolean selectOther = selectFragment instanceof OtherResultFragment;
        if (selectOther) {
            OtherResultFragment fragment = (OtherResultFragment) selectFragment;
            if (fragment.isFirstLoad()) {
                fragment.refresh();
                fragment.setFirstLoad(false);
            }

            if (consumeSkipFlag()) {
                reportResultShow(fragment.getSearchType());
            }
        } else {
            if (consumeSkipFlag()) {
                reportResultShow(SearchResultWidget.DEFAULT_RESULT_TYPE + 1);
            }
        }
        reportResultTotalShow(selectOther ? ((OtherResultFragment) selectFragment).getSearchType()
                : SearchResultWidget.DEFAULT_RESULT_TYPE + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * onScrollProgress receives values from 0 to 1, computed in onPageScrolled and reset to 0 in
     * showSearchResult.
     */
    public interface SearchResultListener {
        void onScrollProgress(float progress);

        void onResultLoaded(DataSearchResultResp dataResult);

        void onTabsSet();
    }

}
