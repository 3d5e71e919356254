/*
 * Shows the favorites of the user whose uid arrives in the intent, either the viewer's own or
 * another user's. onViewReady reads the extras and sets a local "all" tab before any refresh.
 * onRefresh then asks the presenter for data, filtered by the current tab, and the presenter
 * pushes items back through showItems and tab counts through showTabsAndCount. Taps arrive through
 * onMessage and open a screen per content type. An ExposureTracker reports which radio dramas
 * scroll into view, and a CollectChangedEvent on the EventBus triggers a fresh refresh.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ServiceLocator;
import collect.CollectChangedEvent;
import app.jump.JumpServiceHub;
import app.message.constants.MessageTypes;
import net.melsatia.RequestInfoProvider;
import stats.AnalyticsHelper;
import app.ui.ParamsCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 我的收藏或者是他的收藏
 */

public class ColectionActivity extends BaseListMVPActivity<CollectionPresenter, CollectionAdapter> implements CollectionView, MessageTypes, ParamsCallback {

    /**
     * Passed as the source page to the novel and live jumps in onMessage.
     */
    public static String PAGE_TAG ="Android_ColectionActivity";
    /**
     * Intent key written by start and read back in onViewReady.
     */
    public static String REQUEST_UID_KEY = "request_uid";
    /**
     * Uid whose favorites are listed. isSelf compares it with the logged-in uid to pick the titles
     * and statistics page names, and to decide whether deleted or unusable items get special
     * handling.
     */
    private long userId;
    private NReferTitleLayout titleLayout;
    /**
     * Channel of the caller taken from the intent; it is null when start ran from a context that
     * is not a RequestInfoProvider, and getToken then falls back to getStatisticsPage.
     */
    private String sourcePage;
    /**
     * Extra request parameters collected through onParamsReady; getHeaders merges them into every
     * header map.
     */
    private HashMap<String, String> extraParams;
    private ExposureTracker analyticsHelper;
    /**
     * Current tab filter. initTitle sets it to a local "all" tab and tab selection replaces it.
     * onRefresh and getCountDesc read it, and trackPageShow adds its biz type to analytics.
     */
    private DataTabResp tabResp;

    @Override
    public void onParamsReady(HashMap<String, String> customParams) {
        // The merged result replaces extraParams, so later calls build on the parameters collected
        // so far.
        extraParams = RadioParams.mergeParams(extraParams, customParams);
    }

    @Override
    public void showItems(List<TimelineItemResp> items) {
        // An empty list is ignored and the adapter keeps what it shows; items must not be null,
        // since size() is called on it.
        if (getAdapter() != null && items.size() > 0) {
            getAdapter().setDataList(items);
        }
    }

    @Override
    public void onRefresh() {
        // The "all" tab (business type 8) and a null tab both refresh with a null type, so there
        // is no filter; any other tab sends its biz type as a string.
        if (null != tabResp && tabResp.getBusinessType() != 8) {
            getPresenter().refreshWith(userId, String.valueOf(tabResp.getBizType()));
        } else {
            getPresenter().refreshWith(userId, null);
        }
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Merges extraParams over the base headers and wraps the result in a fresh HashMap on each
        // call.
        return new HashMap<>(RadioParams.mergeParams(extraParams, super.getHeaders()));
    }

    @Override
    public void onCancelSuccess() {
        // After a collection is cancelled, the list is put back into its refreshing state.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * The message ids come from the adapter. Only when isSelf holds do deleted novels and dramas
     * open the delete dialog and unusable ones show just a toast; on another user's list the same
     * items jump straight to their screen.
     */
    @Override
    public void onMessage(int i, Object data) {
        if (i == 4) {//短视频
            JumpServiceHub.getInstance().getVideoJumpService().jumpToContentTab(this, (TimelineItemResp) data, 10);
        } else if (i == 8 && data instanceof TimelineItemResp) {//小说
            if (isSelf() && ((TimelineItemResp) data).isDelete()) {
                showDeleteDialog((TimelineItemResp) data);
            } else if (isSelf() && ((TimelineItemResp) data).isUnUsable()) {
                ToastUtils.showToast(getResources().getString(R.string.unusable));
            } else {
                DataNovelDetailWithUserInfo novelResp = ((TimelineItemResp) data).getNovelResp();
                if (novelResp != null) {
                    JumpServiceHub.getInstance().getNovelJumpService().jumpToNovelDetail(this, PAGE_TAG, novelResp);
                }
            }
        } else if (i == 1) {//直播
            if (data != null && data instanceof DataLiveRoomInfo) {
                JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(this, PAGE_TAG, ((DataLiveRoomInfo) data).getRoomId(), 18005L);
            }
        } else if ((i == 105 || i == 106) && data instanceof TimelineItemResp) {//单剧 广播剧
            if (isSelf() && ((TimelineItemResp) data).isDelete()) {
                showDeleteDialog((TimelineItemResp) data);
            } else if (isSelf() && ((TimelineItemResp) data).isUnUsable()) {
                ToastUtils.showToast(getResources().getString(R.string.unusable));
            } else {
                DataRadioDrama radioDrama = ((TimelineItemResp) data).getRadioDramaResp();
                if (radioDrama != null) {
                    // The click is tracked through the presenter before the jump to the episode
                    // screen.
                    getPresenter().trackRadioClick(radioDrama);
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioEpisode(this, radioDrama.getRadioDramaId(), 1, "", radioDrama.getBizType());
                }
            }
        }
    }

    /**
     * onEventMainThread below receives CollectChangedEvent only while this activity is registered
     * with the EventBus.
     */
    public boolean useEventBus() {
        return true;
    }

    /**
     * The confirm button only closes the dialog, while the cancel button hands the item to the
     * presenter to remove it from the collection.
     */
    private void showDeleteDialog(final TimelineItemResp item) {
        final CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView().setCloseBtnVisibility(View.GONE)
                .setMessge(R.string.content_lose_efficacy)
                .setCancelBtnText(R.string.cancle_collection)
                .setConfirmBtnText(R.string.got_it)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        getPresenter().cancelCollect(item);
                    }
                }).show();

    }

    /**
     * Puts the uid into the intent; the source page is added only when the context can report a
     * channel as a RequestInfoProvider.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, ColectionActivity.class);
        intent.putExtra(REQUEST_UID_KEY, uid);

        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            String sourcePage = provider.getChannel();
            intent.putExtra("key_source_page", sourcePage);
        }
        context.startActivity(intent);
    }

    @Override
    protected CollectionAdapter createAdapter() {
        return new CollectionAdapter(this);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The extras must be read before initTitle, because isSelf, and so the title, depends on
        // userId; a missing uid becomes 0.
        sourcePage = getIntent().getStringExtra("key_source_page");
        userId = getIntent().getLongExtra(REQUEST_UID_KEY, 0L);
        titleLayout = new NReferTitleLayout(this);
        setTopView(titleLayout);
        initTitle();
        // The tracker watches recyclerView and hands each visible position range to
        // reportRadioShowRange.
        analyticsHelper = new ExposureTracker();
        analyticsHelper.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int start, int end) {
                reportRadioShowRange(start, end);
            }
        });
        analyticsHelper.attach(recyclerView);
    }

    /**
     * Walks the positions from start to end, inclusive, and stops early at the end of the list. It
     * collects the IDs of radio dramas (item types 105 and 106) joined with "-". For example,
     * positions 2 to 4 where only 2 and 4 are dramas with IDs 11 and 15 give "11-15".
     */
    private void reportRadioShowRange(int startPos, int endPos) {
        if (getAdapter() == null) {
            return;
        }
        List<TimelineItemResp> items = getAdapter().getItems();
        int count = null == items ? 0 : items.size();
        if (null == items) {
            return;
        }

        StringBuilder radioIds = new StringBuilder();
        while (startPos <= endPos && count > startPos) {
            TimelineItemResp item = items.get(startPos);
            if (null != item && (item.getItemType() == 106 || item.getItemType() == 105)) {
                DataRadioDrama drama = item.getRadioDramaResp();
                if (null != drama) {
                    radioIds.append(drama.getRadioDramaId()).append("-");
                }
            }
            startPos++;
        }
        // Any appended ID leaves at least two characters (the ID plus a trailing "-"), so this
        // skips the report when nothing in the range was a drama.
        if (radioIds.length() > 1) {
            // 删除最后一个分隔符。
            radioIds.deleteCharAt(radioIds.length() - 1);
            // 上报曝光的电台 id。
            reportRadioShow(radioIds.toString());
        }
    }

    private void reportRadioShow(String radioIds) {
        // uid and member_type are added only when an account is logged in; radioId is always sent.
        HashMap<String, Object> params = new HashMap<>(4);
        DataLogin userLogin = ServiceLocator.getInstance().getLoginManager().getAccount();
        if (null != userLogin) {
            params.put("uid", String.valueOf(userLogin.getUid()));
            params.put("member_type", String.valueOf(userLogin.getMemberType()));
        }
        params.put("radioId", radioIds);
        Analytics.getInstance()
                .event(this, "consume", "radio_show")
                .pattern("3")
                .extraParams(params)
                .report();
    }

    private boolean isSelf() {
        // A missing uid extra reads as 0 and matches only when the current uid is also 0.
        return userId == ServiceLocator.getInstance().getLoginManager().getCurrentUid();
    }

    private void initTitle() {
        if (isSelf()) {
            titleLayout.setTitleBarContent(getString(R.string.my_favorite));
        } else {
            titleLayout.setTitleBarContent(getString(R.string.his_favorite));
        }

        // Shows a count of 0 until showTabsAndCount installs a listener that supplies the real
        // count text.
        titleLayout.setDefaultCountDesc(String.format(getString(R.string.purchase_work_total), 0));

        // A local tab with business type 8 makes the first refresh unfiltered, and getCountDesc
        // picks the all-works text.
        tabResp = new DataTabResp();
        tabResp.setBusinessType(8);

    }

    @Override
    public void showTabsAndCount(List<DataTabResp> dataList, long workNum) {
        // Returns without effect if the title layout has not been created yet, which happens in
        // onViewReady.
        if (titleLayout == null) {
            return;
        }
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setShowFilterButton(true);
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TabSelectListener() {
            @Override
            public void onTabSelected(DataTabResp result) {
                // tabResp is stored before the refresh starts, so onRefresh and getCountDesc see
                // the new tab.
                tabResp = result;
                swipeToLoadLayout.setRefreshing(true);
                if (isSelf()) {
                    trackPageShow("my_collection_list_show");
                } else {
                    trackPageShow("his_collection_list_show");
                }
            }

            @Override
            public String getCountDesc() {
                // The count text is rebuilt from the current tab on every call, using the workNum
                // captured here. Type 4 picks the album text, and any unknown type falls back to
                // the all-works text.
                if (null == tabResp) {
                    return String.format(getString(R.string.favorite_all_work_count), workNum);
                } else {
                    if (tabResp.getBusinessType() == 8) {//全部
                        return String.format(getString(R.string.favorite_all_work_count), workNum);
                    } else if (tabResp.getBusinessType() == 4) {
                        return String.format(getString(R.string.favorite_album_work_count), workNum);
                    } else if (tabResp.getBusinessType() == 5) {//广播剧
                        return String.format(getString(R.string.favorite_radio_player_work_count), workNum);
                    } else if (tabResp.getBusinessType() == 3) {//小说
                        return String.format(getString(R.string.favorite_novel_work_count), workNum);
                    } else {
                        return String.format(getString(R.string.favorite_all_work_count), workNum);
                    }
                }
            }

            @Override
            public List<DataTabResp> getTabList() {
                return dataList;
            }
        });
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        super.setLoadingVisible(loadingVisible);
        // Whenever the loading state is shown, the adapter is cleared so stale items don't stay
        // visible under the loader.
        if (getAdapter() != null && loadingVisible) {
            getAdapter().clearData();
        }
    }

    @Override
    public String getToken() {
        // The caller's channel is preferred; without one, this page's own statistics name is used
        // as the source.
        return sourcePage == null ? getStatisticsPage() : sourcePage;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public String getStatisticsPage() {
        if (isSelf()) {
            return "my_collection_list";
        } else {
            return "his_collection_list";
        }
    }

    @Override
    public void onLoadMore() {
        // Takes no uid or tab here, unlike onRefresh, which passes both.
        getPresenter().requestCollections();
    }


    /**
     * Sends a page-show event tagged with the tab's biz type when a tab is set. For
     * "my_collection_list_show" only, it also sends a second event through AnalyticsHelper with
     * the current and source page names.
     */
    private void trackPageShow(String eventKey) {
        Map<String, String> sensorParams = new HashMap<>(2);
        if (null != tabResp) {
            sensorParams.put("tab_type", tabResp.getBizType());
        }
        Analytics.getInstance()
                .event("default", eventKey)
                .pattern("7")
                .currentPage(getStatisticsPage())
                .sourcePage(getToken())
                .params(sensorParams)
                .report();
        if ("my_collection_list_show".equals(eventKey)) {
            HashMap<String, String> params = new HashMap<>(2);
            params.put("Um_Key_NowPage", getStatisticsPage());
            params.put("Um_Key_SourcePage", getToken());
            AnalyticsHelper.onEvent(this, "Um_Event_my_collection_list_show", params);
        }

    }

    /**
     * Runs on the main thread and reloads the list with the current uid and tab whenever a
     * collection changes anywhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectChangedEvent event) {
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSelf()) {
            trackPageShow("my_collection_list_show");
        } else {
            trackPageShow("his_collection_list_show");
        }
    }

}
