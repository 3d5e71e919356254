/*
 * Shows the combined search-result list, reports which result cards were on screen, and handles IP
 * subscribe and unsubscribe through the presenter and dialogs. createAdapter builds the adapter
 * and routes its subscribe button to onSubscribeClick, while the presenter delivers rows through
 * onLoadData. onLoadData and setUserVisibleHint ask the ExposureTracker to check the screen, and
 * its listener groups the visible rows by item type and sends one analytics event per group.
 * searchWord, searchType and searchId are shared by the adapter setup and every analytics payload.
 * initAnalytics needs recyclerView, so it runs inside initView only after super.initView has built
 * the list.
 */
package com.solrino.collect.search.main;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import searchui.ICombineResultUI;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.search.com.CommonListFragment;
import com.solrino.collect.search.data.DataNovelBestResp;
import com.solrino.collect.search.data.DataSearchBestPlayLetBean;
import com.solrino.collect.search.data.DataSearchBestRadioDramaResp;
import com.solrino.collect.search.data.DataSearchBestUserResp;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchIpItem;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.data.DataSearchResultIpState;
import com.solrino.collect.search.item.post.AutoPlayHelper;
import com.solrino.collect.search.other.EventSubscribeIPStateChanged;
import com.solrino.collect.search.other.ProviderRegistry;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.read.Book;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioDramaCollectEvent;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;

import app.bus.EventBus;
import net.melsatia.RequestInfoProvider;
import app.jump.JumpServiceHub;
import listener.ViewClickListener;
import refresh.RefreshEvent;
import res.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CombineResultFragment extends CommonListFragment implements ICombineResultUI {

    /**
     * Argument key for the search type; createAdapter reads it back into searchType.
     */
    private static final String ARGS_SEARCH_TYPE_KEY = "ARGS_SEARCH_TYPE";
    /**
     * Argument key for the page type; newInstance writes it and createPresenter reads it,
     * defaulting to 1 when the fragment has no arguments.
     */
    public static final String ARGS_TYPE_KEY = "ARGS_TYPE";

    /**
     * The list adapter, built in createAdapter. It stays null until then, so every use outside
     * createAdapter checks it first.
     */
    private SuitMallDetailPresenter adapter;
    /**
     * Built in initAnalytics and attached to recyclerView there; the exposure checks in onLoadData
     * and setUserVisibleHint skip it while it is null.
     */
    private ExposureTracker analyticsTracker;
    /**
     * Blends transparentColor into opaqueColor in onListScrolled by a fraction from 0 to 1.
     */
    private final ArgbEvaluator argbEvaluator;
    private boolean hasPendingLoad;
    private View headerView;
    /**
     * Fixed once, in the constructor; while true, onListScrolled never fades and keeps the list
     * background transparent.
     */
    private final boolean isRestricted;
    /**
     * Background color the list reaches once the scroll offset hits scrollThreshold; it comes from
     * the skin in initConfig.
     */
    private int opaqueColor;
    /**
     * Net vertical scroll in pixels, summed from dy and never below 0; resetScrollState sets it
     * back to 0.
     */
    private int scrollOffset;
    /**
     * Scroll distance in pixels over which the fade runs from transparent to opaque, set to 100 dp
     * in initConfig.
     */
    private int scrollThreshold;
    private View dividerLine;
    private SearchResultWidget searchCallback;
    private String searchId;
    private String searchType;
    private String searchWord;
    /**
     * Cached subscribe flag; null means toggleSubscribe has not yet loaded it from
     * ProviderRegistry.
     */
    private Boolean subscribeState;
    /**
     * Shared AutoPlayHelper instance; it supplies the adapter's player listener and recalculates
     * auto-play when scrolling stops.
     */
    private AutoPlayHelper typeFactory;
    private int transparentColor;

    /**
     * Fields that the presenter or the UI fill in later start with neutral defaults here;
     * isRestricted is read once and never changes afterwards.
     */
    public CombineResultFragment() {
        this.searchId = "";
        this.typeFactory = AutoPlayHelper.Companion.getInstance();
        this.argbEvaluator = new ArgbEvaluator();
        this.headerView = null;
        this.isRestricted = ClientStatusChecker.getInstance().is14();
        this.subscribeState = null;
    }

    /**
     * Passes the new subscribed flag to the presenter; does nothing if the presenter is some other
     * type.
     */
    private void updateSubscribeState(boolean isSubscribe) {
        if (getPresenter() instanceof CombineResultPresenter) {
            ((CombineResultPresenter) getPresenter()).setIpSubscribed(isSubscribe);
        }
    }

    /**
     * Asks the user to confirm cancelling the subscription. Only the confirm button is wired, and
     * it leads through onCancelSubscribeConfirm to subscribeIp(false). Without a context, no
     * dialog is shown.
     */
    private void showCancelSubscribeDialog() {
        if (getContext() == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitleIntRes(R.string.search_my_ip_cancel_title);
        dialog.setTitleTextBold(true);
        dialog.setMessge(R.string.search_my_ip_cancel_content);
        dialog.setCancelBtnText(R.string.base_gift_waken_cancel_text);
        dialog.setConfirmBtnText(R.string.common_confirm_text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmClickListener(view -> onCancelSubscribeConfirm(view));
        dialog.show();
    }

    /**
     * Called from onSubscribeIpSuccess; the null and isDestroyed check keeps the dialog from being
     * built on an activity that is gone.
     */
    private void showSubscribeSuccessDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.setTitleIntRes(R.string.search_ip_subscribe_success_title);
        dialog.setMessge(R.string.search_ip_subscribe_success_content);
        dialog.setTitleTextBold(true);
        dialog.justShowConfirmBtn();
        dialog.setConfirmBtnText(R.string.i_know);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Decides between the one-time success dialog and a toast. The first call loads the flag from
     * ProviderRegistry; null or false flips it to true, resets the registry and shows the dialog.
     * For example, registry false gives the dialog on the first success and only the toast on
     * every later success in this fragment.
     */
    private void toggleSubscribe() {
        if (this.subscribeState == null) {
            this.subscribeState = ProviderRegistry.INSTANCE.getSubscribeState();
        }
        if (Boolean.TRUE.equals(this.subscribeState)) {
            ToastUtils.show(getString(R.string.search_ip_subscribe_success));
            return;
        }
        this.subscribeState = true;
        ProviderRegistry.INSTANCE.reset();
        showSubscribeSuccessDialog();
    }

    /**
     * Entry point for the adapter's subscribe button. If the presenter already reports the IP as
     * subscribed, it asks to cancel; a logged-in user subscribes; anyone else is sent to the
     * permission jump, but only if the activity is still attached.
     */
    private void onSubscribeClick() {
        if (isSubscribePending()) {
            showCancelSubscribeDialog();
        } else if (LoginInfoManager.getInstance().isLogin()) {
            subscribeIp(true);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                JumpServiceHub.getInstance().getAppJumpService().jumpToPermission(activity, true);
            }
        }
    }

    /**
     * Sends the subscribe or unsubscribe request for the presenter's current IP id; true
     * subscribes and false cancels.
     */
    private void subscribeIp(boolean subscribe) {
        if (getPresenter() instanceof CombineResultPresenter) {
            ((CombineResultPresenter) getPresenter()).subscribeIp(getIpId2(), subscribe);
        }
    }

    /**
     * Writes the new favorite flag for one radio drama into the adapter rows; only the
     * RadioDramaCollectEvent handler calls it.
     */
    private void updateRadioState(long radioDramaId, int isFavorite) {
        ((SuitMallDetailPresenter) getAdapter()).updateRadioFavorite(radioDramaId, isFavorite);
    }

    /**
     * Copies like and comment changes from a DynamicEvent into the matching adapter rows, if the
     * adapter is the expected type.
     */
    private void updateCommentLikeState(long typeId, boolean isLike, long commentId, int commentType) {
        if (getAdapter() instanceof SuitMallDetailPresenter) {
            ((SuitMallDetailPresenter) getAdapter()).updateCommentAndLike(typeId, isLike, commentId, commentType);
        }
    }

    /**
     * Copies a follow change into the adapter; null events are ignored.
     */
    private void updateContentFollow(DynamicEvent dynamicEvent) {
        if (dynamicEvent == null) {
            return;
        }
        if (getAdapter() instanceof SuitMallDetailPresenter) {
            ((SuitMallDetailPresenter) getAdapter()).updateFollowState(dynamicEvent);
        }
    }

    /**
     * Sends a best_card_content_show event for one best card, carrying the nested content list,
     * such as the CV users built in exposure case 7.
     */
    private void reportBestCardShow(long contentId, int bizType, int moduleType, List<Object> list) {
        HashMap hashMap = new HashMap(6);
        hashMap.put("search_word", this.searchWord);
        hashMap.put("search_type", this.searchType);
        hashMap.put("module_type", String.valueOf(moduleType));
        hashMap.put("biz_type", String.valueOf(bizType));
        hashMap.put("content_id", String.valueOf(contentId));
        hashMap.put("contentArray", list);
        Analytics.getInstance().createEvent(getContext(), "consume", "best_card_content_show").setType("3").setPage(getStatisticsPage()).setParams(hashMap).report();
    }

    /**
     * Resizes the header spacer, if there is one. Portrait uses the screen width divided by
     * 1.5625, so a 1080 px width gives 691 px; landscape uses half the screen height. Only the
     * existing LayoutParams object is changed.
     */
    private void updateHeaderHeight(boolean isLandscape) {
        if (this.headerView != null) {
            int height = (int) (DensityUtils.getScreenWidth(getContext()) / 1.5625f);
            if (isLandscape) {
                height = DensityUtils.getScreenHeight(getContext()) / 2;
            }
            ViewGroup.LayoutParams layoutParams = this.headerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
        }
    }

    /**
     * Appends one exposure entry under its module key and creates the list the first time a key
     * appears. For example, two visible rows of item type 206 end up as a two-element list under
     * 206. A null array is ignored.
     */
    private void addItemToGroup(SparseArray<List<Map<String, Object>>> sparseArray, int moduleType, Map<String, Object> moduleData) {
        if (sparseArray == null) {
            return;
        }
        List<Map<String, Object>> list = sparseArray.get(moduleType);
        if (list == null) {
            list = new ArrayList<>();
            sparseArray.put(moduleType, list);
        }
        list.add(moduleData);
    }


    /**
     * Returns the presenter's IP id, or null when the presenter is some other type.
     */
    private Long getIpId2() {
        if (getPresenter() instanceof CombineResultPresenter) {
            return ((CombineResultPresenter) getPresenter()).getIpId();
        }
        return null;
    }

    /**
     * Walks the adapter data from the last row to the first and returns the first IP state it
     * finds, so the IP state nearest the end wins. Returns null when the adapter is null or no row
     * carries one.
     */
    private DataSearchResultIpState findLatestIpState() {
        SuitMallDetailPresenter suitMallDetailPresenter = this.adapter;
        if (suitMallDetailPresenter != null) {
            for (int size = suitMallDetailPresenter.getDataList().size() - 1; size >= 0; size--) {
                if (((DataSearchItem) this.adapter.getDataList().get(size)).getResultIpState() != null) {
                    return ((DataSearchItem) this.adapter.getDataList().get(size)).getResultIpState();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Reads the presenter's subscribed flag; onSubscribeClick uses it to choose between cancelling
     * and subscribing.
     */
    private boolean isSubscribePending() {
        if (getPresenter() instanceof CombineResultPresenter) {
            return ((CombineResultPresenter) getPresenter()).isIpSubscribed();
        }
        return false;
    }

    private void onCancelSubscribeConfirm(View view) {
        subscribeIp(false);
    }

    /**
     * Builds the fragment with its page type and search type arguments. key_source_page is stored
     * only when the context can supply a channel through RequestInfoProvider.
     */
    public static CombineResultFragment newInstance(Context context, int pageType, String searchType) {
        CombineResultFragment combineResultFragment = new CombineResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_TYPE_KEY, pageType);
        bundle.putString(ARGS_SEARCH_TYPE_KEY, searchType);
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider requestInfoProvider = (RequestInfoProvider) context;
            bundle.putString("key_source_page", requestInfoProvider.getChannel());
        }
        combineResultFragment.setArguments(bundle);
        return combineResultFragment;
    }

    /**
     * Wires the exposure tracker to the list. Each time the tracker reports a visible range, the
     * listener turns the visible rows into analytics events grouped by item type.
     */
    private void initAnalytics() {
        this.analyticsTracker = new ExposureTracker();
        this.analyticsTracker.setEnable(true);
        this.analyticsTracker.setOnExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int firstVisibleItem, int lastVisibleItem) {
                // The range can arrive before the adapter exists or after its data is cleared, so
                // both cases stop here without reporting.
                if (CombineResultFragment.this.getAdapter() == null) {
                    return;
                }
                List<?> items = CombineResultFragment.this.getAdapter().getItems();
                if (items != null && items.size() != 0) {
                    // sparseArray maps an item type to the list of exposure maps for that type.
                    // sparseArray2 maps the same key to its biz type code, and the last visible
                    // row of a key decides that code.
                    SparseArray sparseArray = new SparseArray();
                    SparseArray sparseArray2 = new SparseArray();
                    // category_id, like the best-card ids below, holds the value from the last
                    // visible row that set it, and it is shared by every group reported after the
                    // loop.
                    int category_id = 0;
                    int size = items.size();
                    // Created only when a case 14 row is visible; otherwise the "dynamics"
                    // parameter for key 214 is never needed.
                    ArrayList<Map<String, Object>> dynamicList = null;

                    /**
                     * 精品小说
                     */
                    long bestNovel = 0;
                    DataSearchBestUserResp dataSearchBestUserResp;
                    DataSearchBestRadioDramaResp bestRadioDramaResp=null;
                    DataNovelBestResp bestNovelResp = null;
                    /**
                     * 精品电台ID
                     */
                    long bestRadioDramaId=0;

                    DataSearchBestPlayLetBean bestPlayLet = null;
                    long bestBroadcasterId = 0;
                    // The bound is both the tracker's last visible index and the list size, so a
                    // range that is stale after the data shrank does not read past the end.
                    for (int i = firstVisibleItem; i <= lastVisibleItem && size > i; i++) {
                        DataSearchItem dataSearchItem = (DataSearchItem) items.get(i);
                        if (dataSearchItem == null) {
                            continue;
                        } else {
                            // The tracker's indexes count data rows, while adapter positions
                            // include headers, so the header count is added before the view type
                            // is asked for. For example, with one header, data row 0 is adapter
                            // position 1.
                            int type = CombineResultFragment.this.getAdapter().getItemViewType(i + CombineResultFragment.this.getAdapter().getHeaderCount());
                            // The default map, used by the cases that do not make their own; each
                            // visible row gets a new one, so no entries leak between rows.
                            HashMap hashMap = new HashMap(4);
                            /*
                            type对应不同的视图
                             */
                            switch (type) {
                                // Radio and record rows share one shape: the map holds radioId
                                // plus the biz type. A drama that is neither radio nor record is
                                // skipped completely and adds nothing to either array.
                                case 1:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataRadioDrama radioDramaResp = dataSearchItem.getItemResp().getRadioDramaResp();
                                    if (radioDramaResp == null) {
                                        break;
                                    }
                                    hashMap.put("radioId", radioDramaResp.getRadioDramaId());
                                    if (radioDramaResp.isRadio()) {
                                        int radioCode = BizType.RADIO_DRAMA.getCode();
                                        sparseArray2.put(dataSearchItem.getItemType(), radioCode);
                                        hashMap.put("biz_type", radioCode);
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    } else if (radioDramaResp.isRecord()) {
                                        int recordCode = BizType.RECORD.getCode();
                                        sparseArray2.put(dataSearchItem.getItemType(), recordCode);
                                        hashMap.put("biz_type", recordCode);
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    } else {
                                        break;
                                    }
                                // Same handling as case 1, for the second view type that carries a
                                // radio drama inside the item response.
                                case 2:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataRadioDrama radioDramaResp2 = dataSearchItem.getItemResp().getRadioDramaResp();
                                    if (radioDramaResp2 == null) {
                                        break;
                                    }
                                    hashMap.put("radioId", radioDramaResp2.getRadioDramaId());
                                    if (radioDramaResp2.isRadio()) {
                                        int radioCode2 = BizType.RADIO_DRAMA.getCode();
                                        sparseArray2.put(dataSearchItem.getItemType(), radioCode2);
                                        hashMap.put("biz_type", radioCode2);
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    } else if (radioDramaResp2.isRecord()) {
                                        int recordCode2 = BizType.RECORD.getCode();
                                        sparseArray2.put(dataSearchItem.getItemType(), recordCode2);
                                        hashMap.put("biz_type", recordCode2);
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    } else {
                                        break;
                                    }
                                // User rows report the uid under "user" with the USER biz type, if
                                // the item response carries a user.
                                case 3:
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataLogin userResp = dataSearchItem.getItemResp().getUserResp();
                                    if (userResp == null) {
                                        break;
                                    }
                                    int userCode = BizType.USER.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), userCode);
                                    hashMap.put("biz_type", userCode);
                                    hashMap.put("user", userResp.getUid());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // Live room rows report the room id and its status, so the event
                                // can tell the live state apart.
                                case 4:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataLiveRoomInfo roomResp = dataSearchItem.getItemResp().getRoomResp();
                                    if (roomResp == null) {
                                        break;
                                    }
                                    int roomCode = BizType.ROOM.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), roomCode);
                                    hashMap.put("biz_type", roomCode);
                                    hashMap.put("living_room", roomResp.getRoomId());
                                    hashMap.put("live_type", roomResp.getStatus());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // The room comes from getVirtualBoyFriendResp's nested room, not
                                // from the item response; it is reported with the ROOM biz type
                                // like case 4.
                                case 5:
                                    DataLogin virtualBoyFriendResp = dataSearchItem.getVirtualBoyFriendResp();
                                    if (virtualBoyFriendResp == null) {
                                        break;
                                    }
                                    DataLiveRoomInfo virtualRoomResp = virtualBoyFriendResp.getRoomResp();
                                    if (virtualRoomResp == null) {
                                        break;
                                    }
                                    int virtualRoomCode = BizType.ROOM.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), virtualRoomCode);
                                    hashMap.put("biz_type", virtualRoomCode);
                                    hashMap.put("living_room", virtualRoomResp.getRoomId());
                                    hashMap.put("live_type", virtualRoomResp.getStatus());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // Reads the drama straight from the item, and also records its
                                // category for the label_id and category parameters reported later
                                // for keys 206 and 225.
                                case 6:
                                    DataRadioDrama radioDramaResp4 = dataSearchItem.getRadioDramaResp();
                                    if (radioDramaResp4 == null) {
                                        break;
                                    }
                                    category_id = dataSearchItem.getCategoryId();
                                    int radioCode6 = BizType.RADIO_DRAMA.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), radioCode6);
                                    hashMap.put("biz_type", radioCode6);
                                    hashMap.put("radioId", radioDramaResp4.getRadioDramaId());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;

                                // A best radio drama card. bestRadioDramaResp is overwritten even
                                // with null, so the last visible card of this view type decides
                                // what keys 207 and 208 report. When the drama is neither radio
                                // nor record, the row is not grouped, but its id is still kept and
                                // the CV report still uses the RADIO_DRAMA code.
                                case 7:
                                    bestRadioDramaResp = dataSearchItem.getBestRadioDramaResp();
                                    if (bestRadioDramaResp != null && bestRadioDramaResp.getRadioDramaResp() != null) {
                                        DataRadioDrama radioDrama = bestRadioDramaResp.getRadioDramaResp();
                                        int type1 = BizType.RADIO_DRAMA.getCode();
                                        hashMap.put("radioId", radioDrama.getRadioDramaId());
                                        if (radioDrama.isRadio()) {
                                            type1 = BizType.RADIO_DRAMA.getCode();
                                            sparseArray2.put(dataSearchItem.getItemType(), type1);
                                            hashMap.put("biz_type", type1);
                                            CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        } else if (radioDrama.isRecord()) {
                                            type1 = BizType.RECORD.getCode();
                                            sparseArray2.put(dataSearchItem.getItemType(), type1);
                                            hashMap.put("biz_type", type1);
                                            CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        }
                                        bestRadioDramaId = radioDrama.getRadioDramaId();
                                        // Collects at most the first four CVs as user entries. For
                                        // example, six CVs are cut to four, and a CV without a
                                        // user response is dropped, so the list can end up
                                        // shorter. The separate best-card event is sent only if
                                        // one or more entries remain.
                                        List<Object> arrayList = new ArrayList<>();
                                        if (radioDrama.getCvRespList() != null && !radioDrama.getCvRespList().isEmpty()) {
                                            int cvCount = radioDrama.getCvRespList().size();
                                            List<DataCVInfo> dataCVList = radioDrama.getCvRespList();
                                            if (cvCount > 4) {
                                                dataCVList = dataCVList.subList(0, 4);
                                            }
                                            int cvCount2 = dataCVList.size();
                                            for (int cvIndex = 0; cvIndex < cvCount2; cvIndex++) {
                                                DataLogin dataCv = dataCVList.get(cvIndex).getCvResp();
                                                if (dataCv != null) {
                                                    HashMap<String, Object> hashMap2 = new HashMap<>(4);
                                                    hashMap2.put("biz_type", BizType.USER.getCode());
                                                    hashMap2.put("user", dataCv.getUid());
                                                    arrayList.add(hashMap2);
                                                }
                                            }
                                            if (!arrayList.isEmpty()) {
                                                CombineResultFragment.this.reportBestCardShow(bestRadioDramaId, type1, dataSearchItem.getItemType(), arrayList);
                                                break;
                                            } else {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    break;
                                // A best user card. Its uid is kept in bestBroadcasterId, which
                                // fills the user and content_id parameters for key 209.
                                case 8:
                                    dataSearchBestUserResp = dataSearchItem.getBestUserResp();
                                    if (dataSearchBestUserResp != null) {
                                        DataLogin user = dataSearchBestUserResp.getUserResp();
                                        if (user != null) {
                                            bestBroadcasterId = user.getUid();
                                            int type2 = BizType.USER.getCode();
                                            sparseArray2.put(dataSearchItem.getItemType(), type2);
                                            hashMap.put("biz_type", type2);
                                            hashMap.put("user", bestBroadcasterId);
                                            CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                            break;
                                        }
                                    }
                                    break;
                                // This view type is always reported as a record, whatever the
                                // drama's own radio or record flags say.
                                case 9:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataRadioDrama radioDramaResp9 = dataSearchItem.getItemResp().getRadioDramaResp();
                                    if (radioDramaResp9 == null) {
                                        break;
                                    }
                                    int recordCode9 = BizType.RECORD.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), recordCode9);
                                    hashMap.put("biz_type", recordCode9);
                                    hashMap.put("radioId", radioDramaResp9.getRadioDramaId());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // Drama sets are reported only when they are record sets or voice
                                // sets; other sets add nothing.
                                case 10:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataRadioDramaSet radioDramaSetResp = dataSearchItem.getItemResp().getRadioDramaSetResp();
                                    if (radioDramaSetResp == null) {
                                        break;
                                    }
                                    if (!radioDramaSetResp.isRecordSet() && !radioDramaSetResp.isVoice()) {
                                        break;
                                    } else {
                                        int recordSetCode = BizType.RECORD_SET.getCode();
                                        sparseArray2.put(dataSearchItem.getItemType(), recordSetCode);
                                        hashMap.put("biz_type", recordSetCode);
                                        hashMap.put("radiosetId", radioDramaSetResp.getSetId());
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    }
                                // Goods rows take their biz type from the response itself, not
                                // from a fixed BizType.
                                case 11:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataGoodsProductResp goodsResp = dataSearchItem.getItemResp().getGoodsResp();
                                    if (goodsResp == null) {
                                        break;
                                    }
                                    int pdType = dataSearchItem.getItemResp().getBizType();
                                    sparseArray2.put(dataSearchItem.getItemType(), pdType);
                                    hashMap.put("biz_type", pdType);
                                    hashMap.put("goodsid", goodsResp.getGoodsId());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // Novels carried in the item response, reported with the CH_NOVEL
                                // code and novel_id.
                                case 20:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    Book novelV2Resp20 = dataSearchItem.getItemResp().getNovelV2Resp();
                                    if (novelV2Resp20 == null) {
                                        break;
                                    }
                                    int sNovel = BizType.CH_NOVEL.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), sNovel);
                                    hashMap.put("biz_type", sNovel);
                                    hashMap.put("novel_id", novelV2Resp20.getNovel_id());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // Novels read straight from the item; like case 6, this also
                                // updates category_id.
                                case 22:
                                    hashMap = new HashMap(4);
                                    Book novelV2Resp22 = dataSearchItem.getNovelV2Resp();
                                    if (novelV2Resp22 == null) {
                                        break;
                                    }
                                    category_id = dataSearchItem.getCategoryId();
                                    int novelCode22 = BizType.CH_NOVEL.getCode();
                                    sparseArray2.put(dataSearchItem.getItemType(), novelCode22);
                                    hashMap.put("biz_type", novelCode22);
                                    hashMap.put("novel_id", novelV2Resp22.getNovel_id());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // A best novel card. bestNovel and bestNovelResp feed content_id
                                // and label_id for key 224. Like case 7, the response field is
                                // overwritten even when it is null.
                                case 21:
                                    bestNovelResp = dataSearchItem.getBestNovelResp();
                                    Book novelV2Resp21;
                                    if (bestNovelResp == null) {
                                        break;
                                    } else if ((novelV2Resp21 = bestNovelResp.getNovelV2Resp()) == null) {
                                        break;
                                    } else {
                                        bestNovel = novelV2Resp21.getNovel_id();
                                        int bestNovelCode = BizType.CH_NOVEL.getCode();
                                        sparseArray2.put(dataSearchItem.getItemType(), bestNovelCode);
                                        hashMap.put("biz_type", bestNovelCode);
                                        hashMap.put("novel_id", novelV2Resp21.getNovel_id());
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    }
                                // Timeline rows create two records. The per-key map holds only the
                                // biz type and content id, while dynamicTag adds the author, the
                                // tag group and a bound drama id, and goes into dynamicList, which
                                // key 214 reports as "dynamics". radioId is 0 unless an image-text
                                // or video item has a bound drama. A raffle event is sent for each
                                // exposed row, separately from the grouped event.
                                case 14:
                                    TimelineItemResp timelineItemResp = dataSearchItem.getItemResp();
                                    if (timelineItemResp == null) {
                                        break;
                                    }
                                    if (dynamicList == null) {
                                        dynamicList = new ArrayList<>();
                                    }
                                    int dynamicType = timelineItemResp.getBizType();
                                    Map<String, Object> dynamicTag = new HashMap<>(6);
                                    dynamicTag.put("biz_type", dynamicType);
                                    dynamicTag.put("dynamic", timelineItemResp.getContentId());
                                    dynamicTag.put("user", timelineItemResp.getAuthorUid());
                                    dynamicTag.put("group", timelineItemResp.getTagResp() != null ? timelineItemResp.getTagResp().getId() : null);
                                    long dramaId = 0;
                                    if (timelineItemResp.isItemTypeImgtxt()) {
                                        if (timelineItemResp.getImgTxtResp() == null || timelineItemResp.getImgTxtResp().getBindDramaResp() == null) {
                                            dramaId = 0;
                                        } else {
                                            dramaId = timelineItemResp.getImgTxtResp().getBindDramaResp().getRadioDramaId();
                                        }
                                    } else if (timelineItemResp.isItemTypeVideo()) {
                                        if (timelineItemResp.getVideoResp() == null || timelineItemResp.getVideoResp().getBindDramaResp() == null) {
                                            dramaId = 0;
                                        } else {
                                            dramaId = timelineItemResp.getVideoResp().getBindDramaResp().getRadioDramaId();
                                        }
                                    }
                                    CombineResultFragment.this.reportRaffleMarking(timelineItemResp);
                                    dynamicTag.put("radioId", dramaId);
                                    dynamicTag.put("dynamic_type", "1");
                                    dynamicList.add(dynamicTag);
                                    sparseArray2.put(dataSearchItem.getItemType(), dynamicType);
                                    hashMap.put("biz_type", dynamicType);
                                    hashMap.put("dynamic", timelineItemResp.getContentId());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;

                                // Multimedia rows report their id as dramaid and take the biz type
                                // from the response.
                                case 15:
                                    DataSearchResp resultStructure = dataSearchItem.getItemResp();
                                    if (resultStructure == null) {
                                        break;
                                    }
                                    DataMultimediaPlayLetBean multimediaBean = resultStructure.getMultimediaResp();
                                    if (multimediaBean == null) {
                                        break;
                                    }
                                    int multimediaType = resultStructure.getBizType();
                                    sparseArray2.put(dataSearchItem.getItemType(), multimediaType);
                                    hashMap.put("biz_type", multimediaType);
                                    hashMap.put("dramaid", multimediaBean.getId());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;

                                // IP state rows are grouped under the fixed key 222 rather than
                                // their item type, and the IP id goes under "goodsid". Key 222
                                // also makes the report stage attach the IP's name and subscribe
                                // flag.
                                case 17:
                                    if (dataSearchItem.getResultIpState() == null) {
                                        break;
                                    } else if (dataSearchItem.getResultIpState().getIpInfo() == null) {
                                        break;
                                    } else {
                                        DataSearchResultIpState dataSearchResultIpState = dataSearchItem.getResultIpState();
                                        int type17 = BizType.IP.getCode();
                                        sparseArray2.put(222, type17);
                                        hashMap.put("biz_type", type17);
                                        hashMap.put("goodsid", dataSearchResultIpState.getIpInfo().getIpId());
                                        CombineResultFragment.this.addItemToGroup(sparseArray, 222, hashMap);
                                        break;
                                    }
                                // IP list rows: the biz type comes from the response and the entry
                                // id goes under "goodsid".
                                case 18:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataSearchIpItem dataSearchIpItem = dataSearchItem.getItemResp().getIpsResp();
                                    if (dataSearchIpItem == null) {
                                        break;
                                    }
                                    int type18 = dataSearchItem.getItemResp().getBizType();
                                    sparseArray2.put(dataSearchItem.getItemType(), type18);
                                    hashMap.put("biz_type", type18);
                                    hashMap.put("goodsid", dataSearchIpItem.getId());
                                    CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                    break;
                                // POI rows report their id under "poiid" with the response's biz
                                // type.
                                case 19:
                                    hashMap = new HashMap(4);
                                    if (dataSearchItem.getItemResp() == null) {
                                        break;
                                    }
                                    DataPOISimpleResp dataPOISimpleResp = dataSearchItem.getItemResp().getPoiResp();
                                    if (dataPOISimpleResp == null) {
                                        break;
                                    } else {
                                        int type19 = dataSearchItem.getItemResp().getBizType();
                                        sparseArray2.put(dataSearchItem.getItemType(), type19);
                                        hashMap.put("biz_type", type19);
                                        hashMap.put("poiid", dataPOISimpleResp.getId());
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    }
                                // A best short drama card. bestPlayLet keeps the last one seen,
                                // which supplies dramaid and content_id for key 217.
                                case 16:
                                    bestPlayLet = dataSearchItem.getBestShortDramaResp();
                                    if (bestPlayLet == null || bestPlayLet.getMultimediaResp() == null) {
                                        break;
                                    } else {
                                        int multimediaBizType = bestPlayLet.getBizType();
                                        sparseArray2.put(dataSearchItem.getItemType(), multimediaBizType);
                                        hashMap.put("biz_type", multimediaBizType);
                                        hashMap.put("dramaid", bestPlayLet.getMultimediaResp().getId());
                                        CombineResultFragment.this.addItemToGroup(sparseArray, dataSearchItem.getItemType(), hashMap);
                                        break;
                                    }
                            }
                        }
                    }
                    // Second pass: one analytics event per item type that collected entries.
                    // SparseArray keys come back in ascending order, so events for smaller keys
                    // are sent first.
                    int size2 = sparseArray.size();
                    for (int keyIndex = 0; keyIndex < size2; keyIndex++) {
                        int key = sparseArray.keyAt(keyIndex);
                        List<Map<String, Object>> items1 = (List) sparseArray.get(key);
                        if (items1 == null || items1.size() == 0) {
                            continue;
                        } else {
                            HashMap params = new HashMap(4);
                            params.put("search_word", CombineResultFragment.this.searchWord);
                            params.put("search_type", CombineResultFragment.this.searchType);
                            params.put("module_type", String.valueOf(key));
                            // The keys here are item types or 222, not view types; each branch
                            // adds the values the first loop saved for that key.
                            if (key == 206) {
                                params.put("label_id", String.valueOf(category_id));
                            }
                            if (key == 209) {
                                // Even when no best user was visible, this still writes "0",
                                // because bestBroadcasterId starts at 0.
                                Long bestBroadcaster = bestBroadcasterId;
                                params.put("user", String.valueOf(bestBroadcaster));
                                params.put("content_id", String.valueOf(bestBroadcaster));
                            } else if (key == 207 || key == 208) {
                                long bestRadioDramaId2 = bestRadioDramaId;
                                params.put("radioId", String.valueOf(bestRadioDramaId2));
                                params.put("content_id", String.valueOf(bestRadioDramaId2));
                                if (bestRadioDramaResp != null && bestRadioDramaResp.getRadioDramaResp() != null) {
                                    DataRadioDrama radioDramaResp10 = bestRadioDramaResp.getRadioDramaResp();
                                    params.put("label_id", radioDramaResp10.getCategoryLabelIds());
                                }
                            } else if (key == 217) {
                                if (bestPlayLet != null) {
                                    params.put("dramaid", String.valueOf(bestPlayLet.getPlayLetId()));
                                    params.put("content_id", String.valueOf(bestPlayLet.getPlayLetId()));
                                }
                            } else if (key == 224) {
                                long bestId2 = bestNovel;
//                                精品小说content_id
                                params.put("content_id", String.valueOf(bestId2));
//                                精品小说标签
                                if (bestNovelResp != null && bestNovelResp.getNovelV2Resp() != null) {
                                    Book novelResp = bestNovelResp.getNovelV2Resp();
                                    params.put("label_id", novelResp.getCategoryIds());
                                }
                            } else if (key == 214) {
                                params.put("dynamics", dynamicList);
                            }
//                      登录用户的会员类型
                            DataLogin loginUser = LoginInfoManager.getInstance().getDataLogin();
                            if (loginUser != null) {
                                params.put("member_type", String.valueOf(loginUser.getMemberType()));
                            }
                            // Common parameters for this event; only the IP group and the ordinary
                            // result groups fill it.
                            HashMap hashMap4 = new HashMap(2);
                            if (key == 222) {
                                // The IP details are looked up over the whole data list, not only
                                // the visible range, so they reflect the last IP row in the
                                // adapter.
                                DataSearchResultIpState dataSearchResultIpState2 = CombineResultFragment.this.findLatestIpState();
                                if (dataSearchResultIpState2 != null && dataSearchResultIpState2.getIpInfo() != null) {
                                    DataSearchIp dataSearchIp = dataSearchResultIpState2.getIpInfo();
                                    hashMap4.put("ipid", String.valueOf(dataSearchIp.getIpId()));
                                    hashMap4.put("ipname", dataSearchIp.getIpName());
                                    hashMap4.put("is_subscribe", dataSearchIp.isSubscribe() ? "1" : "0");
                                }
                            }
                            String eventID;
                            // Best-card keys become best_card_show. Their biz type comes from
                            // sparseArray2, and the default of 0 or any non-positive code leaves
                            // it out. All other keys become search_result_content_show with the
                            // collected entries attached as contentArray.
                            if (key == 208 || key == 207 || key == 209 || key == 217 || key == 224) {
                                int bizType = (Integer) sparseArray2.get(key, 0);
                                if (bizType > 0) {
                                    params.put("biz_type", String.valueOf(bizType));
                                }
                                eventID = "best_card_show";
                            } else {
                                eventID = "search_result_content_show";
                                hashMap4.put("contentArray", items1);
                                if (key == 206 || key == 225) {
                                    hashMap4.put("category", String.valueOf(category_id));
                                }
                            }
                            // Each event carries the statistics page, the page parameters from
                            // getExtraParams, the common map and the per-group parameters.
                            Analytics.getInstance().createEvent(CombineResultFragment.this.getContext(), "consume", eventID).setType("3").setPage(CombineResultFragment.this.getStatisticsPage()).setPageParams(CombineResultFragment.this.getExtraParams()).setCommonParams(hashMap4).setParams(params).report();
                        }
                    }
                }
            }
        });
        // Attaching needs the list created by super.initView, which is why initView calls this
        // method only after its super call.
        this.analyticsTracker.attachRecyclerView(recyclerView);
    }

    /**
     * Kept only for getExtraParams, where an empty value is left out.
     */
    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     * Passes the new type to the adapter at once if it exists. Before createAdapter runs, the
     * value can be replaced there by the argument value whenever arguments exist.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
        if (this.adapter != null) {
            this.adapter.setSearchParams(getStatisticsPage(), getToken(), this.searchWord, this.searchType);
        }
    }

    @Override
    protected void initView(ViewGroup viewGroup, Bundle bundle) {
        super.initView(viewGroup, bundle);
        initAnalytics();
        this.dividerLine = rootView.findViewById(R.id.dilive_line);
        this.dividerLine.setBackgroundColor(skin.support.SkinResourceHelper.getColor(R.color.color_skin_E9E8E8));
        this.dividerLine.setVisibility(View.VISIBLE);
        updateHeaderHeight(DeviceUtils.isLandscape(getContext()));
    }

    @Override
    protected void initConfig(ViewGroup viewGroup, Bundle bundle) {
        super.initConfig(viewGroup, bundle);
        backgroundColorRes = R.color.color_transparent;
        this.scrollThreshold = DensityUtils.dpToPx(100);
        this.transparentColor = ResourceUtils2.getColor(R.color.transparent);
        this.opaqueColor = skin.support.SkinResourceHelper.getColor(R.color.color_skin_FFFFFF);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        if (getArguments() != null) {
            this.searchType = getArguments().getString(ARGS_SEARCH_TYPE_KEY);
        }
        this.adapter = new SuitMallDetailPresenter((BaseActivity) getContext(), getTrackingPageName(), this.typeFactory.bindPlayerListener(getContext(), getTrackingPageName()));
        this.adapter.setSearchParams(getStatisticsPage(), getToken(), this.searchWord, this.searchType);
        // The adapter's subscribe button leads into onSubscribeClick, which picks subscribe,
        // cancel or the permission jump.
        this.adapter.setOnSubscribeClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                CombineResultFragment.this.onSubscribeClick();
            }
        });
        return this.adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A 12-column grid. GridLayoutManager extends LinearLayoutManager, which lets the idle
        // scroll listener cast it for the auto-play check.
        return new GridLayoutManager(getActivity(), 12);
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.search_empty_des;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public String getSearchType() {
        return this.searchType;
    }

    @Override
    public void onUnsubscribeIpSuccess() {
        if (getPresenter() instanceof CombineResultPresenter) {
            EventBus.post(new EventSubscribeIPStateChanged(false, ((CombineResultPresenter) getPresenter()).getIpId()));
        }
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> hashMap = new HashMap<>(6);
        if (!TextUtils.isEmpty(getSearchWord())) {
            hashMap.put("search_word", getSearchWord());
        }
        if (!TextUtils.isEmpty(this.searchId)) {
            hashMap.put("search_id", this.searchId);
        }
        hashMap.put("search_result_tab", String.valueOf(1));
        hashMap.put("search_query_type", this.searchType);
        return hashMap;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new com.solrino.collect.search.other.SearchItemDecoration(getContext());
    }

    @Override
    public String getSearchWord() {
        return this.searchWord;
    }

    @Override
    public void showSkeleton(boolean show) {
        com.ethanhua.skeleton.SkeletonScreen screen = this.skeletonScreen;
        if (screen != null) {
            if (show) {
                screen.show();
            } else {
                screen.hide();
            }
        }
    }

    @Override
    public void addHeaderSpace() {
        if (this.adapter != null) {
            this.headerView = new View(getActivity());
            int height = DeviceUtils.isLandscape(getContext()) ? DensityUtils.getScreenHeight(getContext()) / 2 : (int) (DensityUtils.getScreenWidth(getContext()) / 1.5625f);
            this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            this.adapter.addHeaderView(this.headerView);
        }
    }

    @Override
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onListScrolled(recyclerView, dx, dy);
        if (getPresenter() != null && ((CombineResultPresenter) getPresenter()).hasRadioOrBook() && !this.isRestricted) {
            this.scrollOffset += dy;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
            float f = (this.scrollOffset * 1.0f) / this.scrollThreshold;
            if (f > 1.0f) {
                f = 1.0f;
            }
            this.recyclerView.setBackgroundColor((Integer) this.argbEvaluator.evaluate(f, Integer.valueOf(this.transparentColor), Integer.valueOf(this.opaqueColor)));
            return;
        }
        this.recyclerView.setBackgroundColor(this.transparentColor);
    }

    @Override
    protected boolean enableRefresh() {
        return false;
    }

    @Override
    public void hideDivider() {
        View view = this.dividerLine;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        hideSkeletonScreen();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonBuilder() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder().bind(skeletonRootView).load(R.layout.search_layout_skeleton_combine_result).build();
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    protected boolean enableSkeleton() {
        return true;
    }

    /**
     * Clears the rows and loading state and returns the fade to fully transparent, so a new search
     * starts from the top state.
     */
    public void resetScrollState() {
        if (getAdapter() != null) {
            getAdapter().clearData();
        }
        setLoading(false);
        this.scrollOffset = 0;
        View view = this.recyclerView;
        if (view != null) {
            view.setBackgroundColor(this.transparentColor);
        }
    }

    @Override
    protected com.solrino.collect.search.com.CommonListPresenter<ICombineResultUI> createPresenter() {
        return new CombineResultPresenter(getArguments() != null ? getArguments().getInt(ARGS_TYPE_KEY) : 1, this.searchCallback);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is recalculated only when scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CombineResultFragment.this.typeFactory.calculateAutoPlay(true, (LinearLayoutManager) CombineResultFragment.this.layoutManager, (SuitMallDetailPresenter) CombineResultFragment.this.getAdapter());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateHeaderHeight(DeviceUtils.isLandscapeConfig(configuration));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioDramaCollectEvent radioDramaCollectEvent) {
        if (radioDramaCollectEvent == null) {
            return;
        }
        if (radioDramaCollectEvent.isCollected() && radioDramaCollectEvent.getRadioId() > 0) {
            updateRadioState(radioDramaCollectEvent.getRadioId(), radioDramaCollectEvent.getIsFavorite());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventSubscribeIPStateChanged eventSubscribeIpStateChanged) {
        if (getPresenter() instanceof CombineResultPresenter) {
            Long ipId = ((CombineResultPresenter) getPresenter()).getIpId();
            if (ipId != null && ipId.equals(eventSubscribeIpStateChanged.getIpId())) {
                updateSubscribeState(eventSubscribeIpStateChanged.getState());
                if (this.adapter != null) {
                    int changedIndex = -1;
                    int index = 0;
                    while (true) {
                        if (index < this.adapter.getDataList().size()) {
                            DataSearchItem dataSearchItem = (DataSearchItem) this.adapter.getDataList().get(index);
                            if (dataSearchItem.getResultIpState() != null && dataSearchItem.getResultIpState().getIpInfo() != null) {
                                dataSearchItem.getResultIpState().getIpInfo().setSubscribe(eventSubscribeIpStateChanged.getState());
                                changedIndex = index;
                                break;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                    if (changedIndex != -1) {
                        // The header count is added to turn the data index into an adapter
                        // position; for example, row 0 with one header redraws position 1.
                        this.adapter.notifyItemChanged(changedIndex + this.adapter.getHeaderCount(), DynamicEvent.ContentType.ContentSubscribeIp);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        if (dynamicEvent == null) {
            return;
        }
        if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            updateCommentLikeState(dynamicEvent.getTypeId(), dynamicEvent.getLikeStatus(), dynamicEvent.getCommentId(), dynamicEvent.getCommentType());
        } else if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            updateContentFollow(dynamicEvent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SuitMallDetailPresenter suitMallDetailPresenter = this.adapter;
        if (suitMallDetailPresenter != null) {
            suitMallDetailPresenter.setUserVisible(false);
        }
    }

    @Override
    public void onLoadData(List list) {
        SuitMallDetailPresenter suitMallDetailPresenter = this.adapter;
        if (suitMallDetailPresenter != null) {
            suitMallDetailPresenter.prepareForNewData();
        }
        super.onLoadData(list);
        if (list != null && isVisibleToUser() && this.analyticsTracker != null) {
            this.analyticsTracker.checkExposure();
        }
    }

    @Override
    public void onSubscribeIpSuccess() {
        toggleSubscribe();
        if (getPresenter() instanceof CombineResultPresenter) {
            EventBus.post(new EventSubscribeIPStateChanged(true, ((CombineResultPresenter) getPresenter()).getIpId()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getAdapter() != null && getAdapter().getItems() != null && getAdapter().getItems().size() > 0 && this.analyticsTracker != null) {
                this.analyticsTracker.checkExposure();
            }
        }
        SuitMallDetailPresenter suitMallDetailPresenter = this.adapter;
        if (suitMallDetailPresenter != null) {
            suitMallDetailPresenter.setUserVisible(isVisibleToUser);
        }
    }

    /**
     * Returns the id stored by setSearchId, or "" if none was set.
     */
    public String getSearchId() {
        return this.searchId;
    }

    @Override
    public void removeHeaderSpace() {
        BaseListAdapter baseListAdapter = this.adapter;
        if (baseListAdapter != null) {
            baseListAdapter.removeHeader();
        }
        this.headerView = null;
        View view = this.dividerLine;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    public String getStatisticsPage() {
        return "search_result";
    }

    /**
     * Also updates a presenter that already exists, because createPresenter may have run with a
     * null callback.
     */
    public void setSearchCallback(SearchResultWidget searchResultWidget) {
        this.searchCallback = searchResultWidget;
        if (getPresenter() instanceof CombineResultPresenter) {
            ((CombineResultPresenter) getPresenter()).setResultView(this.searchCallback);
        }
    }

    /**
     * Sends raffle_marking_show for a timeline item whose lottery status is non-zero. Video items
     * are read from the video response, and all others from the image-text response. An id of 0,
     * or a lottery status of 0, sends nothing.
     */
    private void reportRaffleMarking(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        long itemId = 0;
        if (timelineItemResp.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
            if (videoResp != null && videoResp.getLotteryStatus() != 0) {
                itemId = videoResp.getId();
            }
        } else {
            DataImgTxtResp imgTxtResp = timelineItemResp.getImgTxtResp();
            if (imgTxtResp != null && imgTxtResp.getLotteryStatus() != 0) {
                itemId = imgTxtResp.getId();
            }
        }
        if (itemId == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap(2);
        params.put("dynamic", String.valueOf(itemId));
        // Filed under the "default" category with type "3", unlike the "consume" exposure events.
        Analytics.getInstance().createEvent(getContext(), "default", "raffle_marking_show").setType("3").setParams(params).report();
    }
}
