/*
 * Presenter behind the search screen: it fetches hot words, tags, labels, recommendations, ads,
 * result tabs and special-word redirects through SearchRepository and hands each piece to the
 * attached view model. Hot content and tabs are cached through CacheHelper, per user where userId
 * is used, and read back when the screen is restored or a request fails. Typed searches go either
 * to a special-word URL or to the SearchResultWidget, which calls back through
 * SearchResultListener. Keyword history is kept newest-first in memory and mirrored into
 * preferences as one comma-joined string of URL-encoded words. attachView sets the userId that
 * per-user cache keys need, and createTabsView must run before tab data arrives or that data is
 * dropped.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import searchview.SearchView;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.search.data.DataHotSearchAndTag;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.data.DataSearchSpecialWord;
import com.solrino.collect.search.data.DataSearchTab;
import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag;
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord;
import com.solrino.collect.search.data.resp.ResponseSearchTab;
import com.solrino.collect.search.other.CacheHelper;
import com.solrino.collect.search.other.CacheKey;
import com.solrino.collect.search.other.SearchResultsView;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvs;
import com.solrino.data.common.AdvHotWordReportData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiving;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.search.DataBean;
import com.solrino.data.search.DataHotSearchRule;
import com.solrino.data.search.DataSearchRecommend;
import com.solrino.response.ResponseAdvs;
import com.solrino.sharedbox.advevent.AdvEventTracker;

import app.config.AppResources;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.network.config.SchemaConfig;
import app.search.SearchRepository;
import logger.Logger2;
import liveadv.LiveAdvHelper;
import liveroom.GiftSendState;
import statistics.AnalyticsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果的presenter
 *
 */
public class SearchPresenter extends BaseMvpLifecycle<SearchView> implements SearchResultWidget.SearchResultListener {

    /**
     * Upper bound on historyKeywords; addHistory trims entries from the end before inserting, so
     * the list never grows past this size.
     */
    private static final int MAX_HISTORY_SIZE = 10;
    /**
     * Preference key for the comma-joined history string: saveHistory writes it, loadHistory reads
     * it and clearHistory deletes it.
     */
    private static final String HISTORY_KEYWORDS_KEY = "history_search_keywords";

    /**
     * Query parameter read from a traffic-card hot word's decoded URL in onHotWordClick and parsed
     * as a long into GiftSendState.fromType.
     */
    private static final String SOURCE_TYPE_KEY = "sourceType";

    /**
     * Companion query parameter, parsed the same way into GiftSendState.fromPage.
     */
    private static final String SOURCE_SUBTYPE_KEY = "sourceSubtype";

    /**
     * In-memory history, newest first; rebuilt by loadHistory, changed by addHistory and
     * clearHistory, and written back by saveHistory after each add.
     */
    private List<String> historyKeywords = new ArrayList<>();

    /**
     * 当前搜索的关键字
     */
    private String keyword;

    /**
     * 结果的展示view
     */
    private SearchResultsView resultsView;

    /**
     * 结果view的父控制类
     */
    private SearchResultWidget tabsView;

    /**
     * 每次搜索的ID，用于跟踪用户的搜索历史
     */
    public String searchId = "";

    /**
     * Account uid as a string, taken in attachView; it scopes the per-user caches of hot words,
     * tags and labels, and is unset until attachView has run.
     */
    private String userId;

    /**
     * 广场页-厅-榜单入口链接
     */
    private String rankSchemeUrl;

    /**
     * 特殊词配置列表
     */
    private List<DataSearchSpecialWord> specialWords;

    public SearchPresenter() {

    }

    /**
     * 广告上报
     *
     * @param hotWordList
     */
    private void reportHotWordAdvs(List<HotWordDataBean> hotWordList) {
        // Null or empty input sends no report.
        if (hotWordList == null || hotWordList.isEmpty()) {
            return;
        }
        // Only the first qualifying entry sets advType; for example, plans with resource locations
        // 3 and 5 give an adv_type of "3".
        String advType = "";
        List<AdvHotWordReportData> reportDatas = new ArrayList<>();
        for (HotWordDataBean hotWordData : hotWordList) {
            if (hotWordData == null) {
                continue;
            }
            // Only brand ads that carry a plan are reported; their location is the list index that
            // openTrafficCardRooms stamped just before this call in loadHotSearch.
            if (!hotWordData.isBrandAdv()) {
                continue;
            }
            DataAdvertPlan advPlanResp = hotWordData.getAdvPlanResp();
            if (advPlanResp == null) {
                continue;
            }
            AdvHotWordReportData reportData = new AdvHotWordReportData(hotWordData.getHotWord(), String.valueOf(hotWordData.getLocation()), hotWordData.getUrl(), String.valueOf(hotWordData.getIconType()), advPlanResp);
            reportDatas.add(reportData);
            if (advType.isEmpty()) {
                advType = String.valueOf(advPlanResp.getResourceLocation());
            }
        }
        // No event is sent when no entry qualified.
        if (reportDatas.isEmpty()) {
            return;
        }
        HashMap<String, Object> reportParams = new HashMap<>(4);
        reportParams.put("adv_type", advType);
        reportParams.put("adv_arr", reportDatas);
        // A single event carries every qualifying entry in adv_arr rather than one event per ad.
        AdvEventTracker.getInstance().create(getAttachedContext(), "adv", "adv_get_success").setType("9").setParams(reportParams).report();
    }

    /**
     * 填充广告参数
     *
     * @param hotWordDataBean
     * @return 是否真的是广告
     */
    private boolean fillAdvParams(HotWordDataBean hotWordDataBean, Map<String, String> eventParams) {
        // Adds plan_id, idea_id and adv_type only for brand ads with a plan; the boolean decides
        // which tracker reportHotWordClick uses.
        if (hotWordDataBean == null) {
            return false;
        }
        DataAdvertPlan advPlanResp = hotWordDataBean.getAdvPlanResp();
        boolean brandAdvs = hotWordDataBean.isBrandAdv();
        if (brandAdvs && advPlanResp != null) {
            eventParams.put("plan_id", String.valueOf(advPlanResp.getId()));
            List<DataAdvertInfo> advIdeaRespList = advPlanResp.getAdvIdeaRespList();
            // Only the first idea's id is sent, and idea_id is left out when the list is empty or
            // its first item is null.
            if (advIdeaRespList.size() > 0) {
                DataAdvertInfo dataAdvertInfo = advIdeaRespList.get(0);
                if (dataAdvertInfo != null) {
                    eventParams.put("idea_id", String.valueOf(dataAdvertInfo.getId()));
                }
            }
            eventParams.put("adv_type", String.valueOf(advPlanResp.getResourceLocation()));
            return true;
        }
        return false;
    }

    /**
     * 加载结果的tab信息
     */
    private void loadSearchTabs() {

        // The result is applied only while the view model is alive and createTabsView has built
        // tabsView. A non-empty server list is shown and cached, and an empty list or a request
        // error falls back to the list cached by the last success.
        SearchRepository.getInstance().fetchSearchTabs(getViewModel().getPageName2(), new BaseResponseObserver<ResponseSearchTab>() {
            @Override
            public void onSuccess(ResponseSearchTab result) {
                if (isViewModelEmpty()) {
                    return;
                }
                if (tabsView == null) {
                    return;
                }
                // A missing data payload returns here without touching the tabs, unlike the
                // empty-list branch below, which uses the cache.
                DataSearchTab data = result.getData();
                if (data == null) {
                    return;
                }
                List<DataSearchTab.Tab> tabs = data.getSearchTabRespList();
                if (tabs != null && tabs.size() > 0) {
                    tabsView.setTabs(tabs, getViewModel().getInitTabType());
                    CacheHelper.put(CacheKey.SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST, tabs);
                } else {
                    List<DataSearchTab.Tab> cachedList = CacheHelper.get(CacheKey.SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST, new TypeToken<List<DataSearchTab.Tab>>() {
                    });
                    tabsView.setTabs(cachedList, getViewModel().getInitTabType());
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                // On failure the same guards apply, then the cached tab list is shown in place of
                // fresh data.
                if (isViewModelEmpty() || tabsView == null) {
                    return;
                }
                List<DataSearchTab.Tab> cachedList = CacheHelper.get(CacheKey.SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST, new TypeToken<List<DataSearchTab.Tab>>() {
                });
                tabsView.setTabs(cachedList, getViewModel().getInitTabType());
            }
        });
    }

    /**
     * 打开直播间
     *
     * @param livingList 直播间列表
     */
    private void openLivingRooms(List<DataLiving> livingList) {
        // Gathers the room info of every non-null living entry and reports the set as loaded.
        if (livingList == null || livingList.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> list = new ArrayList<>();
        for (DataLiving living : livingList) {
            if (living == null) {
                continue;
            }
            DataLiveRoomInfo room = living.getRoomResp();
            list.add(room);
        }
        if (list.size() == 0) {
            return;
        }
        LiveAdvHelper.companion.reportRoomsLoaded(list, getAttachedContext());
    }

    /**
     * 直播间资源位上报
     *
     * @param hotWordDataBeans 资源位列表
     */
    private void openTrafficCardRooms(List<HotWordDataBean> hotWordDataBeans) {
        // Besides reporting traffic-card rooms as loaded, this stamps each non-null entry with its
        // index in the full list before filtering. For example, [plain, card, null, card] gets
        // locations 0, 1 and 3, and the rooms at 1 and 3 are reported.
        if (hotWordDataBeans == null || hotWordDataBeans.isEmpty()) {
            return;
        }
        List<DataLiveRoomInfo> list = new ArrayList<>();
        int size = hotWordDataBeans.size();
        for (int i = 0; i < size; i++) {
            HotWordDataBean hotWord = hotWordDataBeans.get(i);
            if (hotWord == null) {
                continue;
            }
            hotWord.setLocation(i);
            boolean trafficCard = hotWord.isTrafficCard();
            if (!trafficCard) {
                continue;
            }
            DataLiveRoomInfo roomInfo = hotWord.getRoomResp();
            if (roomInfo != null) {
                list.add(roomInfo);
            }
        }
        if (list.size() == 0) {
            return;
        }
        LiveAdvHelper.companion.reportRoomsLoaded(list, getAttachedContext());
    }

    /**
     * 保存历史记录
     */
    private void saveHistory() {
        // Each keyword is URL-encoded so that a comma inside it becomes %2C and cannot break the
        // split in loadHistory; for example, ["a,b", "c"] is saved as "a%2Cb,c", with commas only
        // between entries.
        StringBuilder history = new StringBuilder();
        for (int i = 0; i < historyKeywords.size(); i++) {
            try {
                history.append(URLEncoder.encode(historyKeywords.get(i), "UTF-8"));
                if (i < historyKeywords.size() - 1) {
                    history.append(",");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String newHistory = history.toString();
        // The whole stored string is replaced on each save.
        SpUtils.put(getAttachedContext(), HISTORY_KEYWORDS_KEY, newHistory);
    }

    /**
     * 释放资源
     */
    public void releaseTabsView() {
        // Does nothing until createTabsView has built tabsView.
        if (tabsView != null) {
            tabsView.applyTextStyles();
        }
    }

    /**
     * 设置历史或搜索状态
     *
     * @param shown 是否历史
     */
    public void setHistoryShown(boolean shown) {
        // Toggles the history view, then reloads history and cached hot content from storage so
        // the panel reflects what is persisted.
        if (resultsView != null) {
            resultsView.setShowHistory(shown);
        }
        restoreCachedSearch();
    }

    /**
     * 清空历史
     */
    public void clearHistory() {
        // Clears memory and preferences before telling the view, so a later loadHistory finds
        // nothing.
        historyKeywords.clear();
        SpUtils.remove(getAttachedContext(), HISTORY_KEYWORDS_KEY);
        getViewModel().onHistoryCleared();
    }

    /**
     * 每次搜索签发id，这些id将跟踪后续所有的操作，直到用户重新开始搜索
     *
     * @return
     */
    public String createSearchId() {
        // The id is the live account uid, an underscore and the current epoch millis; for example,
        // uid 42 at 123456789 ms gives "42_123456789". It stays in searchId until the next call.
        searchId = ServiceLocator.getInstance().getAccountService().getUid() + "_" + System.currentTimeMillis();
        return searchId;
    }

    /**
     * 上报点击热搜推荐词
     *
     * @param hotWordDataBean 热词信息
     * @param position
     */
    public void reportHotWordClick(HotWordDataBean hotWordDataBean, int position) {
        // No report without an attached context or a hot word.
        Context context = getAttachedContext();
        if (context == null) {
            return;
        }
        if (hotWordDataBean == null) {
            return;
        }
        // search_id is whatever createSearchId last issued, or the initial empty string.
        Map<String, String> eventParams = new HashMap<>(4);
        eventParams.put("search_id", searchId);
        eventParams.put("search_word", hotWordDataBean.getHotWord());
        eventParams.put("location", String.valueOf(position));
        eventParams.put("icon_type", String.valueOf(hotWordDataBean.getIconType()));

        Map<String, String> context_Args = new HashMap<>(2);
        context_Args.put("link", hotWordDataBean.getUrl());
        // When fillAdvParams finds a brand ad, the click goes to AdvEventTracker under "adv" with
        // the ad fields; otherwise it goes to Analytics under "consume". The helper event below
        // fires in both cases.
        if (fillAdvParams(hotWordDataBean, eventParams)) {
            AdvEventTracker.getInstance().create(context, "adv", "click_search_hotword").setType("1").setParams(eventParams).setContextArgs(context_Args).report();
        } else {
            Analytics.getInstance().create(context, "consume", "click_search_hotword").setType("1").setParams(eventParams).setContextArgs(context_Args).report();
        }
        AnalyticsHelper.onEvent(context, "Um_Event_click_hotword");
    }

    /**
     * Skips empty words; focus_id is added only when non-null, and the search type travels in the
     * extra parameters, not the event parameters.
     */
    public void reportSearchClick(String word, String searchType, String focusId, String clickType) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Map<String, String> context_Args = new HashMap<>(2);
        context_Args.put("search_type", searchType);
        Map<String, String> eventParams = new HashMap<>(4);
        eventParams.put("search_id", searchId);
        eventParams.put("search_word", word);
        eventParams.put("click_type", clickType);
        if (focusId != null)
            eventParams.put("focus_id", focusId);
        Analytics.getInstance().create(getAttachedContext(), "default", "click_search_button").setType("1").setExtParams(context_Args).setParams(eventParams).report();

    }

    /**
     * 结果加载的时候触发
     */
    @Override
    public void onResultLoaded(DataSearchResultResp result) {
        // Called by SearchResultWidget; forwards the loaded result only while a view model is
        // attached.
        if (isViewModelNotEmpty()) {

            getViewModel().onSearchResultLoaded(result);
        }
    }

    /**
     * Returns null until createTabsView has created the widget.
     */
    public BaseFragment getResultFragment() {
        if (tabsView != null) {
            return tabsView.getCurrentFragment();
        }
        return null;
    }

    /**
     * 加载热搜数据
     */
    public void loadHotSearch() {

        // On success, loading and refresh indicators stop before the payload is checked, so a
        // response without data still ends the spinner. openTrafficCardRooms must run before
        // reportHotWordAdvs because it assigns the locations that report sends. Each section is
        // shown and then cached per user, except the rank URL, which is cached without a user.
        SearchRepository.getInstance().fetchHotSearchAndTags(getViewModel().getPageName2(), new BaseResponseObserver<ResponseHotSearchAndTag>() {
            @Override
            public void onSuccess(ResponseHotSearchAndTag result) {
                // Responses that arrive after the view is destroyed are ignored.
                if (getViewModel() == null || getViewModel().isDestroyed()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                getViewModel().hideLoading();
                getViewModel().finishRefresh();
                DataHotSearchAndTag dataHotSearchAndTag = result.getData();
                if (dataHotSearchAndTag == null) {
                    return;
                }
                DataBean dataBean = dataHotSearchAndTag.getData();
                if (dataBean == null) {
                    return;
                }
                List<HotWordDataBean> hotWordData = dataBean.getHotWordData();
                // Kept in the field so that getRankSchemeUrl and the hot-word view share the same
                // link.
                rankSchemeUrl = dataBean.getRankSchemeUrl();
                openTrafficCardRooms(hotWordData);

                reportHotWordAdvs(hotWordData);
                // Passes true here, while loadCachedHotSearch passes false for the same call.
                getViewModel().showHotWords(hotWordData, rankSchemeUrl, true);
                CacheHelper.putForUser(CacheKey.SEARCH_HOT_WORD, hotWordData, userId);
                CacheHelper.put(CacheKey.SEARCH_RANK_SCHEME_URL, rankSchemeUrl);
                DataHotSearchRule searchRule = dataBean.getSearchRule();
                getViewModel().showHotSearchRule(searchRule);
                List<DataTag> hotTag = dataBean.getHotTagData();
                getViewModel().showHotTags(hotTag);
                CacheHelper.putForUser(CacheKey.SEARCH_HOT_TAG, hotTag, userId);
                List<DataCategoryLabel> hotLabel = dataBean.getHotCategoryLabelList();
                getViewModel().showHotLabels(hotLabel);
                CacheHelper.putForUser(CacheKey.SEARCH_HOT_LABEL, hotLabel, userId);
                DataLivingRoom livingRoom = dataBean.getLivingRoom();
                getViewModel().showLivingRoom(livingRoom);

                if (livingRoom != null) {
                    List<DataLiving> livingList = livingRoom.getLiving();
                    openLivingRooms(livingList);
                }

                // Old recommendations are cleared first, then each entry is sent to the renderer
                // for its content type (1, 2 or 3), and other types are skipped. isLast comes from
                // the position alone, so with types [1, 3, 9] the third entry is skipped and no
                // rendered section gets isLast true.
                List<DataSearchRecommend> searchRecommends = dataBean.getContentList();
                getViewModel().clearRecommends();
                if (searchRecommends != null) {
                    int size = searchRecommends.size();
                    for (int i = 0; i < size; i++) {
                        DataSearchRecommend recommend = searchRecommends.get(i);
                        boolean isLast = (i == size - 1);
                        int type = recommend.getContentType();
                        switch (type) {
                            case 1:
                                getViewModel().showNovelRecommend(recommend.getTitle(), recommend.getNovelRespList(), isLast);
                                break;
                            case 2:
                                getViewModel().showRadioDramaRecommend(recommend.getTitle(), recommend.getRadioDramaRespList(), isLast);
                                break;
                            case 3:
                                getViewModel().showRoomRecommend(recommend.getTitle(), recommend.getRoomRespList(), isLast);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            /**
             * 热搜接口如果失败，则什么也不显示
             * @param e
             */
            @Override
            public void onErrorResult(Throwable e) {
                // On failure only the indicators stop; anything already shown from cache stays on
                // screen.
                if (getViewModel() == null || getViewModel().isDestroyed()) {
                    return;
                }
                getViewModel().hideLoading();
                getViewModel().finishRefresh();
            }
        });
    }

    /**
     * 加载缓存的热词、标签等
     *
     * @return 是否有缓存的热词
     */
    public boolean loadCachedHotSearch() {
        // Reads the per-user caches under userId and the shared rank URL. All three lists go to
        // the view even when absent, but the result depends only on hot words: cached tags without
        // hot words returns false.
        List<HotWordDataBean> hotWordData = CacheHelper.getForUser(CacheKey.SEARCH_HOT_WORD, new TypeToken<List<HotWordDataBean>>() {
        }, userId);
        List<DataTag> hotTag = CacheHelper.getForUser(CacheKey.SEARCH_HOT_TAG, new TypeToken<List<DataTag>>() {
        }, userId);
        List<DataCategoryLabel> hotLabel = CacheHelper.getForUser(CacheKey.SEARCH_HOT_LABEL, new TypeToken<List<DataCategoryLabel>>() {
        }, userId);
        rankSchemeUrl = CacheHelper.get(CacheKey.SEARCH_RANK_SCHEME_URL, new TypeToken<String>() {
        });
        boolean hasData = false;
        if (getViewModel() != null && !getViewModel().isDestroyed()) {
            getViewModel().showHotWords(hotWordData, rankSchemeUrl, false);
            getViewModel().showHotTags(hotTag);
            getViewModel().showHotLabels(hotLabel);
        }
        if (hotWordData != null && !hotWordData.isEmpty()) {
            hasData = true;
        }
        return hasData;
    }

    public String getRankSchemeUrl() {
        return rankSchemeUrl;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * 加载特殊词配置
     */
    public void loadSpecialWords() {
        // Errors are ignored, so specialWords keeps its previous value, which is unset until the
        // first success; a successful response replaces the whole list.
        if (getViewModel() == null) {
            return;
        }

        SearchRepository.getInstance().fetchSearchSpecialWords(getViewModel().getPageName2(), new BaseResponseObserver<ResponseSearchSpecialWord>() {
            @Override
            public void onErrorResult(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseSearchSpecialWord result) {
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    return;
                }
                specialWords = result.getData().getSearchConfigList();
            }
        });
    }

    /**
     * 特殊词配置查询
     *
     * @param keyword
     * @return
     */
    public String findSpecialWordUrl(String keyword) {
        // Matching uses exact, case-sensitive equals and the first match wins; "" means no
        // redirect, and search reads it that way.
        if (!TextUtils.isEmpty(keyword) && specialWords != null && specialWords.size() != 0) {
            for (DataSearchSpecialWord word : specialWords) {
                if (keyword.equals(word.getName())) {
                    return word.getUrl();

                }
            }
        }
        return "";
    }

    /**
     * 创建tab view
     *
     * @return
     */
    public View createTabsView() {
        // Builds a widget only when the context is a BaseActivity, and each call replaces the
        // previous widget. Registering this presenter routes onResultLoaded, onTabsSet and
        // onScrollProgress back here.
        if (getAttachedContext() instanceof BaseActivity) {
            tabsView = new SearchResultWidget((BaseActivity) getAttachedContext(), getViewModel().getPageName2());
            tabsView.setListener(this);
            return tabsView.getView();
        }
        return null;

    }

    /**
     * 创建历史view
     *
     * @return
     */
    public View createHistoryView() {
        if (getAttachedContext() instanceof BaseActivity) {
            // Unlike the tabs widget, the history view is created once and reused on later calls.
            if (resultsView == null) {
                resultsView = new SearchResultsView((BaseActivity) getAttachedContext());
            }
            return resultsView.getView();
        }
        return null;
    }

    /**
     * 恢复缓存的资源
     *
     * @return
     */
    public boolean restoreCachedSearch() {
        // History loads first; the return value comes only from whether cached hot words exist.
        loadHistory();
        return loadCachedHotSearch();
    }

    /**
     * 加载历史记录
     */
    public void loadHistory() {
        // The list is cleared and rebuilt from preferences by splitting on commas and URL-decoding
        // each part; for example, "a%2Cb,c" becomes ["a,b", "c"]. A decoding error stops the loop,
        // keeping the entries before it, and the view receives the list in every case.
        historyKeywords.clear();
        String history = (String) SpUtils.get(getAttachedContext(), HISTORY_KEYWORDS_KEY, "");
        if (!TextUtils.isEmpty(history)) {
            try {
                String[] strings = history.split(",");
                for (int i = 0; i < strings.length; i++) {
                    historyKeywords.add(URLDecoder.decode(strings[i], "UTF-8"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getViewModel().showHistory(historyKeywords);
    }

    /**
     * 搜索关键字
     *
     * @param s
     */
    public void search(String s) {

        // Empty input only shows a toast; nothing is recorded or searched.
        if (TextUtils.isEmpty(s)) {
            getViewModel().showToast(getString(AppResources.StringRes.please_input_search_content));
            return;
        }
        keyword = s;
        // History is recorded before the route is chosen, so special words are saved too.
        addHistory(s);
        String url = findSpecialWordUrl(s);
        // A special-word URL is followed only when it starts with "http" or the app scheme host,
        // and cached content is restored after the jump. Otherwise the widget searches with the
        // current searchId, since this method never calls createSearchId.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith(SchemaConfig.getSchemaHost()))) {
            JumpUtils.jump(getAttachedContext(), url);
            restoreCachedSearch();
        } else {
            if (tabsView != null && getViewModel() != null) {
                tabsView.startSearch(keyword, getViewModel().getInitTabType(), searchId);
                getViewModel().setPanelVisibility(8, 0, 4, 0);
            }
        }
        // onSearchStarted fires on both routes, but only while a view model exists.
        if (getViewModel() != null) {
            getViewModel().onSearchStarted();
        }
    }

    /**
     * 热搜词./item被点击，需要跳转到对应的页面
     *
     * @param hotWordDataBean
     */
    public void onHotWordClick(HotWordDataBean hotWordDataBean) {
        // Routes a click three ways: a traffic card with a room enters the live room, a usable URL
        // is opened, and anything else becomes a normal search.
        if (hotWordDataBean == null) {
            return;
        }
        String url = hotWordDataBean.getUrl();
        Logger2.log("SearchPresenter", "onClickHotKeyword url=" + url);
        DataLiveRoomInfo roomResp = hotWordDataBean.getRoomResp();
        boolean trafficCard = hotWordDataBean.isTrafficCard();
        // 是否需要处理跳转直播间的广告
        if (trafficCard && roomResp != null) {
            // Source fields are parsed from the decoded URL; a non-numeric value or a bad URL is
            // caught, and the state keeps whatever it held before.
            GiftSendState giftSendState = new GiftSendState();
            try {
                Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                String sourceType = uri.getQueryParameter(SOURCE_TYPE_KEY);
                String sourceSubtype = uri.getQueryParameter(SOURCE_SUBTYPE_KEY);
                if (!TextUtils.isEmpty(sourceType)) {
                    giftSendState.fromType = Long.parseLong(sourceType);
                }
                if (!TextUtils.isEmpty(sourceSubtype)) {
                    giftSendState.fromPage = Long.parseLong(sourceSubtype);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataRoomAdv data = roomResp.getRoomAdvCommon();
            // 首页广告
            boolean isHomeAdv = (data != null && data.getEntryMessageId() != 0);
            if (isHomeAdv) {
                LiveAdvHelper.companion.reportRoomClicked(roomResp, giftSendState);
            }
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(getAttachedContext(), getViewModel().getPageName2(), roomResp.getRoomId(), giftSendState);
            return;
        }
        // Uses the same URL test as search; the fallback search also records history, then hides
        // the history panel and puts the word in the search box.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith(SchemaConfig.getSchemaHost()))) {
            JumpUtils.jump(getAttachedContext(), url);
        } else {
            search(hotWordDataBean.getHotWord());
            getViewModel().setHistoryPanelVisible(false);
            getViewModel().setSearchText(hotWordDataBean.getHotWord());
        }
    }

    /**
     * 请求广告
     */
    public void loadAdvs() {

        // A successful response with data shows the list, one without data hides ads, an error
        // hides them too, and a response that reports no success leaves them unchanged.
        SearchRepository.getInstance().fetchAdvs(11, "", getViewModel().getPageName2(), new BaseResponseObserver<ResponseAdvs>() {
            @Override
            public void onSuccess(ResponseAdvs info) {
                if (getViewModel() == null || info == null || !info.isSuccess() || getViewModel().isDestroyed()) {
                    return;
                }
                DataAdvs dataAdvs = info.getData();
                if (dataAdvs != null) {
                    ArrayList<DataAdv> list = dataAdvs.list;
                    getViewModel().showAdvs(list);
                } else {
                    getViewModel().hideAdvs();
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (getViewModel() == null || getViewModel().isDestroyed()) {
                    return;
                }
                getViewModel().hideAdvs();
            }
        });
    }

    /**
     * 资源位上报，主要用于统计流量卡片的上报
     *
     * @param hotWordDataBeans
     */
    public void showTrafficCardRooms(List<HotWordDataBean> hotWordDataBeans) {
        // Mirrors openTrafficCardRooms but reports rooms as shown, not loaded, and does not
        // reassign locations.
        if (hotWordDataBeans == null || hotWordDataBeans.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> list = new ArrayList<>();
        int size = hotWordDataBeans.size();
        for (int i = 0; i < size; i++) {
            HotWordDataBean hotWord = hotWordDataBeans.get(i);
            if (hotWord == null) {
                continue;
            }
            boolean trafficCard = hotWord.isTrafficCard();
            if (!trafficCard) {
                continue;
            }
            DataLiveRoomInfo roomInfo = hotWord.getRoomResp();
            if (roomInfo != null) {
                list.add(roomInfo);
            }
        }
        if (list.size() == 0) {
            return;
        }
        LiveAdvHelper.companion.reportRoomsShown(list, getAttachedContext());
    }

    /**
     * 隐藏tab
     */
    public void hideTabsView() {
        // Hides the widget's view when it exists and always notifies the widget itself.
        if (tabsView != null) {
            if (tabsView.getView() != null) {
                tabsView.getView().setVisibility(View.GONE);
            }
            tabsView.onHide();
        }
    }

    /**
     * 添加搜索历史
     */
    public void addHistory(String keyword) {

        // An existing keyword is removed so it moves to the front. For example, adding "x" to a
        // full list [k0..k9] drops k9 and gives [x, k0..k8]; re-adding k5 gives [k5, k0..k4,
        // k6..k9] with no trimming. Matching is exact.
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
        }
        while (historyKeywords.size() >= MAX_HISTORY_SIZE) {
            historyKeywords.remove(historyKeywords.size() - 1);
        }
        historyKeywords.add(0, keyword);
        saveHistory();
    }

    @Override
    public <T extends BaseView> void attachView(Context context, T view) {
        // The parent attaches the context first; userId is captured only here, so a later account
        // change is not seen until the next attach.
        super.attachView(context, view);
        userId = String.valueOf(ServiceLocator.getInstance().getAccountService().getUid());
    }

    public void reportSearchShow() {
        // Sends the screen-show event twice: once through Analytics and once through
        // AnalyticsHelper with the current and source page names.
        Analytics.getInstance().create(getAttachedContext(), "default", "search_show")
                .setType("7")
                .report();

        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_NowPage", getViewModel().getCurrentPageName());
        params.put("Um_Key_SourcePage", getViewModel().getSourcePageName());
        AnalyticsHelper.onEventWithParams(getAttachedContext(), "search_show", params);
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts three independent requests with no fixed completion order; the tab result is
        // dropped if createTabsView has not run when it arrives.
        super.initData(savedInstanceState);
        loadHotSearch();
        loadAdvs();
        loadSearchTabs();
    }

    /**
     * 选择对应的tab位置
     *
     * @param tab
     */
    public void selectTab(int tab) {
        // Does nothing when the widget does not exist.
        if (tabsView != null) {
            tabsView.selectTabByType(tab);
        }
    }

    /**
     * tab被选中的监听
     */
    @Override
    public void onTabsSet() {
        // Widget callback after tabs are set; forwarded only while a view model is attached.
        if (isViewModelNotEmpty()) {
            getViewModel().onTabsReady();
        }
    }

    /**
     * 更新结果内容，仅仅是处理结果为历史的情况下
     *
     * @param data
     */
    public void updateSearchResults(DataSearchResultResp data) {
        // Updates only the history-side results view and ignores the call before
        // createHistoryView.
        if (resultsView != null && getViewModel() != null) {
            resultsView.updateResults(data);
        }
    }

    @Override
    public void onScrollProgress(float p) {
        // Widget callback that passes the scroll fraction straight through to the view model.
        if (getViewModel() != null) {
            getViewModel().updateScrollProgress(p);
        }
    }
}
