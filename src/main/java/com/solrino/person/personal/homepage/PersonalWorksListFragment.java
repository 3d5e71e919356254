/*
 * Shows one sub-tab of a user's works as a lazily loaded, paged list. The presenter is built from
 * the bundle that newInstance fills, and it supplies the uid, tab type, sort type and paging. The
 * fragment passes refresh and load-more requests to the presenter and gets results back through
 * showData. Optional top controls (sort, play all, only-main filter) feed the presenter's state
 * and then trigger a refresh. Item clicks come back through onMessage, which routes by type id and
 * then sends a click analytics event. For tabs with subId 62 or 109, EventBus events update the
 * loaded items in place.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.read.accesory.comment.view.CommentSortView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import network.NetworkUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.data.analysis.DataAnalysisRadioDramaSet;
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.radio.RadioDramaCollectEvent;
import com.solrino.sharedbox.radio.SortTypeProvider;
import com.solrino.sharedbox.radio.view.CommonPlayView;
import com.solrino.unitydata.TimelineItemResp;
import net.melsatia.RequestInfoProvider;
import click.ViewClickListener;
import app.core.ServiceLocator;
import decoration.BaseItemDecoration;
import decoration.BottomSpaceDecoration;
import event.EventRadioPlayStatusUpdate;
import event.MessageConfig;
import app.jump.JumpServiceHub;
import app.message.constants.MessageTypes;
import app.router.UxRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页-作品列表
 */
public class PersonalWorksListFragment
        extends
        BaseListLazyLoadMVPFragment<PersonalWorksPresenter, PersonalWorksListAdapter>
        implements PersonalWorksView, MessageTypes, Companion {

    /**
     * Also passed as the caller tag to the radio module service from playAll and onMessage case
     * 109.
     */
    public static final String TAG = "Android_PersonalWorksListFragment";

    /**
     * These top-view widgets are assigned only in addTopView, so they stay null when the presenter
     * hides the top view.
     */
    private TextView onlyMainText;
    private Group playGroup;
    private CommonPlayView playView;

    /**
     * Makes the initial load in onResume run once per fragment instance.
     */
    private boolean isFirstResume = true;

    // 电台或单曲 Tab 时订阅 EventBus
    private boolean isRadioSetTab = false;

    /**
     * Supplied by the host; showData calls it with this tab's response and the presenter's total
     * count.
     */
    private PersonalWorksAdapter.OnSubTabCountChangedListener countCallback;

    private static final String BIND_EVENTBUS_KEY = "KEY_DATA_IS_BIND_EVENTBUS";

    // 是否勾选仅主创
    private boolean isAllChecked;

    /**
     * Created by trackExposure for radio drama, radio or music tabs and left null otherwise;
     * showData resets it when present.
     */
    private ExposureTracker exposureTracker = null;

    /**
     * A null tabResp leaves subId at 0, so the fragment is not flagged as a radio set tab. With
     * subId 109, setRadioSetTab(true) makes shouldRegisterEventBus return true.
     */
    public static PersonalWorksListFragment newInstance(long uid, String uxaPageId, DataPersonalSubTabList tabResp) {
        PersonalWorksListFragment fragment = new PersonalWorksListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_uid", uid);
        bundle.putString("key_uxa_page_id", uxaPageId);
        bundle.putSerializable("key_data_tab_resp", tabResp);
        int subId  = 0;
        if (null != tabResp) {
            subId = tabResp.getSubId();
        }

        // The presenter reads this bundle later, in onBeforeInflate.
        fragment.setDataBundle(bundle);

        // This flag decides whether the EventBus subscribers further down receive events.
        if (subId == 62 || subId == 109) {
            fragment.setRadioSetTab(true);
        }else {
            fragment.setRadioSetTab(false);
        }
        return fragment;
    }

    /**
     * Initialises the presenter from the bundle before the view exists, so the checks in
     * onViewInflated (top view, uid, tab type) read real tab data.
     */
    @Override
    protected void onBeforeInflate(ViewGroup container, Bundle savedInstanceState) {
        getPresenter().initData(getDataBundle());
    }

    @Override
    protected void onViewInflated(ViewGroup view, Bundle savedInstanceState) {
        // 移除背景色
        ((ViewGroup) recyclerView.getParent()).setBackground(null);
        // Uses the same check as shouldShowTopContainer, so the container and its content agree.
        if (getPresenter().isShowTopView()) {
            addTopView();
        }

        getAdapter().setUid(getPresenter().getUid());
        // Only the last row gets the 10dp bottom offset. For example, with 20 items only position
        // 19 matches itemCount - 1.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) == getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dip2px(getActivity(), 10f);
                }
            }
        });
        // Reserves space at the bottom equal to the mini player's total height.
        recyclerView.addItemDecoration(new BottomSpaceDecoration(MiniPlayerManager.getInstance().getTotalHeight()));

        // Only radio drama rows get the extra 5dp spacing.
        if (getPresenter().isRadioDramaTab()) {
            recyclerView.addItemDecoration(new BaseItemDecoration(0, DensityUtils.dip2px(getContext(), 5f)));
        }

        // Restyles the empty view as full-width, wrap-height and horizontally centred, with 50dp
        // of top padding. The cast assumes its layout params are FrameLayout.LayoutParams; any
        // other type throws a ClassCastException.
        if(emptyView != null && emptyView instanceof LinearLayout){
            LinearLayout linearLayout = (LinearLayout) emptyView;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setPadding(0,DensityUtils.dip2px(getContext(), 50f),0,0);
        }

        initSkeleton();

        // Runs last, after the RecyclerView is configured, because the tracker attaches to it.
        trackExposure();
    }

    @Override
    protected PersonalWorksListAdapter createAdapter() {
        // isEmpty is true when the presenter is missing or its tab type is anything other than 62.
        boolean isEmpty = getPresenter() == null || getPresenter().getTabType() != 62;
        PersonalWorksListAdapter adapter = new PersonalWorksListAdapter(this, isEmpty);
        // The sort type is read from the presenter each time the adapter asks, so later sort
        // changes apply without rebuilding the adapter. It returns 0 when there is no presenter.
        adapter.setSortTypeProvider(new SortTypeProvider() {
            @Override
            public int getSortType() {
                if (getPresenter() == null) {
                    return 0;
                }
                return getPresenter().getSortType();
            }
        });
        adapter.setFragmentManager(getChildFragmentManager());
        return adapter;
    }


    @Override
    protected PersonalWorksPresenter createPresenter() {
        return new PersonalWorksPresenter();
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return getPresenter().isShowTopView();
    }

    /**
     * Inflates the top controls with no parent and wires both clickable views to clickListener.
     * getTabResp must be non-null here, or the subId lookup throws.
     */
    public void addTopView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.personal_layout_radio_works_list_top_view, null);
        onlyMainText = view.findViewById(R.id.tv_only_main);
        playGroup = view.findViewById(R.id.group_play);
        playView = view.findViewById(R.id.iv_play);
        playView.setOnClickListener(clickListener);
        onlyMainText.setOnClickListener(clickListener);
        CommentSortView sortView = view.findViewById(R.id.sort_view);
        int tabCategoryId = getPresenter().getTabResp().getSubId(); //入口类型
        // subId 62 or 109 shows the play-all group and hides the only-main toggle; every other tab
        // does the reverse. The sort view is then anchored to whichever view is visible.
        if (tabCategoryId == 62 || tabCategoryId == 109) {
            playGroup.setVisibility(View.VISIBLE);
            onlyMainText.setVisibility(View.GONE);
            setupSortView(true, sortView);
        } else {
            playGroup.setVisibility(View.GONE);
            onlyMainText.setVisibility(View.VISIBLE);
            setupSortView(false, sortView);
        }
        // Adds 10dp of padding above and below the top controls.
        int margin = DensityUtils.dpToPx(10);
        view.setPaddingRelative(0, margin, 0, margin);
        setTopView(view);
    }

    /**
     * Shows the presenter's current sort type and turns off reporting inside the view; sort
     * changes go to sortChangeListener. Setting topToTop and bottomToBottom to the same id centres
     * the sort view vertically on the play icon or on the only-main text.
     */
    private void setupSortView(boolean iconToggleVisible, CommentSortView sortView) {
        sortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        sortView.setSortTypeAndUpdateUi(getPresenter().getSortType());
        sortView.setCanReport(false);
        sortView.setOnSortChangeListener(sortChangeListener);
        ViewGroup.LayoutParams layoutParams = sortView.getLayoutParams();
        if (layoutParams instanceof  ConstraintLayout.LayoutParams) {
            if (iconToggleVisible) {
                ((ConstraintLayout.LayoutParams)layoutParams).bottomToBottom  = ((ConstraintLayout.LayoutParams)layoutParams).topToTop  = R.id.iv_play;
            } else {
                ((ConstraintLayout.LayoutParams)layoutParams).bottomToBottom  = ((ConstraintLayout.LayoutParams)layoutParams).topToTop  = R.id.tv_only_main;
            }
            // Reassigning the params is what makes the changed constraints take effect.
            sortView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The sort type is stored before onRefresh so the reload uses the new order. The change is
     * reported after the refresh starts.
     */
    private final CommentSortView.OnSortChangeListener sortChangeListener = new CommentSortView.OnSortChangeListener() {
        @Override
        public void onSortChanged(int sortType) {
            getPresenter().setSortType(sortType);
            onRefresh();
            getPresenter().reportSortChange(sortType);
        }
    };

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Dispatches by view id; only the only-main text and the play icon have this listener.
            int id = v.getId();
            if (id == R.id.tv_only_main) {
                // 仅主创
                toggleCheckAll();
            } else if (id == R.id.iv_play) {
                // 播放全部
                playView.updatePlayState(true);
                playAll();
            }
        }
    };

    @Override
    public void setOnSubTabCountChangedListener(PersonalWorksAdapter.OnSubTabCountChangedListener callback) {
        this.countCallback = callback;
    }

    /**
     * Replaces the adapter list, pushes the new total to countCallback and clears exposure history
     * so rows are reported again for the new data. Nothing happens when there is no adapter.
     */
    @Override
    public void showData(List<TimelineItemResp> datas) {
        if (getAdapter() != null) {
            getAdapter().setDataList(datas);
            if (countCallback != null) {
                countCallback.onSubTabCountChanged(getPresenter().getTabResp(), getPresenter().getTotalCount());
            }
            if (null != exposureTracker) {
                //清空曝光数据
                exposureTracker.reset();
            }
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.empty_view_text;
    }

    /**
     * Builds a new map on each call, so onMessage can add keys without affecting other callers.
     * "user" is added only for a positive uid; uid 0 gives an empty map.
     */
    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>(2);
        if (getPresenter().getUid() > 0L) {
            params.put("user", String.valueOf(getPresenter().getUid()));
        }
        return params;
    }


    /**
     * 仅主创
     */
    @Override
    public boolean isOnlyMainChecked() {
        // Only radio drama tabs report the toggle; other tabs always report false, even after a
        // toggle.
        if (getPresenter().isRadioDramaTab()) {
            return isAllChecked;
        }
        return false;
    }
    
    @Override
    public boolean shouldInitSkeleton() {
        return false;
    }

    /**
     * 播放全部
     */
    private void playAll() {
        // Without a network it shows a toast and returns before opening the selector or reporting.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtils.showToast(R.string.network_exception);
            return;
        }
        // The selector gets only the sets from items already loaded into the adapter.
        List<DataRadioDramaSet> list = collectRadioDramaSets();
        ServiceLocator.getInstance().getRadioModuleService().showSetSelector(getContext(), TAG, list, false, false, true);

        // Play-all is reported after the selector has been opened.
        if (getPresenter() != null) {
            getPresenter().reportPlayAll();
        }
    }

    @Override
    protected PageStateView createPageInfo() {
        // The fragment itself acts as the page state view.
        return this;
    }

    @Override
    public void onMessage(int id, Object object) {
        // object must be a TimelineItemResp, otherwise the cast throws. resp must also be
        // non-null, because getContentId is called below for every id.
        TimelineItemResp resp = (TimelineItemResp)object;
        DataRadioDramaSet dataRadioDramaSet = null;
        switch(id) {
            case 4:
                // Opens the clicked content, passing source value 10 and the profile uid.
                JumpServiceHub.getInstance().getVideoJumpService().jumpToContentItem(getActivity(),resp,10, getPresenter().getUid());
                break;

            case 12:
                playVideo(resp);
                break;

            case 62:
                // Needs a non-null radio drama set on the item for the drama and set ids.
                dataRadioDramaSet = resp.getRadioDramaSetResp();
                Postcard postcard = UxRouter.getInstance().buildPostcard("/voice/voice_detail")
                        .withLong("radioDramaId", dataRadioDramaSet.getRadioDramaId())
                        .withLong("radioDramaSetId", dataRadioDramaSet.getSetId());
                // The source page is added only when the host context implements
                // RequestInfoProvider.
                if (getContext() instanceof RequestInfoProvider) {
                    postcard.withString("key_source_page", ((RequestInfoProvider) getContext()).getChannel());
                }
                postcard.navigation();
                break;

            case 109:
                // break skips only the dialog; the click analytics below are still sent.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.showToast(R.string.network_exception);
                    break;
                }
                // The purchase dialog gets every loaded set plus the clicked item's set.
                ServiceLocator.getInstance().getRadioModuleService().showPurchaseDialog(getContext(), TAG, collectRadioDramaSets(), resp.getRadioDramaSetResp(), false, true, true);
                break;

            // 105 and 106 share the series jump, which is skipped when the item has no radio
            // drama.
            case 105:
            case 106:
                DataRadioDrama dataRadioDrama = resp.getRadioDramaResp();
                if (dataRadioDrama != null) {
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioSeries(getActivity(), dataRadioDrama.getRadioDramaId(), dataRadioDrama.getBizType());
                }
                break;

            default:
                break;
        }

        // The click event is sent for every id, including unmatched ones, whose key is "unknown".
        Map<String, String> params = getExtraParams();
        params.put("content", String.valueOf(resp.getContentId()));

        String event_key = getClickEvent(id);
        Map<String, String> eventMap = null;

        // Only the 109 key carries set-level event params. If the item has no set, eventMap stays
        // null and the event goes out without them.
        if (TextUtils.equals(event_key, "click_music_recommend_music")) {
            dataRadioDramaSet = resp.getRadioDramaSetResp();
            if (null != dataRadioDramaSet) {
                eventMap = new HashMap<>(8);
                eventMap.put("radioId", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
                eventMap.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
                eventMap.put("biz_type", String.valueOf(dataRadioDramaSet.getBizType()));
                eventMap.put("setType", String.valueOf(dataRadioDramaSet.getType()));
                eventMap.put("radio_charge_type", String.valueOf(dataRadioDramaSet.getChargeType()));
            }

        }

        sendClickAnalytics(getActivity(), "consume", event_key, "1", params, eventMap);

    }

    /**
     * Ids 12 and 62 are not listed; id 12 gives "unknown".
     */
    private String getClickEvent(int id) {
        switch (id) {
            case 106:
                return "his_CD_click";

            case 4:
                return "his_video_click";

            case 105:
                return "his_radio_click";

            case 109:
                return "click_music_recommend_music";
        }

        return "unknown";
    }

    /**
     * Event params are added only when non-null. User params are always set, and the map is empty
     * when no account is logged in.
     */
    private void sendClickAnalytics(Context context, String adventure, String event_key, String source, Map<String, String> params, Map<String, String> eventMap) {

        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().createEvent(context, adventure, event_key)
                .setType(source).setPageParams(params);

        if (eventMap != null) {
            builder.setEventParams(eventMap);
        }

        HashMap<String, Object> stringStringHashMap = new HashMap<>(4);

        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            stringStringHashMap.put("uid", String.valueOf(dataLogin.getUid()));
            stringStringHashMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }

        builder.setUserParams(stringStringHashMap);
        builder.send();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMoreData();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshData();
    }


    /**
     * On the first resume only, tabs without a skeleton layout call setRefreshing(true), while
     * radio drama, 109 and 106 tabs call onRefresh directly. These three are exactly the tabs that
     * createSkeletonConfig gives a layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            if (!getPresenter().isRadioDramaTab() && getPresenter().getTabType() != 109 &&
                getPresenter().getTabType() != 106) {
                swipeToLoadLayout.setRefreshing(true);
            } else {
                onRefresh();
            }
            // Clearing the flag stops later resumes from reloading.
            isFirstResume = false;
        }
    }

    @Override
    public String getToken() {
        // Falls back to the statistics page name when the presenter has no page token.
        return getPresenter().getPageToken() != null ? getPresenter().getPageToken() : getStatisticsPage();
    }

    @Override
    public String getStatisticsPage() {
        return getPresenter().getStatisticsPage();
    }

    /**
     * 切换仅主创状态
     */
    private void toggleCheckAll() {
        // When swipeToLoadLayout is null this guard is skipped and the toggle proceeds.
        if (swipeToLoadLayout != null && (swipeToLoadLayout.isRefreshing() || swipeToLoadLayout.isLoadingMore())) {
            // 下拉或上拉过程中不允许切换
            return;
        }
        isAllChecked = !isAllChecked;
        Drawable rightDrawable ;
        if (isAllChecked) {
            rightDrawable = getResources().getDrawable(R.drawable.icon_check_on);
        } else {
            rightDrawable = getResources().getDrawable(R.drawable.icon_check_off);
        }
        // setCompoundDrawables draws using the bounds already set, so they are set to the
        // drawable's minimum size first. The icon sits at the left of the text.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        onlyMainText.setCompoundDrawables(rightDrawable, null, null, null);
        // Reloads under the new filter, and notifyDataSetChanged rebinds the rows already shown.
        onRefresh();
        getAdapter().notifyDataSetChanged();
    }

    @NonNull
    private List<DataRadioDramaSet> collectRadioDramaSets() {
        List<TimelineItemResp> list = getAdapter().getDataList();
        // Capacity is size / 0.75; 30 items gives 40. Null timeline entries are skipped.
        List<DataRadioDramaSet> setRespList = new ArrayList<>((int) (list.size() / 0.75));
        for (TimelineItemResp timeline : list) {
            if (timeline == null) {
                continue;
            }
            DataRadioDramaSet set = timeline.getRadioDramaSetResp();
            setRespList.add(set);
        }
        return setRespList;
    }


    /**
     * Returns silently if the item, its video or its multimedia data is missing.
     */
    private void playVideo(TimelineItemResp resp) {
        if (resp == null) {
            return;
        }
        DataHomeVideoContent videoContent = resp.getVideoResp();
        if (videoContent == null) {
            return;
        }
        DataMultimediaPlayLetBean multimedia = videoContent.getMultimediaResp();
        if (multimedia == null) {
            return;
        }
        TransitionManager.getInstance().setTransitionView(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        // The scene object carries page 1, the drama id, the sub type, the video id and scene 51
        // into the full-screen jump.
        DataLocalBlackScene dataLocalBlackScene = DataLocalBlackScene.Builder.with()
                .setPageNo(1)
                .setDramaId(multimedia.getId())
                .setSubType(videoContent.getSubType())
                .setVideoId(videoContent.getId())
                .setScene(51)
                .build();
        JumpServiceHub.getInstance().getVideoJumpService().jumpToContentFull(getContext(), resp,dataLocalBlackScene, false);
    }

    /**
     * In the code shown, only newInstance calls this, and it must run before EventBus registration
     * reads the flag.
     */
    public void setRadioSetTab(boolean radioSetTab) {
        isRadioSetTab = radioSetTab;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        int currentSkeletonRes;

        // Checked in order: radio drama tab, then type 109, then 106. Any other tab gets 0, and
        // null is returned, so no skeleton is bound.
        if (getPresenter().isRadioDramaTab()) {
            currentSkeletonRes = R.layout.person_skeleton_layout_radiowork;
        } else if (getPresenter().getTabType() == 109) {
            currentSkeletonRes = R.layout.person_skeleton_layout_music_single;
        } else if (getPresenter().getTabType() == 106) {
            currentSkeletonRes = R.layout.person_skeleton_layout_album_works;
        } else {
            currentSkeletonRes = 0;
        }
        if (currentSkeletonRes == 0) {
            return null;
        }
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeToLoadLayout).load(currentSkeletonRes).build();
    }


    /**
     * 电台或单曲 Tab 需要接收 RadioDramaCollectEvent
     */
    @Override
    protected boolean shouldRegisterEventBus() {
        // Returns the flag set in newInstance, so the subscribers below are active only for subId
        // 62 or 109.
        return isRadioSetTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectStatus(RadioDramaCollectEvent event) {
        // Updates the favourite flag in place on the first loaded set whose id matches, then
        // stops. Items without a set are skipped.
        if (event == null) {
            return;
        }
        List<TimelineItemResp> list = getAdapter().getDataList();
        for (TimelineItemResp timeline : list) {
            DataRadioDramaSet set = timeline.getRadioDramaSetResp();
            if (set == null) {
                continue;
            }
            long setId = set.getSetId();
            if (event.getSetId() == setId) {
                set.setIsFavorite(event.getIsFavorite());
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayListStatus(MessageConfig event) {
        // Sends a payload-only change to every row, so their holders can refresh playlist state
        // without a full rebind.
        if (event == null) {
            return;
        }

        getAdapter().notifyItemRangeChanged(0,getAdapter().getItemCount(), "PAYLOAD_REFRESH_PLAYLIST_UI");
    }

    // 节目播放控制(播放、暂停)事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(EventRadioPlayStatusUpdate event) {
        // Like updatePlayListStatus, but with the play-state payload, so play/pause icons update
        // on every row.
        if (event == null) {
            return;
        }

        getAdapter().notifyItemRangeChanged(0,getAdapter().getItemCount(), "PAYLOAD_REFRESH_PLAY_UI");
    }

    /**
     *  UXA 曝光统计
     */
    private void trackExposure() {

        // Radio drama tabs track drama ids; radio or music tabs track set ids. Other tabs get no
        // tracker.
        if (getPresenter().isRadioDramaTab()) {
            trackRadioDramaExposure();

        } else if (getPresenter().isRadioTab() || getPresenter().isMusicTab()) {
            trackRadioSetExposure();
        }
    }

    private void trackRadioDramaExposure() {

        // Creates the tracker with report interval 3 and attaches it once the listener is set.
        // Each report covers the inclusive position range it is given.
        if (getPresenter() == null) {
            return;
        }

        if (true != getPresenter().isRadioDramaTab()) {
            return;
        }

        exposureTracker = new ExposureTracker();
        exposureTracker.setReportInterval(3);
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int minPosition, int maxPosition) {
                HashMap<String, String> eventMap = new HashMap<>(3);
                PersonalWorksListAdapter mAdapter = getAdapter();
                if (null == mAdapter) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                ArrayList<DataAnalysisRadioDramaSet> list = new ArrayList<>();

                // Example: positions 2 to 4 holding dramas 7, 8 and 9 give "7-8-9" with locations
                // 3, 4 and 5. If the last position has no drama, the string ends with "-".
                for (int index = minPosition; index <= maxPosition; index ++) {
                    TimelineItemResp setResp = mAdapter.getItem(index);
                    if (null != setResp) {
                        DataRadioDrama dataRadioDrama = setResp.getRadioDramaResp();
                        if (dataRadioDrama != null) {
                            builder.append(dataRadioDrama.getRadioDramaId());
                            if (index < maxPosition) {
                                builder.append("-");
                            }
                            DataAnalysisRadioDramaSet dataAnalysisRadioDramaSet = new DataAnalysisRadioDramaSet();
                            dataAnalysisRadioDramaSet.setLocation(index + 1);
                            dataAnalysisRadioDramaSet.setRadioId(dataRadioDrama.getRadioDramaId());
                            list.add(dataAnalysisRadioDramaSet);
                        }
                    }
                }

                DataAnalysisRadioDramaSetList dataAnalysisRadioDramaSetList = new DataAnalysisRadioDramaSetList();
                dataAnalysisRadioDramaSetList.setRadios(list);
                // The per-item list is sent as JSON under "radios"; the joined ids go in the user
                // params.
                eventMap.put("radios", JsonUtils.toJson(dataAnalysisRadioDramaSetList, DataAnalysisRadioDramaSetList.class));

                HashMap<String, Object> stringStringHashMap = new HashMap<>(5);
                DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                if (dataLogin != null) {
                    stringStringHashMap.put("member_type", dataLogin.getMemberType());
                }
                // sort_status is 0 for sort type 2 and 1 for every other sort type.
                if (getPresenter().getSortType() == 2) {
                    stringStringHashMap.put("sort_status", 0);
                } else {
                    stringStringHashMap.put("sort_status", 1);
                }
                stringStringHashMap.put("tab_type", getPresenter().getTabType());
                stringStringHashMap.put("radioId", builder.toString());
                Analytics.getInstance().createEvent(getContext(), "consume", "expose_radioplay")
                        .setType("3").setUserParams(stringStringHashMap).setEventParams(eventMap).send();
            }
        });
        exposureTracker.attach(recyclerView);
    }


    /**
     * Same flow as trackRadioDramaExposure, but it reports set ids with each item's biz type under
     * "audios" and uses a different event key.
     */
    private void trackRadioSetExposure() {

        if (getPresenter() == null) {
            return;
        }

        exposureTracker = new ExposureTracker();
        exposureTracker.setReportInterval(3);
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int minPosition, int maxPosition) {
                HashMap<String, String> eventMap = new HashMap<>(3);
                PersonalWorksListAdapter mAdapter = getAdapter();
                if (null == mAdapter) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                ArrayList<DataAnalysisRadioDramaSet> list = new ArrayList<>();

                // Items without a radio drama set are left out of both the joined ids and the
                // list, but their positions still count toward the location values.
                for (int index = minPosition; index <= maxPosition; index ++) {
                    TimelineItemResp setResp = mAdapter.getItem(index);
                    if (null != setResp) {
                        DataRadioDramaSet radioDramaSet = setResp.getRadioDramaSetResp();
                        if (radioDramaSet != null) {
                            builder.append(radioDramaSet.getSetId());
                            if (index < maxPosition) {
                                builder.append("-");
                            }

                            DataAnalysisRadioDramaSet dataAnalysisRadioDramaSet = new DataAnalysisRadioDramaSet();
                            dataAnalysisRadioDramaSet.setLocation(index + 1);
                            dataAnalysisRadioDramaSet.setBiz_type(setResp.getBizType());
                            dataAnalysisRadioDramaSet.setRadiosetId(radioDramaSet.getSetId());
                            list.add(dataAnalysisRadioDramaSet);
                        }
                    }
                }

                DataAnalysisRadioDramaSetList dataAnalysisRadioDramaSetList = new DataAnalysisRadioDramaSetList();

                dataAnalysisRadioDramaSetList.setAudios(list);
                eventMap.put("audios", JsonUtils.toJson(dataAnalysisRadioDramaSetList, DataAnalysisRadioDramaSetList.class));

                HashMap<String, Object> stringStringHashMap = new HashMap<>(5);
                DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                if (dataLogin != null) {
                    stringStringHashMap.put("member_type", dataLogin.getMemberType());
                }
                if (getPresenter().getSortType() == 2) {
                    stringStringHashMap.put("sort_status", 0);
                } else {
                    stringStringHashMap.put("sort_status", 1);
                }
                stringStringHashMap.put("tab_type", getPresenter().getTabType());
                stringStringHashMap.put("radiosetId", builder.toString());
                Analytics.getInstance().createEvent(getContext(), "consume", "expose_music_recommend_music")
                        .setType("3").setUserParams(stringStringHashMap).setEventParams(eventMap).send();
            }
        });
        // Attached only after the listener is in place, so the first report already has a
        // receiver.
        exposureTracker.attach(recyclerView);
    }
}
