/*
 * Loads a combined, multi-module search results page for the current search word and turns the
 * server's list of result modules into one flat list of typed rows for the UI. loadSearchResults
 * clears the per-search flags on page 1 and calls the search repository. On success it either
 * opens a distribution scheme and stops, or calls buildItems, which sets the flags through
 * applyResultModule and then passes the rows to onDataLoaded. The flags (radio module, special
 * book, boy-friend module, IP) are read by the widget-tab logic and by callers through
 * hasRadioOrBook, getIpId and isIpSubscribed. subscribeIp changes the IP follow state, and its
 * requesting flag lets only one such request run at a time.
 */
package com.solrino.collect.search.main;

import android.text.TextUtils;
import android.view.View;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.search.com.SearchBasePresenter;
import com.solrino.collect.search.data.DataNovelCategoryPageResp;
import com.solrino.collect.search.data.DataSearchBoyFriendResp;
import com.solrino.collect.search.data.DataSearchDistribution;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchIpItem;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchRadioDramaResp;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.data.DataSearchResultIpState;
import com.solrino.collect.search.data.DataSearchResultList;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;

import app.bus.EventBus;
import app.config.AppResources;
import app.core.ServiceLocator;
import app.search.SearchRepository;
import com.solrino.sharedbox.location.LocationHelper2;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import searchui.ICombineResultUI;
import logging.Logger2;
import network.NetworkUtils;

import com.solrino.collect.search.other.SearchHistoryEvent;
import com.solrino.collect.search.other.SearchKeywordEvent;
import com.solrino.collect.search.other.SearchTabEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CombineResultPresenter extends SearchBasePresenter<ICombineResultUI> {

    /**
     * Sent to the server as the search type on every page request and reported as
     * search_result_type in the show event.
     */
    private int searchType;
    private SearchResultWidget resultView;
    public static final String TAG = "ResultCombinePresenter";
    /**
     * Set by applyResultModule when a radio module is present, and only while the view is alive.
     * Cleared on each page-1 load.
     */
    private boolean hasRadioModule;
    /**
     * True while a subscribeIp request is in flight. Both callbacks clear it, and it makes a
     * second subscribeIp call return at once.
     */
    private boolean requesting;
    private boolean hasBoyFriend;
    /**
     * Carries state from one successful load to the next. A load that finds an IP module sets it
     * true. The next load without an IP module clears it and may reset the tab colours.
     */
    private boolean needsRefresh;
    /**
     * IP id taken from the IP module's info in buildItems. It is null until such a module is seen
     * after a page-1 reset, and trackSubscribeClick reports it.
     */
    public Long ipId = null;
    private boolean hasIp;
    private boolean hasSpecialBook;
    /**
     * Subscription state read from the IP module, then overwritten by a successful subscribeIp so
     * the UI and analytics show the new state.
     */
    private boolean ipSubscribed = false;
    public String ipName = null;

    public CombineResultPresenter(int searchType, SearchResultWidget resultView) {
        this.searchType = searchType;
        this.resultView = resultView;
    }

    private boolean isNetConnected() {
        return NetworkUtils.isConnected(getContext());
    }

    /**
     * Reports a search_result_show event with the search type. The user id is added only when the
     * account service exists. showResultView calls this on both successful and failed loads.
     */
    private void trackResultShow() {
        HashMap<String, String> map = new HashMap<>(6);
        if (ServiceLocator.getInstance().getAccountService() != null) {
            map.put("user", String.valueOf(ServiceLocator.getInstance().getAccountService().getUid()));
        }
        map.put("search_result_type", String.valueOf(searchType));
        Analytics.getInstance()
                .createEvent(getContext(), "consume", "search_result_show")
                .setType("7")
                .setPageParams(map)
                .report();
    }

    public int getSearchType() {
        return searchType;
    }

    /**
     * True when the current result set, since the last page-1 reset, holds a radio module or a
     * special book module.
     */
    public boolean hasRadioOrBook(){
        return hasRadioModule||hasSpecialBook;
    }

    public boolean isIpSubscribed() {
        return ipSubscribed;
    }

    /**
     * Lets the UI sync the subscription state from outside. subscribeIp also sets this state
     * itself on success.
     */
    public void setIpSubscribed(boolean ipSubscribed) {
        this.ipSubscribed = ipSubscribed;
    }
    @Override
    protected void loadSearchResults() {
        if (getUI() != null && !TextUtils.isEmpty(getUI().getSearchWord())) {
            // On page 1 a hidden result widget is made visible again, its header space removed and
            // the skeleton shown until the response arrives.
            if (pageNo == 1 && resultView != null && resultView.getView() != null) {
                if (resultView.getView().getVisibility() == View.GONE) {
                    resultView.getView().setVisibility(View.VISIBLE);
                    getUI().removeHeaderSpace();
                    getUI().showSkeleton(true);
                }
            }

            // Flags are cleared only on page 1, so flags found on earlier pages stay set while
            // later pages load.
            if (pageNo == 1) {
                hasRadioModule = false;
                ipId = null;
                ipSubscribed = false;
                ipName = null;
                hasIp = false;
                hasBoyFriend = false;
                hasSpecialBook=false;
            }

            // Requests pageNo with a page size of 20 and the last known location. The two nulls
            // fill the slots where SingleResultPresenter passes its POI key and sort type.
            SearchRepository.getInstance().fetchSearchResults(
                    getUI().getTrackingPageName(),
                    searchType,
                    getUI().getSearchWord(),
                    pageNo, 20, LocationHelper2.INSTANCE.getLastLatitude(),
                    LocationHelper2.INSTANCE.getLastLongitude(), null, null,
                    LocationHelper2.INSTANCE.getLastCityCode(), LocationHelper2.INSTANCE.getLastAdCode(),
                    new BaseResponseObserver<ResponseSearchResult>() {
                        @Override
                        public void onErrorResult(Throwable throwable) {
                            // The response can arrive after the view is gone, and touching the UI
                            // then is skipped.
                            if (!isViewAlive()) {
                                return;
                            }
                            if (isActivityAlive()) {
                                getUI().dismissLoading();
                            }
                            if (resultView != null && resultView.getView() != null) {

                                // Unless is14() reports true, the widget gets the default
                                // background colour, replacing the transparent one that
                                // applyResultModule may have set.
                                if (!ClientStatusChecker.getInstance().is14()) {
                                    resultView.getView().setBackgroundResource(AppResources.Color2.color_background);
                                }

                            }
                            getUI().showSkeleton(false);
                            // The widget is still shown and the show event still reported before
                            // the base class's failure handling runs.
                            showResultView();
                            onLoadFailed();
                        }

                        @Override
                        public void onSuccess(ResponseSearchResult result) {
                            if (!isViewAlive()) {
                                return;
                            }
                            // The loading dialog is dismissed only for page 1. The skeleton is
                            // hidden on every page.
                            if (pageNo == 1) {
                                if (isActivityAlive()) {
                                    getUI().dismissLoading();
                                }
                            }
                            getUI().showSkeleton(false);
                            DataSearchResultList data = result.getData();
                            // A response with a distribution scheme redirects instead of showing
                            // results. No rows are loaded and no history event is posted.
                            if (handleDistributionScheme(data)) {
                                return;
                            }
                            showResultView();
                            // A null data object skips onDataLoaded entirely. buildItems can also
                            // return null for an empty module list, and that null is passed on.
                            if (data != null) {
                                List<DataSearchItem> list = buildItems(data.getSearchStructureRespList());
                                onDataLoaded(list);
                            }
                            EventBus.post(new SearchHistoryEvent());
                            // Example: load A finds an IP module, so the else branch sets
                            // needsRefresh true. Load B on page 1 has no IP module, so this branch
                            // clears the flag. If B also lacks radio, boy-friend and special-book
                            // modules, the tab colours are reset and a SearchTabEvent is posted.
                            if (needsRefresh && !hasIp) {
                                needsRefresh = false;
                                if (!hasRadioModule && !hasBoyFriend&&!hasSpecialBook) {
                                    if (resultView != null) {
                                        resultView.resetTabColor();
                                        EventBus.post(new SearchTabEvent());
                                    }
                                }
                            } else {
                                needsRefresh = hasIp;
                            }
                        }
                    });
        }
    }

    /**
     * Makes the widget visible and, on page 1, moves it back to its first item. The show event is
     * reported in every case.
     */
    private void showResultView() {
        if (resultView != null && resultView.getView() != null) {
            resultView.getView().setVisibility(View.VISIBLE);
            if (pageNo == 1) {
                resultView.setCurrentItem(0);// refresh
            }
        }
        trackResultShow();
    }

    /**
     * Maps each module to rows. Title rows get type 1000, load-more rows type 1001, the IP header
     * -10000 and IP goods 222. Other rows take the module's own item type. Returns null for a null
     * or empty input, otherwise a list that may be empty.
     */
    private List<DataSearchItem> buildItems(List<DataSearchResultResp> items) {
        if (items == null || items.size() == 0) {
            return null;
        }

        List<DataSearchItem> newList = new ArrayList<>();
        // Tab flags in the widget are cleared before the loop so that only the modules in this
        // response mark them again, through applyResultModule and showSearchResult.
        if (isViewAlive()) {
            if (resultView != null) {
                resultView.clearTabFlags();
            }
        }
        for (DataSearchResultResp respItem : items) {
            if (respItem == null) {
                continue;
            }
            // hasBoyFriend is set here even when the view is gone, unlike the radio and book
            // flags, which applyResultModule sets only while the view is alive.
            if (respItem.isItemTypeBoyFriend()) {
                hasBoyFriend = true;
                applyResultModule(respItem);
                DataSearchBoyFriendResp groupResp = respItem.getBoyFriendResp();
                if (groupResp != null) {
                    for (DataLogin boyFriendItem : groupResp.getUserRespList()) {
                        DataSearchItem dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(respItem.getItemType());
                        dataSearchItem.setVirtualBoyFriendResp(boyFriendItem);
                        newList.add(dataSearchItem);
                    }
                    // The load-more row keeps the module's schema URL and item type so a tap can
                    // jump to the full list.
                    if (respItem.isMore()) {
                        DataSearchItem dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(1001);
                        dataSearchItem.setItemName(getContext().getString(AppResources.StringRes.person_search_load_more_virtual_boy_friend));
                        dataSearchItem.setJumpItemType(respItem.getItemType());
                        dataSearchItem.setSchemaUrl(respItem.getSchemaUrl());
                        newList.add(dataSearchItem);
                    }
                }
            } else if (respItem.isItemTypeModuleRadio()) {
                // applyResultModule runs before the empty check, so an empty radio module still
                // sets hasRadioModule and is shown in the widget, but it adds no rows.
                applyResultModule(respItem);
                DataSearchRadioDramaResp groupResp = respItem.getRadioDramaResp();
                if (groupResp == null || groupResp.getRadioDramaRespList() == null
                        || groupResp.getRadioDramaRespList().size() <= 0) continue;

                DataSearchItem groupTitleItem = new DataSearchItem();
                groupTitleItem.setItemType(1000);
                groupTitleItem.setItemName(respItem.getItemName());
                groupTitleItem.setSetTitleColor(true);
                newList.add(groupTitleItem);

                for (DataRadioDrama radioDramaRespItem : groupResp.getRadioDramaRespList()) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(respItem.getItemType());
                    dataSearchItem.setCategoryId(respItem.getCategoryId());
                    dataSearchItem.setRadioDramaResp(radioDramaRespItem);
                    newList.add(dataSearchItem);
                }

                if (respItem.isMore()) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1001);
                    // The load-more label is formatted with the module name.
                    dataSearchItem.setItemName(getContext().getString(AppResources.StringRes.person_search_load_more, respItem.getItemName()));
                    dataSearchItem.setCategoryId(respItem.getCategoryId());
                    dataSearchItem.setCategoryLevelOneId(respItem.getCategoryLevelOneId());
                    dataSearchItem.setJumpItemType(respItem.getItemType());
                    newList.add(dataSearchItem);
                }
            } else if (respItem.isItemTypeBestRadio()) {
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(respItem.getItemType());
                dataSearchItem.setBestRadioDramaResp(respItem.getBestRadioDramaResp());
                newList.add(dataSearchItem);
            } else if (respItem.isItemTypeBestUser()) {
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(respItem.getItemType());
                dataSearchItem.setBestUserResp(respItem.getBestUserResp());
                newList.add(dataSearchItem);
            } else if (respItem.isItemTypeBestPlayLet()) {
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(respItem.getItemType());
                dataSearchItem.setBestShortDramaResp(respItem.getBestShortDramaResp());
                newList.add(dataSearchItem);
            } else if (respItem.isItemTypeIp()) {
                // hasIp is set even when the IP info is missing. The header row, the
                // ipId/ipName/ipSubscribed values and applyResultModule all need the info to be
                // present.
                hasIp = true;
                DataSearchResultIpState ipDataResp = respItem.getIpHomeDataResp();
                if (ipDataResp != null && ipDataResp.getIpInfo() != null) {

                    DataSearchIp ip = ipDataResp.getIpInfo();
                    ipId = ip.getIpId();
                    ipName = ip.getIpName();
                    ipSubscribed = ip.isSubscribe();

                    applyResultModule(respItem);
                    DataSearchItem headDataSearch = new DataSearchItem();

                    headDataSearch.setItemType(-10000);
                    headDataSearch.setResultIpState(ipDataResp);
                    newList.add(headDataSearch);
                }
                if (ipDataResp != null && ipDataResp.getIpGoodsList() != null) {
                    List<DataSearchIpItem> newIpList = ipDataResp.getIpGoodsList();

                    if (newIpList != null && !newIpList.isEmpty()) {
                        // Goods are shown two per row, so an odd count is padded with an empty
                        // item. Example: 3 goods become 4 entries; indexes 0 and 2 are left items,
                        // and separators go on indexes 0–2 but not 3.
                        if (newIpList.size() % 2 == 1) {
                            newIpList.add(new DataSearchIpItem());
                        }
                        int index = 0;
                        for (DataSearchIpItem ipRespNew : newIpList) {
                            DataSearchItem dataSearchItem = new DataSearchItem();
                            dataSearchItem.setItemType(222);
                            DataSearchResp dataSearchResp = new DataSearchResp();
                            dataSearchResp.setItemType(BizType.IP.getCode());
                            dataSearchResp.setIpsResp(ipRespNew);
                            dataSearchItem.setItemResp(dataSearchResp);
                            dataSearchItem.setResultIpState(ipDataResp);
                            dataSearchItem.setLeftProduct(index % 2 == 0);//判断是否是左边的按钮
                            // The separator test uses the padded size, so the padding item is the
                            // one without a separator.
                            dataSearchItem.setShowSeparator(index < newIpList.size() - 1);//判断是否是最后一个

                            newList.add(dataSearchItem);
                            index++;
                        }

                    }
                }

                // The load-more row for the IP module carries the whole IP state so the jump can
                // use it.
                if (respItem.isMore()) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1001);
                    dataSearchItem.setItemName(getContext().getString(AppResources.StringRes.person_search_look_more_goods));
                    dataSearchItem.setResultIpState(ipDataResp);
                    dataSearchItem.setJumpItemType(respItem.getItemType());
                    newList.add(dataSearchItem);
                }

            } else if (respItem.isItemTypeSpecialBook()) {
                // As with radio, applyResultModule runs before the null and empty checks. The
                // title and load-more text come from the category name instead of the module name.
                applyResultModule(respItem);
                DataNovelCategoryPageResp groupResp = respItem.getNovelCategoryPageResp();
                if (groupResp == null ) continue;
                List<Book> threeNovelResps = groupResp.getNovelV2Resps();
                if (threeNovelResps==null||threeNovelResps.isEmpty())continue;
                DataSearchItem groupTitleItem = new DataSearchItem();
                groupTitleItem.setItemType(1000);
                groupTitleItem.setItemName(groupResp.getCategoryName());
                groupTitleItem.setSetTitleColor(true);
                newList.add(groupTitleItem);

                for (Book novelV2Resps : threeNovelResps) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(respItem.getItemType());
                    dataSearchItem.setCategoryId(groupResp.getCategoryId());
                    dataSearchItem.setNovelV2Resp(novelV2Resps);
                    newList.add(dataSearchItem);
                }

                if (respItem.isMore()) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1001);
                    dataSearchItem.setItemName(getContext().getString(AppResources.StringRes.person_search_load_more_novel, groupResp.getCategoryName()));
                    dataSearchItem.setCategoryId(groupResp.getCategoryId());
                    dataSearchItem.setSchemaUrl(groupResp.getSchemaUrl());
                    dataSearchItem.setJumpItemType(respItem.getItemType());
                    dataSearchItem.setTitleTopMargin(15);
                    newList.add(dataSearchItem);
                }
            } else if (respItem.isItemTypeBestBook()) {
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(respItem.getItemType());
                dataSearchItem.setBestNovelResp(respItem.getBestNovelResp());
                newList.add(dataSearchItem);
            } else {
                // All other module types are read as a titled list of timeline items. An empty or
                // null list is skipped without a title.
                List<DataSearchResp> groupResp = respItem.getTimelineItemResp();
                if (groupResp == null || groupResp.size() <= 0) continue;
                DataSearchItem groupTitleItem = new DataSearchItem();
                groupTitleItem.setItemType(1000);
                groupTitleItem.setItemName(respItem.getItemName());
                newList.add(groupTitleItem);

                // size is taken before type-215 padding. Padding only happens for 215, and
                // separators only for 211, 214 and 218, so it equals the list size where it is
                // used. Example: 3 items of type 211 put separators on indexes 0 and 1.
                int size = groupResp.size();
                // Type 215 is laid out in pairs like the IP goods, so an odd list gets an empty
                // DataSearchResp appended and alternate rows are marked left.
                if (respItem.getItemType() == 215 && groupResp.size() % 2 == 1) {
                    groupResp.add(new DataSearchResp());
                }

                int index = 0;
                for (DataSearchResp groupRespItem : groupResp) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(respItem.getItemType());
                    dataSearchItem.setItemResp(groupRespItem);

                    if (respItem.getItemType() == 215) {
                        dataSearchItem.setLeftProduct(index % 2 == 0);//判断是否是左边的按钮
                    }
                    if (respItem.getItemType() == 211
                            || respItem.getItemType() == 214
                            || respItem.getItemType() == 218) {
                        dataSearchItem.setShowSeparator(index < size - 1);//判断是否是最后一个
                    }

                    newList.add(dataSearchItem);
                    index++;
                }

                if (respItem.isMore()) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1001);
                    dataSearchItem.setItemName(getContext().getString(AppResources.StringRes.person_search_look_more));
                    dataSearchItem.setJumpItemType(respItem.getItemType());
                    // Load-more rows for types 223, 210 and 213 get an extra top margin of 10.
                    if (respItem.getItemType() == 223 || respItem.getItemType() == 210
                            || respItem.getItemType() == 213) {
                        dataSearchItem.setTitleTopMargin(10);
                    }

                    newList.add(dataSearchItem);
                }
            }
        }
        return newList;
    }

    /**
     * Returns true only when the response has a non-empty distribution scheme. It then opens the
     * scheme, posts a SearchKeywordEvent and logs it, and the caller stops processing the
     * response.
     */
    private boolean handleDistributionScheme(DataSearchResultList data) {
        if (data == null || data.getDistributionResp() == null)
            return false;
        DataSearchDistribution respData = data.getDistributionResp();
        if (respData != null && !TextUtils.isEmpty(respData.getScheme())) {
            JumpUtils.openScheme(getContext(), respData.getScheme());
            EventBus.post(new SearchKeywordEvent());
            Logger2.log(TAG, "search result SearchDistribution scheme = " + respData.getScheme());
            return true;
        }
        return false;
    }

    /**
     * Runs only while the view is alive. For each module passed in, it sets the radio or
     * special-book flag and hides the divider for boy-friend modules. It also makes the widget
     * background transparent, hands the module to the widget and adds header space.
     */
    private void applyResultModule(DataSearchResultResp respItem) {
        if (isViewAlive()) {
            if (respItem.isItemTypeModuleRadio()) {
                hasRadioModule = true;
            }

            if (respItem.isItemTypeSpecialBook()) {
                hasSpecialBook = true;
            }
            if (respItem.isItemTypeBoyFriend()) {
                getUI().hideDivider();
            }

            if (resultView != null && resultView.getView() != null) {
                resultView.getView().setBackgroundResource(AppResources.Color2.transparent);
                resultView.showSearchResult(respItem);
            }

            getUI().addHeaderSpace();
        }
    }

    @Override
    protected void onRetry() {
        getUI().refresh();
    }


    /**
     * Checks run in this order: no network shows a toast, a request in flight returns quietly, and
     * a null id returns quietly. The request uses the ipId parameter, while trackSubscribeClick
     * reports the field of the same name.
     */
    public void subscribeIp(Long ipId, final boolean subscribe) {
        if (!isNetConnected()) {
            ToastUtils.show(getString(AppResources.StringRes.publish_live_net_disconnect));
            return;
        }
        if (requesting) {
            return;
        }
        if (ipId == null) {
            return;
        }

        requesting = true;
        SearchRepository.getInstance().setFollowState(getUI().getTrackingPageName(),

                ipId, subscribe, new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // A failure only frees the guard, and the UI gets no feedback.
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        // The guard is cleared before the view check so a later subscribeIp is not
                        // blocked even if the view is gone.
                        requesting = false;
                        if (!isViewAlive()) {
                            return;
                        }
                        // State is updated before tracking so is_subscribe reports the new value.
                        ipSubscribed = subscribe;
                        trackSubscribeClick();
                        if (subscribe) {
                            getUI().onSubscribeIpSuccess();
                        } else {
                            getUI().onUnsubscribeIpSuccess();
                        }
                    }
                });
    }


    /**
     * Sends a subscribe_click event. The page params hold the IP, search context and the module
     * type 222 used for IP goods rows in buildItems. The event params hold the IP id, name and the
     * new subscription state as "1" or "0".
     */
    private void trackSubscribeClick() {
        if (getUI() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(7);
        HashMap<String, String> eventMap = new HashMap<>(4);

        map.put("ipid", String.valueOf(ipId));
        map.put("search_type", getUI().getSearchType());
        map.put("search_word", getUI().getSearchWord());
        map.put("biz_type", String.valueOf(BizType.IP.getCode()));
        map.put("module_type", String.valueOf(222));

        eventMap.put("ipid", String.valueOf(ipId));
        eventMap.put("ipname", ipName);
        eventMap.put("is_subscribe", ipSubscribed ? "1" : "0");

        Analytics.getInstance()
                .createEvent(getContext(), "consume", "subscribe_click")
                .setType("1")
                .setEventParams(eventMap)
                .setPageParams(map)
                .report();
    }

    public Long getIpId() {
        return ipId;
    }

    /**
     * Replaces the widget used by later loads and callbacks. null is allowed, since every use
     * checks for it.
     */
    public void setResultView(SearchResultWidget resultView) {
        this.resultView = resultView;
    }

}
