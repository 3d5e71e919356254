/*
 * Shows one tab of search results, with most behavior chosen by an integer tab type read from the
 * fragment arguments. That type picks the list adapter, the layout manager, the skeleton layout,
 * the per-item keys sent on exposure, and whether sort tabs appear. The host pushes the search
 * word, query type, search id and callback through setters, which also update the adapter or
 * presenter already built. A SingleResultPresenter loads the data and reloads on a sort change;
 * each load can trigger exposure tracking. Event bus handlers patch follow, like and collect state
 * in the current adapter without reloading.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import contract.SearchResultView;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.search.com.SearchBasePresenter;
import com.solrino.collect.search.com.CommonListFragment;
import com.solrino.collect.search.data.DataSearchGroupSort;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.book.SearchResultAdapter;
import com.solrino.collect.search.item.goods.PersonSearchGoodsAdapter;
import com.solrino.collect.search.item.live.PersonSearchLiveAdapter;
import com.solrino.collect.search.item.playlet.SearchPlayLetAdapter;
import com.solrino.collect.search.item.post.AutoPlayHelper;
import com.solrino.collect.search.item.radio.SearchRadioItemAdapter;
import com.solrino.collect.search.item.radio.SearchRadioMixedAdapter;
import com.solrino.collect.search.item.shops.SearchShopAdapter;
import com.solrino.collect.search.item.user.UserSearchAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioDramaCollectEvent;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.unitydata.DataGoodsProductResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import decoration.BaseItemDecoration;

import kotlin.Unit;

import net.melsatia.RequestInfoProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;

/**
 * 搜索结果页
 *
 */
public class OtherResultFragment extends CommonListFragment implements SearchResultView {

    /**
     * Argument key for the integer tab type read by getSearchType; every type-dependent branch
     * reads it from the arguments rather than from a field.
     */
    private static final String ARG_TYPE_KEY = "ARGS_TYPE";
    /**
     * 搜索的类型
     */
    private static final String ARG_SEARCH_TYPE_KEY = "ARGS_SEARCH_TYPE";

    private static final String ARG_SORT_KEY = "ARGS_SORT";

    /**
     * One helper instance gives the player listener to the adapters for types 21 and 1 and
     * recalculates auto-play when a type 21 list stops scrolling.
     */
    private final AutoPlayHelper itemFactory = AutoPlayHelper.Companion.getInstance();
    /**
     * 搜索关键字
     */
    private String searchWord;

    /**
     * 搜索的类型
     */
    private String searchQueryType;

    /**
     * createPresenter passes this field to the presenter, so it is null there if the host has not
     * set it yet; setSearchCallback then forwards the later value to the existing presenter.
     */
    private SearchResultWidget searchCallback;

    /**
     * Starts true, is set back to true by resetSearch and is changed only through setFirstLoad;
     * isFirstLoad exposes it to the host.
     */
    private boolean needRefresh = true;

    /**
     * Non-null only when initSortFilter built sort tabs (type 22 with a non-empty sort list), so
     * every use checks for null first.
     */
    private SortTabController sortFilterHelper;

    /**
     * Divider under the list header; shown by default and hidden once the sort tab header takes
     * its place.
     */
    private View div;

    /**
     * Empty by default, so getAnalyticsParams leaves out search_id until the host calls
     * setSearchId with a non-empty value.
     */
    private String searchId = "";

    private ExposureTracker exposureTracker;

    /**
     * Set only by createAdapter for type 1 and kept so setSearchQueryType can pass the new query
     * type to it.
     */
    private SuitMallDetailPresenter allResultAdapter;

    /**
     * Set only by createAdapter for type 3, for the same reason as the type 1 adapter above.
     */
    private UserSearchAdapter userResultAdapter;

    /**
     * 创建搜索结果页实例。
     *
     * @param type 类型
     */
    public static OtherResultFragment newInstance(Context context, int type, String searchType,
                                                  ArrayList<DataSearchGroupSort> sortList) {
        // Tab type, query type and sort groups all go into the arguments; the list must be an
        // ArrayList so it can be stored with putSerializable.
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_KEY, type);
        args.putString(ARG_SEARCH_TYPE_KEY, searchType);
        args.putSerializable(ARG_SORT_KEY, sortList);
        // The caller's channel is saved under key_source_page only when the context provides one;
        // otherwise that argument is absent.
        if (context instanceof RequestInfoProvider) {
            args.putString("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        OtherResultFragment fragment = new OtherResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        initExposureTracker();
        // The background is a fixed color only when the checker returns true and a context exists;
        // in every other case it comes from the skin helper.
        if (ClientStatusChecker.getInstance().is14() && getContext() != null) {
            rootView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(),
                    AppResources.Color2.color_FCF7FF, null));
        } else {
            {
                skin.support.SkinResourceHelper.setBackgroundColor(rootView, AppResources.Color2.color_background);
            }
        }
        // div must be found before initSortFilter runs, because initSortFilter hides it when it
        // adds sort tabs.
        div = rootView.findViewById(AppResources.IdRes.dilive_line);
        div.setBackgroundColor(skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_skin_E9E8E8));
        div.setVisibility(View.VISIBLE);
        initSortFilter();
    }

    private void initSortFilter() {
        // Sort tabs need type 22, a BaseActivity host and a stored sort list; a missing argument
        // or a null list exits here.
        if (getSearchType() != 22 || !(getActivity() instanceof BaseActivity)
                || getArguments() == null || getArguments().getSerializable(ARG_SORT_KEY) == null) {
            return;
        }
        List<DataSearchGroupSort> sortList = (ArrayList<DataSearchGroupSort>) getArguments().getSerializable(ARG_SORT_KEY);
        if (sortList == null || sortList.isEmpty()) {
            return;
        }
        // The groups are bound before getSelectedSortId is read, so the presenter starts with the
        // tab selected at bind time; the change listener is registered last.
        sortFilterHelper = new SortTabController((BaseActivity) getActivity());
        addHeader(sortFilterHelper.getView(), null);
        div.setVisibility(View.GONE);
        sortFilterHelper.bindSortGroups(sortList);
        ((SingleResultPresenter) getPresenter()).setSortType(sortFilterHelper.getSelectedSortId());
        sortFilterHelper.setOnSortChanged(this::onSortChanged);
    }

    private void initExposureTracker() {
        exposureTracker = new ExposureTracker();
        exposureTracker.setListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposed(int min, int max) {
                if (getAdapter() == null) {
                    return;
                }
                List<DataSearchResp> items = getAdapter().getItems();
                if (items == null || items.size() == 0) {
                    return;
                }
                List<Map<String, Object>> mapList = new ArrayList<>();
                // Ends up holding the bizType of the last item walked, so one value describes the
                // whole range in both extra and tags.
                int biz_type = 0;
                while (min <= max && min < items.size() && min >= 0) {
                    DataSearchResp resp = items.get(min);
                    biz_type = resp.getBizType();
                    Map<String, Object> list = buildItemParams(resp);
                    mapList.add(list);
                    min++;
                }
                HashMap<String, Object> hashMap = new HashMap<>(2);
                hashMap.put("contentArray", mapList);
                hashMap.put("biz_type", String.valueOf(biz_type));
                HashMap<String, String> params = new HashMap<>(6);
                params.put("search_word", searchWord);
                params.put("search_type", searchQueryType);
                params.put("biz_type", String.valueOf(biz_type));
                DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();
                if (userInfo != null) {
                    params.put("member_type", String.valueOf(userInfo.getMemberType()));
                }
                // Shared search params go in params, the per-item maps in extra, and the word,
                // query type, biz_type and member type (when logged in) in tags.
                Analytics.builder().event(getContext(), "consume", "search_result_content_show")
                        .params(getAnalyticsParams())
                        .version("3").extra(hashMap).tags(params).send();
            }
        });
        exposureTracker.attach(recyclerView);
    }

    /**
     * Always returns a map: empty for a null resp, otherwise biz_type from getItemType plus one id
     * key chosen by tab type. When the nested object for that type is null, only biz_type is set.
     */
    private Map<String, Object> buildItemParams(DataSearchResp resp) {
        Map<String, Object> map = new HashMap<>();
        if (resp == null) {
            return map;
        }
        int searchType = getSearchType();
        map.put("biz_type", resp.getItemType());
        switch (searchType) {
            case 22:
                DataGoodsProductResp goodsResp = resp.getGoodsResp();
                if (goodsResp != null) {
                    map.put("goodsid", goodsResp.getGoodsId());
                }
                break;
            case 2:
                DataLiveRoomInfo roomResp = resp.getRoomResp();
                if (roomResp != null) {
                    map.put("living_room", roomResp.getRoomId());
                    map.put("live_type", roomResp.getStatus());
                }
                break;
            case 5:
                DataRadioDrama radioDramaResp = resp.getRadioDramaResp();
                if (radioDramaResp != null) {
                    map.put("radioId", radioDramaResp.getRadioDramaId());
                }
                break;
            case 3:
                DataLogin userResp = resp.getUserResp();
                if (userResp != null) {
                    map.put("user", userResp.getUid());
                }
                break;
            case 20:
                DataRadioDrama drama = resp.getRadioDramaResp();
                if (drama != null) {
                    map.put("radiosetId", drama.getRadioDramaId());
                }
                break;
            case 21:
                // Type 21 reads the content id straight from the response, so it has no
                // nested-object null check.
                map.put("dynamic", resp.getContentId());
                break;
            case 26:
                DataPOISimpleResp poiResp = resp.getPoiResp();
                if (poiResp != null) {
                    map.put("poiid", poiResp.getId());
                }
                break;
            case 27:
                Book novelV2Resp = resp.getNovelV2Resp();
                if (novelV2Resp != null) {
                    map.put("novel_id", novelV2Resp.getNovel_id());
                }
                break;
            case 25:
                DataMultimediaPlayLetBean multimediaResp = resp.getMultimediaResp();
                if (multimediaResp != null) {
                    map.put("dramaid", multimediaResp.getId());
                }
                break;
            default:
                break;
        }
        return map;
    }

    /**
     * The sort type is set before reload so the new request uses it; null is returned to satisfy
     * the Kotlin Unit return type of the callback.
     */
    private Unit onSortChanged(Integer sortId) {
        ((SingleResultPresenter) getPresenter()).setSortType(sortId);
        ((SearchBasePresenter<?>) getPresenter()).reload();
        return null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Any query type in the arguments replaces the value in the field before adapters are
        // configured; searchWord may still be null here and is pushed later through setSearchWord.
        if (getArguments() != null) {
            searchQueryType = getArguments().getString(ARG_SEARCH_TYPE_KEY);
        }
        int searchType = getSearchType();
        switch (searchType) {
            case 22:
                PersonSearchGoodsAdapter adapter = new PersonSearchGoodsAdapter();
                adapter.setSearchWord(searchWord);
                adapter.setModuleType(searchQueryType);
                return adapter;
            case 20:
                SearchRadioMixedAdapter radioAdapter = new SearchRadioMixedAdapter(getTrackingPageName());
                radioAdapter.setKeyword(searchWord);
                radioAdapter.setSourceId(searchQueryType);
                return radioAdapter;
            case 21:
                DynamicResultAdapter adapter1 = new DynamicResultAdapter(getContext(),
                        itemFactory.bindPlayerListener(getContext(), getTrackingPageName()),
                        getTrackingPageName());
                adapter1.setSearchType(searchQueryType);
                adapter1.setSearchWord(searchWord);
                return adapter1;
            case 3:
                // Kept in a field so setSearchQueryType can update its search params after
                // creation.
                userResultAdapter = new UserSearchAdapter(getTrackingPageName());
                userResultAdapter.setSearchSource(searchWord);
                userResultAdapter.setSearchParams(getSourcePage(), getToken(), searchWord, searchQueryType);
                return userResultAdapter;
            case 1:
                // Casts the context to BaseActivity, so type 1 needs a BaseActivity host.
                allResultAdapter = new SuitMallDetailPresenter((BaseActivity) getContext(),
                        getTrackingPageName(),
                        itemFactory.bindPlayerListener(getContext(), getTrackingPageName()));
                allResultAdapter.setSearchParams(getSourcePage(), getToken(), searchWord, searchQueryType);
                return allResultAdapter;

            case 2:
                return new PersonSearchLiveAdapter(getTrackingPageName());
            case 5:
                SearchRadioItemAdapter radioItemAdapter = new SearchRadioItemAdapter(searchQueryType);
                radioItemAdapter.setKeyword(searchWord);
                return radioItemAdapter;
            case 26:
                SearchShopAdapter shopAdapter = new SearchShopAdapter();
                shopAdapter.setSourceId(searchQueryType);
                shopAdapter.setKeyword(searchWord);
                return shopAdapter;
            case 27:
                SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
                searchResultAdapter.setSearchWord(searchWord);
                searchResultAdapter.setSearchType(searchQueryType);
                return searchResultAdapter;
            case 25:
                SearchPlayLetAdapter playLetAdapter = new SearchPlayLetAdapter(searchType);
                playLetAdapter.setSearchType(searchQueryType);
                playLetAdapter.setKeyword(searchWord);
                return playLetAdapter;
            // Any type not listed, including the 0 returned when there are no arguments, gets no
            // adapter.
            default:
                return null;
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Type 22 uses two columns. Data rows take one span and any later position takes the full
        // width: with 10 data items, position 10 gets span 2.
        if (getSearchType() == 22) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getAdapter() == null) {
                        return 1;
                    }
                    List<?> dataList = getAdapter().getDataList();
                    int count = dataList != null ? dataList.size() : 0;
                    return position < count ? 1 : 2;
                }
            });
            return layoutManager;
        }
        return super.createLayoutManager();
    }

    @Override
    protected int getEmptyTextRes() {
        return AppResources.StringRes.search_empty_des;
    }

    @Override
    protected int getEmptyIconRes() {
        return AppResources.DrawableRes.base_icon_empty_dynamic;
    }


    @Override
    public String getSearchQueryType() {
        return searchQueryType;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public HashMap<String, String> getAnalyticsParams() {
        // search_word and search_id are added only when non-empty, and sort_by only for type 22.
        // search_result_tab and search_query_type are always put, even when the query type is
        // null.
        HashMap<String, String> params = new HashMap<>(6);
        if (!TextUtils.isEmpty(getSearchWord())) {
            params.put("search_word", getSearchWord());
        }
        if (!TextUtils.isEmpty(searchId)) {
            params.put("search_id", searchId);
        }
        int searchType = getSearchType();
        if (searchType == 22) {
            params.put("sort_by", String.valueOf(((SingleResultPresenter) getPresenter()).getSortType()));
        }
        params.put("search_result_tab", String.valueOf(searchType));
        params.put("search_query_type", searchQueryType);
        return params;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        BaseItemDecoration itemDecoration = new BaseItemDecoration(0, 0, 0, 20, 0, 0);
        return itemDecoration;
    }

    @Override
    public String getSearchWord() {
        return searchWord;
    }

    @Override
    public void showSkeleton(boolean show) {
        // The skeleton is created on first use; the second check covers the case where
        // initSkeletonScreen leaves it null. Sort tabs are hidden while the skeleton shows and
        // shown again when it hides.
        if (skeletonScreen == null) {
            initSkeletonScreen();
        }
        if (skeletonScreen != null) {
            if (show) {
                skeletonScreen.show();
                if (sortFilterHelper != null) {
                    sortFilterHelper.setTabViewVisible(false);
                }
            } else {
                hideSkeleton();
                if (sortFilterHelper != null) {
                    sortFilterHelper.setTabViewVisible(true);
                }
            }
        }
    }

    @Override
    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onListScrollStateChanged(recyclerView, newState);
        // Auto-play is recalculated only after scrolling stops on type 21; the adapter cast relies
        // on createAdapter returning DynamicResultAdapter for that type.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && getSearchType() == 21) {
            itemFactory.calculateAutoPlay(
                    true,
                    (LinearLayoutManager) layoutManager,
                    (DynamicResultAdapter) getAdapter());
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected boolean enableLoadMore() {
        // Load more is off, so each load replaces the list instead of adding pages to it.
        return false;
    }

    @Override
    public void onEmptyShown() {
    }

    @Override
    protected SkeletonConfig createSkeletonBuilder() {
        SkeletonConfig.Builder builder = new SkeletonConfig.Builder()
                .bind(contentView);
        // The skeleton layout follows the same type 22 split as the grid layout manager.
        if (getSearchType() == 22) {
            builder.load(AppResources.LayoutRes.search_layout_skeleton_goods);
        } else {
            builder.load(AppResources.LayoutRes.search_layout_skeleton_combine_result);
        }
        return builder.build();
    }

    protected boolean needHeader() {
        return false;
    }

    @Override
    protected boolean enableSkeleton() {
        return true;
    }

    /**
     * Marks the tab for a fresh load, clears shown items, ends the loading state and closes an
     * open sort popup, so the next search starts from an empty list.
     */
    public void resetSearch() {
        needRefresh = true;
        if (getAdapter() != null) {
            getAdapter().clearData();
        }
        setLoading(false);
        if (sortFilterHelper != null) {
            sortFilterHelper.dismissSortPop();
        }
    }

    @Override
    protected SearchBasePresenter<SearchResultView> createPresenter() {
        // Gets the tab type and the callback as they are at creation time; a callback set later
        // reaches the presenter through setSearchCallback.
        return new SingleResultPresenter(getSearchType(), searchCallback);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * 搜索结果 tab 类型
     */
    public int getSearchType() {
        // Returns 0 without arguments, and 0 matches no case in any type switch.
        if (getArguments() != null) {
            return getArguments().getInt(ARG_TYPE_KEY);
        }
        return 0;
    }

    public boolean isFirstLoad() {
        return needRefresh;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only type 3 refreshes when a RefreshEvent arrives; every other tab ignores it.
        if (getSearchType() == 3) {
            refresh();
        }
    }

    @Override
    public void onLoadData(List dataList) {
        super.onLoadData(dataList);
        // Exposure is reported only for non-null data on a visible tab that has a tracker.
        if (dataList != null && isVisibleToUser() && exposureTracker != null) {
            exposureTracker.trackExposure();
        }
    }

    /**
     * Clears the presenter's loadingShown flag when a presenter exists.
     */
    public void resetExposure() {
        if (getPresenter() != null) {
            ((SingleResultPresenter) getPresenter()).loadingShown = false;
        }
    }

    public void setFirstLoad(boolean firstLoad) {
        needRefresh = firstLoad;
    }

    @Override
    public void onPagePause() {

    }

    /**
     * 搜索文字变化，更新列表的搜索词
     */
    public void setSearchWord(String searchWord) {
        // The field is set first so adapters created later get the word in createAdapter. Existing
        // adapters are updated by type; type 1 has no case here, so its adapter gets the word only
        // when setSearchQueryType runs.
        this.searchWord = searchWord;
        if (getAdapter() == null) {
            return;
        }
        switch (getSearchType()) {
            case 22:
                ((PersonSearchGoodsAdapter) getAdapter()).setSearchWord(searchWord);
                break;
            case 2:
                ((PersonSearchLiveAdapter) getAdapter()).setSearchWord(searchWord);
                break;
            case 3:
                ((UserSearchAdapter) getAdapter()).setSearchSource(searchWord);
                break;
            case 20:
                ((SearchRadioMixedAdapter) getAdapter()).setKeyword(searchWord);
                break;
            case 21:
                ((DynamicResultAdapter) getAdapter()).setSearchWord(searchWord);
                break;
            case 5:
                ((SearchRadioItemAdapter) getAdapter()).setKeyword(searchWord);
                break;
            case 26:
                ((SearchShopAdapter) getAdapter()).setKeyword(searchWord);
                break;
            case 25:
                ((SearchPlayLetAdapter) getAdapter()).setKeyword(searchWord);
                break;
            case 27:
                ((SearchResultAdapter) getAdapter()).setSearchWord(searchWord);
                break;
            default:
                break;
        }
    }

    public void setSearchCallback(SearchResultWidget searchCallback) {
        this.searchCallback = searchCallback;
        // The instanceof check makes this a no-op before the presenter exists; createPresenter
        // then reads the stored field.
        if (getPresenter() instanceof SingleResultPresenter) {
            ((SingleResultPresenter) getPresenter()).setResultView(searchCallback);
        }
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSearchQueryType(String searchQueryType) {
        this.searchQueryType = searchQueryType;
        // Only the type 1 and type 3 adapters take the query type after creation; both get the
        // current word and source page with it.
        if (allResultAdapter != null) {
            allResultAdapter.setSearchParams(getSourcePage(), getToken(), searchWord, this.searchQueryType);
        }
        if (userResultAdapter != null) {
            userResultAdapter.setSearchParams(getSourcePage(), getToken(), searchWord, this.searchQueryType);
        }
    }

    @Override
    public void onResumeAnalytics() {
    }

    @Override
    public String getSourcePage() {
        // Fixed source page passed to setSearchParams by createAdapter and setSearchQueryType.
        return "search_result";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with items already loaded reports exposure right away; becoming hidden
        // closes an open sort popup.
        if (isVisibleToUser && getAdapter() != null && getAdapter().getItems() != null && getAdapter().getItems().size() > 0) {
            if (exposureTracker != null) {
                exposureTracker.trackExposure();
            }
        }
        if (sortFilterHelper != null && !isVisibleToUser) {
            sortFilterHelper.dismissSortPop();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioDramaCollectEvent event) {
        if (event == null) {
            return;
        }
        if (getSearchType() == 21) {
            // Acts only on type 21 and only for collect events that carry a positive radio id.
            if (event.isCollected() && event.getRadioId() > 0) {
                updateFollowState(event.getRadioId(), event.getCollectCount());
            }
        }
    }

    private void updateFollowState(long radioId, int followCount) {
        if (getAdapter() instanceof DynamicResultAdapter) {
            ((DynamicResultAdapter) getAdapter()).updateCollectCount(radioId, followCount);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }
        // Follow events and comment-and-like events go to different adapter updates; any other
        // content type is ignored.
        if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            updateUserFollow(event.getContentId(), event.getFollowStatus());
        } else if (event.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            updateContentLike(event.getContentId(), event.getLikeStatus(), event.getLikeCount(), event.getCommentCount());
        }
    }

    private void updateContentLike(long contentId, boolean isLike, long likeCount, int commentCount) {
        if (getAdapter() instanceof DynamicResultAdapter) {
            ((DynamicResultAdapter) getAdapter()).updateContentLike(contentId, isLike, likeCount, commentCount);
        }
    }

    private void updateUserFollow(long uid, boolean followed) {
        // A follow change goes to whichever of the two adapters is current; with any other adapter
        // nothing is updated.
        if (getAdapter() instanceof DynamicResultAdapter) {
            ((DynamicResultAdapter) getAdapter()).updateUserFollow(uid, followed);
        } else if (getAdapter() instanceof UserSearchAdapter) {
            ((UserSearchAdapter) getAdapter()).updateFollowState(uid, followed);
        }
    }


}
