/*
 * Runs a timeline feed screen. It loads tag-feed pages into a shared item list and pushes that
 * list, plus the loading and auto-play flags, to the attached view. It also turns item gestures
 * into share, report, delete and comment actions, chosen by each item's type code. initData
 * registers this object for network changes and bus events, and onViewDestroy unregisters both, so
 * the two calls must pair. Sharing runs in two steps: showShareDialog fetches share info and opens
 * the share service, then the outcome returns over the event bus to onShareResult. onShareResult
 * reads the static session values and download fields stored when the dialog opened.
 */
package com.solrino.collect.dynamic.ui;

import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.collect.dynamic.util.ShareMessageUtils;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDataTagsFeed;
import com.solrino.response.ResponseShareInfo;
import com.solrino.sharedbox.dynamic.DynamicRequestHelper;
import com.solrino.sharedbox.dynamic.ReportHelper;
import com.solrino.sharedbox.dynamic.ShareResultEvent;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import app.api.CommentApi;
import app.bus.EventBus;
import app.shared.AppConfig;
import listener.NetworkStateListener;
import live.video.LiveConstants;
import live.video.VideoFeedView;
import network.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.AppResources;
import app.core.AccountService;
import app.core.ServiceLocator;
import page.source.PageSource;
import timeline.ItemActionListener;

/**
 * Presenter for a VideoFeedView. It receives network changes as a NetworkStateListener and item
 * gestures as an ItemActionListener. Its request callbacks all re-check the view before touching
 * it.
 */
public class DynamicTimelinePresenter extends BaseMvpLifecycle<VideoFeedView> implements NetworkStateListener, ItemActionListener {
    /**
     * Next page number to request. It starts at 1, rises after each load that returns a non-null
     * list, and goes back to 1 in resetPage. After the first page loads it is 2, which isLazyLoad
     * and the onExtraLoaded check rely on.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Backing list handed to the view. A page-1 result clears it and later pages append to it.
     * removeItem, addItemToTop and a successful deleteItem also edit it.
     */
    protected List<TimelineItemResp> timelineItems = new ArrayList<>();
    /**
     * The constructor fills this with the same ten type codes that playItem's switch handles.
     */
    protected List<Integer> itemTypes = new ArrayList<>();
    /**
     * Subclass hook. onLoadSuccess calls it with the models of the load that moves page to 2, and
     * only when that list is non-empty.
     */
    protected void onExtraLoaded(List<TimelineItemResp> warmUpData){}
    private String downloadFileName;
    private int fileSize;
    /**
     * Set in initData and then changed only by the network callbacks. isWifiConnected exposes it.
     */
    private boolean wifiConnected;
    public DynamicTimelinePresenter() {
        itemTypes.add(1);
        itemTypes.add(8);
        itemTypes.add(23);
        itemTypes.add(12);
        itemTypes.add(4);
        itemTypes.add(13);
        itemTypes.add(107);
        itemTypes.add(38);
        itemTypes.add(37);
        itemTypes.add(54);
    }

    /**
     * Picks the content object that matches the item's type and opens the share flow for it. It
     * then stores a per-type value in LiveConstants.sessionCount, which onShareResult sends on a
     * 200 result. A null item returns at once. For the non-video types, a missing content object
     * means no dialog and sessionCount stays unchanged.
     */
    public void playItem(TimelineItemResp item, int position) {
        if (item == null)
            return;
        int type = item.getItemType();
        int hotCommentCount = 0;
        switch (type) {
            case 8:
                DataNovelDetailWithUserInfo novelResp = item.getNovelResp();
                if (novelResp != null) {
                    // Falls back to uid 0 when the item has no child user.
                    long _uid = 0;
                    if(null != item.getUserRespFromChild()) {
                        _uid = item.getUserRespFromChild().getUid();
                    }
                    // The novel id goes in both as the content id (first argument) and as the
                    // novelId argument.
                    showShareDialog(novelResp.getNovelId(),
                            _uid, -1, 8, item.getItemType(), novelResp.getNovelId(), null);
                    LiveConstants.sessionCount = 8;
                }
                break;
            case 4:
            case 107:
                // The video types always reach showShareDialog through playVideo, even without
                // video content. They store its return value, which is the video's biz type or 0.
                hotCommentCount = playVideo(item);
                LiveConstants.sessionCount = hotCommentCount;
                break;
            case 12:
                hotCommentCount = playVideo(item);
                LiveConstants.sessionCount = hotCommentCount;
                break;
            case 37:
                DataAudioResp audioResp = item.getAudioResp();
                if (audioResp == null) break;
                showShareDialog(audioResp.getId(),
                        item.getAuthorUid(), -1, 37, item.getItemType(), 0L, null);
                LiveConstants.sessionCount = 37;
                break;
            case 38:
                DataImgTxtResp imgTxtResp = item.getImgTxtResp();
                if (imgTxtResp == null) break;
                showShareDialog(imgTxtResp.getId(),
                        item.getAuthorUid(), -1, 38, item.getItemType(), 0L, null);
                LiveConstants.sessionCount = 38;
                break;
            case 54:
                DataChatRoomResp chatRoomResp = item.getChatRoomResp();
                if (chatRoomResp == null) break;
                showShareDialog(chatRoomResp.getId(),
                        item.getAuthorUid(), -1, 54, item.getItemType(), 0L, null);
                LiveConstants.sessionCount = 54;
                break;
            case 13:
                hotCommentCount = playVideo(item);
                LiveConstants.sessionCount = hotCommentCount;
                break;
            case 23:
                if (item.getChapterResp() != null) {
                    ChaptersBean chapterResp = item.getChapterResp();
                    long uid = 0;
                    if (item.getUserRespFromChild() != null)
                        uid = item.getUserRespFromChild().getUid();
                    showShareDialog(chapterResp.getChapterId(), uid,
                            -1, 23, item.getItemType(), chapterResp.getNovelId(), null);
                    // A chapter share stores 8 as the count, the same value a novel share stores.
                    LiveConstants.sessionCount = 8;
                }
                break;
            case 1:
                if (item.getRoomResp() != null) {
                    DataLiveRoomInfo liveRoomInfo = item.getRoomResp();
                    // Copies the child user onto the item's room object before sharing, so the
                    // item itself is changed. The room status is passed as the type argument,
                    // while every other case passes -1.
                    liveRoomInfo.setUserInfo(item.getUserRespFromChild());
                    showShareDialog(liveRoomInfo.getRoomId(),
                            liveRoomInfo.getUid(), liveRoomInfo.getStatus(), 1, item.getItemType(), 0L, null);
                    LiveConstants.sessionCount = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * sessionTime carries the content id and goes into LiveConstants.sessionTime so a later 200
     * result can report it. The final locals pin this call's values for the async callback, even
     * if another call overwrites the fields first. A request error is ignored and opens nothing.
     */
    private void showShareDialog(long sessionTime,long uid,int type,int bizType,final int itemType,long novelId, DataHomeVideoContent videoContent) {
        // These are kept in fields as well as captured locals because onShareResult case 4 reads
        // them later for saveToPhone. Each dialog overwrites them, so a save uses the most recent
        // dialog's video. Shares without a video set them to null and 0.
        downloadFileName = videoContent != null ? videoContent.getDownLoadFileName() : null;
        fileSize = videoContent != null ? videoContent.getSize() : 0;
        // Is true only when a video is given and isPlayLetVideoBySubType returns true. Shares
        // without a video therefore keep the save option.
        final boolean playLetVideo = videoContent != null && videoContent.isPlayLetVideoBySubType();
        final long finalUid = uid;
        final long finalNovelId = novelId;
        final int finalType = type;
        final int finalBizType = bizType;
        final long finalSessionTime = sessionTime;
        final String finalFileName = downloadFileName;
        final int finalFileSize = fileSize;
        // Set before the request, so when two dialogs open quickly the later content id wins.
        LiveConstants.sessionTime = finalSessionTime;

        CommentApi.getInstance().getShareInfo(finalSessionTime, itemType, getViewModel().getRequestPage(), new BaseResponseObserver<ResponseShareInfo>() {
            @Override
            public void onErrorResult(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseShareInfo resp) {
                // Drops the response if the view is gone by the time the network call returns.
                if (!isViewModelNotEmpty() || resp == null) {
                    return;
                }
                DataShareInfo dataShareInfo = resp.getData();
                if (dataShareInfo == null) {
                    return;
                }
                dataShareInfo.setShowSaveToPhone(!playLetVideo);
                // The view's hashCode goes in as the page code. onShareResult compares it against
                // incoming events.
                ServiceLocator.getInstance().getShareService()
                        .shareWithDetails(getAttachedContext(), finalSessionTime, finalUid, finalType, finalBizType, dataShareInfo, itemType, finalNovelId, getViewModel().getRequestPage(), getViewModel().hashCode(), finalFileName, finalFileSize);
            }
        });
    }

    /**
     * Delegates the auto-play decision to NetworkUtils.canAutoPlay with the attached context.
     */
    private boolean isAutoPlayAllowed() {
        return NetworkUtils.canAutoPlay(getAttachedContext());
    }

    /**
     * Shares the item's video resource id with biz type 12 whatever the item type is, passing the
     * video so the download fields get filled. Returns the video's biz type, or 0 when there is no
     * video. Example: a type-4 item whose video has biz type 3 is shared as 12 and sets
     * sessionCount to 3.
     */
    private int playVideo(TimelineItemResp item) {
        int hotCommentCount = 0;
        DataHomeVideoContent videoContent = item.getVideoResp();
        if (videoContent != null) {
            hotCommentCount = videoContent.getBizType();
            showShareDialog(item.getVideoResId(), item.getAuthorUid(), -1, 12,
                    item.getItemType(), 0L, videoContent);
        } else {
            showShareDialog(item.getVideoResId(), item.getAuthorUid(), -1, 12,
                    item.getItemType(), 0L, null);
        }
        return hotCommentCount;
    }

    @Override
    public boolean isLazyLoad() {
        // True only after exactly one successful page load, because page is incremented to 2 by
        // the first load.
        return page == 2;
    }

    /**
     * Resets paging before reloading. refresh only fetches for the DYNAMIC_TAG sort type, so for
     * other types this only resets the counter.
     */
    public void resetPage() {
        page = 1;
        refresh();
    }

    /**
     * Removes by equals from the backing list only. The view is not told to redraw.
     */
    public void removeItem(TimelineItemResp item) {
        if (item != null) {
            timelineItems.remove(item);
        }
    }

    /**
     * Inserts at the head of the backing list without updating the view.
     */
    public void addItemToTop(TimelineItemResp item) {
        if (timelineItems != null) {
            timelineItems.add(0, item);
        }
    }

    /**
     * Returns early when LoginGuard reports that it redirected to login. Otherwise it builds a
     * report bean for the item's type and opens a report page with the bean's params appended. An
     * unknown type, missing content or no context opens nothing.
     */
    public void reportItem(TimelineItemResp item) {
        if (LoginGuard.getInstance().checkLoginOrRedirect(getAttachedContext())) {
            return;
        }
        if (item == null) {
            return;
        }
        DataReportBean dataReport = null;
        int itemType = item.getItemType();
        switch (itemType) {
            case 4:
            case 107:
            case 13:
                DataHomeVideoContent dataHomeVideoContent = item.getVideoResp();
                if(null != dataHomeVideoContent) {
                    // All four video types build the same biz-type-12 bean from the video's owner
                    // and id.
                    dataReport = ReportHelper.createBizType12Bean(dataHomeVideoContent.getOwnerId(), dataHomeVideoContent.getId());
                }
                break;
            case 12:
                DataHomeVideoContent homeVideoContent = item.getVideoResp();
                if(null != homeVideoContent) {
                    dataReport = ReportHelper.createBizType12Bean(homeVideoContent.getOwnerId(), homeVideoContent.getId());
                }
                break;
            case 1:
                if (item.getRoomResp() != null) {
                    dataReport = ReportHelper.createBizType1Bean(item.getRoomResp().getUid(), item.getRoomResp().getRoomId());
                }
                break;
            case 38:
                DataImgTxtResp imgTxtResp = item.getImgTxtResp();
                if (imgTxtResp != null)
                    dataReport = ReportHelper.createReportBean(item.getAuthorUid(), imgTxtResp.getId(), 38);
                break;
            case 37:
                DataAudioResp audioResp = item.getAudioResp();
                if (audioResp != null)
                    dataReport = ReportHelper.createReportBean(item.getAuthorUid(), audioResp.getId(), 37);
                break;
            case 54:
                DataChatRoomResp chatRoomResp = item.getChatRoomResp();
                if (chatRoomResp != null)
                    dataReport = ReportHelper.createReportBean(item.getAuthorUid(), chatRoomResp.getId(), 54);
                break;
            case 8:
                DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo = item.getNovelResp();
                if (dataNovelDetailWithUserInfo != null) {
                    // A novel report passes 0 as the chapter id.
                    dataReport = ReportHelper.createSubContentBean(dataNovelDetailWithUserInfo.getUid(), dataNovelDetailWithUserInfo.getNovelId(), 0L, 8);
                }
                break;
            case 23:
                final ChaptersBean dataChapterResp = item.getChapterResp();
                // A chapter report needs the chapter's nested novel response. Without it no bean
                // is built.
                DataNovelDetailWithUserInfo novelResp = dataChapterResp != null ? dataChapterResp.getNovelResp() : null;
                if (novelResp != null) {
                    dataReport = ReportHelper.createSubContentBean(novelResp.getUid(), novelResp.getNovelId(), dataChapterResp.getChapterId(), 23);
                }
                break;
            default:
                break;
        }
        if(null == dataReport || null == getAttachedContext()) {
            return;
        }
        String baseUrl;
        // The host is picked by the debug flag, and the path is the same for both.
        if(AppConfig.isDebug()){
            baseUrl = "http://test-server.example/h5/novel/report";
        }else{
            baseUrl = "https://api.example/h5/novel/report";
        }
        baseUrl += dataReport.generateParams();
        JumpUtils.openUrl(getAttachedContext(), baseUrl);
    }

    /**
     * Callbacks treat the view as usable only when it exists and isFollowing() returns true.
     * Otherwise they do nothing at all, not even release.
     */
    protected boolean isViewAttached(){
        return getViewModel() != null && getViewModel().isFollowing();
    }
    /**
     * Registers with the network receiver and the event bus. onViewDestroy removes both, so each
     * initData needs a matching destroy.
     */
    @Override
    public void initData(Bundle params) {
        super.initData(params);
        // The wifi state is read once here. After this, only setNetworkType and onNetworkDisconnected
        // update it.
        wifiConnected = NetworkUtils.isWifi(getAttachedContext());
        NetworkStateReceiver.addListener(this);
        EventBus.register(this);
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    /**
     * Any non-wifi type releases the player and, while the view is alive, clears the view's items.
     * timelineItems itself is kept. A wifi type only sets the flag.
     */
    @Override
    public void setNetworkType(NetworkUtils.NetworkType type) {
        wifiConnected = NetworkUtils.NetworkType.wifi == type;
        if (!wifiConnected) {
            //非wifi环境下需要清掉当前播放线程
            PlayerManager.release("BaseAutoPlayPresenter onConnect");
            if(getViewModel() != null && !getViewModel().isDetached()) {
                getViewModel().clearItems();
            }
        }
    }

    /**
     * Only the DYNAMIC_TAG sort type triggers a fetch. Any other sort type makes this a no-op.
     */
    public void refresh() {
        if (getViewModel().getSortType() == PageSource.DYNAMIC_TAG) {
            loadTagFeed();
        }
    }

    @Override
    public void onItemPlay(View view, int position, TimelineItemResp model) {
        if (model == null) {
            return;
        }
        // Passes the view's item count as the position, not the position argument received here.
        playItem(model, getViewModel().getItemCount());
    }

    /**
     * Sets the transition view from the controller at this position, then updates that item with
     * flag false. onItemComment uses true.
     */
    @Override
    public void onItemPause(View view, int position, TimelineItemResp model, TimelineItemResp prevModel) {
        if (model == null) {
            return;
        }
        TransitionManager.getInstance().setTransitionView(getViewModel().getVideoController(position));
        getViewModel().updateItem(position, model, false);
    }

    /**
     * Maps the item type to its content id. Novels use getNovelResp().getId() here rather than the
     * novel id used for sharing. On success the item leaves the list and the view's showItemDetail
     * gets it. On failure the error message goes to onItemLabelChanged. Neither runs once the view
     * is destroyed.
     */
    public void deleteItem(final TimelineItemResp model){
        if(model != null) {
            long id = 0;
            final int type = model.getItemType();
            switch (type) {
                case 1:
                    if (model.getRoomResp() != null) {
                        id = model.getRoomResp().getRoomId();
                    }
                    break;
                case 12:
                    if (model.getVideoResp() != null) {
                        id = model.getVideoResp().getId();
                    }
                    break;
                case 4:
                case 107:
                case 13:
                    if (model.getVideoResp() != null) {
                        id = model.getVideoResp().getId();
                    }
                    break;
                case 8:
                    if (model.getNovelResp() != null) {
                        id = model.getNovelResp().getId();
                    }
                    break;
                case 23:
                    if (model.getChapterResp() != null) {
                        id = model.getChapterResp().getChapterId();
                    }
                    break;
                case 37:
                    if (model.getAudioResp() != null) {
                        id = model.getAudioResp().getId();
                    }
                    break;
                case 38:
                    if (model.getImgTxtResp() != null) {
                        id = model.getImgTxtResp().getId();
                    }
                    break;
                case 54:
                    if (model.getChatRoomResp() != null) {
                        id = model.getChatRoomResp().getId();
                    }
                    break;
                default:
                    break;
            }
            // The id stays 0 for unknown types or missing content, and then no delete request is
            // sent.
            if(id > 0) {
                CommentApi.getInstance().deleteDynamic(id, type, getPageName(), new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        //删除失败
                        if (getViewModel() != null && !getViewModel().isDestroyedState() && e != null) {
                            getViewModel().onItemLabelChanged(model, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNoData result) {
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }

                        // The request's own view check comes first, so a late success after
                        // destroy leaves the list alone.
                        if (timelineItems != null && !timelineItems.isEmpty()) {
                            timelineItems.remove(model);
                        }
                        getViewModel().showItemDetail(model);
                    }
                });
            }
        }
    }

    /**
     * Branches only on the view's hasNextPage. True leads to onItemLiked and false to
     * showItemMenu.
     */
    @Override
    public void onItemAction(View view, int position, TimelineItemResp model) {
        if (model == null) {
            return;
        }
        if (getViewModel().hasNextPage()) {
            getViewModel().onItemLiked(model, position);
        } else {
            getViewModel().showItemMenu(model, position);
        }
    }

    /**
     * Tracking page name taken from the view. Delete requests, the 200 share action and tag-feed
     * requests all send it.
     */
    public String getPageName() {
        return getViewModel().getTrackingPageName();
    }

    /**
     * A non-zero comment count opens the item the same way as onItemPause, but with flag true. A
     * zero count first passes the login gate. It then compares the account level, which is 0 with
     * no account, against getFollowCount. Example: level 3 against a count of 5 falls through to
     * updateItem. A level of at least the count calls updatePlayProgress instead.
     */
    @Override
    public void onItemComment(View view, int position, TimelineItemResp model) {
        if (model == null) {
            return;
        }
        if(model.getCommentCount() != 0){
            TransitionManager.getInstance().setTransitionView(getViewModel().getVideoController(position));
            getViewModel().updateItem(position,model,true);
        }else {
            if (LoginGuard.getInstance().checkLoginOrRedirect(getAttachedContext())) {
                return;
            }
            AccountService accountService = ServiceLocator.getInstance().getAccountService();
            DataLogin dataLogin = accountService.getAccount();
            int userLevelDegree = 0;
            if (dataLogin != null) {
                userLevelDegree = dataLogin.getLevel();
            }
            if(userLevelDegree >= accountService.getFollowCount())
            {
                // enter is true only for the four video type codes 13, 4, 107 and 12.
                boolean enter = model.getItemType() == 13 || model.getItemType() == 4 || model.getItemType() == 107 || model.getItemType() == 12 ;
                getViewModel().updatePlayProgress(position, model.getRealId(), model.getItemType(), enter);
            }else {
                TransitionManager.getInstance().setTransitionView(getViewModel().getVideoController(position));
                getViewModel().updateItem(position,model,true);
            }
        }
    }

    @Override
    public void onItemTouch(View view, int position, TimelineItemResp model) {
    }

    @Override
    public void onViewDestroy() {
        // Unregisters what initData registered, so no network or bus callbacks reach this
        // presenter afterward.
        super.onViewDestroy();
        NetworkStateReceiver.removeListener(this);
        EventBus.unregister(this);
    }

    @Override
    public void onNetworkDisconnected() {
        // Only clears the flag. Unlike setNetworkType, it does not release the player or clear
        // items.
        this.wifiConnected = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        // The switch runs only while the view is present and not destroyed, and when the event's
        // page code equals this view's hashCode. That hashCode is what showShare and saveToPhone
        // receive, so results raised for another page's share are skipped.
        if (getViewModel() != null && !getViewModel().isDestroyedState() && event.getPageCode() == getViewModel().hashCode()) {
            switch (event.getType()) {
                case 200:
                    showToastRes(ShareMessageUtils.getText(event));
                    // For a 200 result, a non-zero session time is sent once with action 21 and
                    // the stored count. Both statics are then zeroed, so repeat 200 events send
                    // nothing until showShareDialog sets a new time.
                    long sessionTime = LiveConstants.sessionTime;
                    if (sessionTime != 0) {
                        DynamicRequestHelper.sendDynamicAction(21, sessionTime, LiveConstants.sessionCount, 0,
                                getPageName());
                        LiveConstants.sessionTime = 0;
                        LiveConstants.sessionCount = 0;
                    }
                    break;
                case 100:
                    showToastRes(AppResources.StringRes.share_fail);
                    break;
                case 101:
                    showToastRes(AppResources.StringRes.share_cancel);
                    break;
                case 4:
                    // Passes the view's hashCode and the event's page code, which the guard has
                    // already made equal. The name and size come from the latest showShareDialog
                    // call.
                    ServiceLocator.getInstance().getCommonService().showLiveDialog(getAttachedContext(), getViewModel().hashCode(),
                            event.getPageCode(), this.downloadFileName, this.fileSize);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Example: page 1 with 20 models clears the list, raises page to 2, appends and updates the
     * view. It then sets loading true and calls onExtraLoaded. A null list leaves page unchanged
     * and sets loading false. An empty list still raises page.
     */
    protected void onLoadSuccess(List<TimelineItemResp> models) {
        if (isViewAttached()) {
            getViewModel().release();
            if (page == 1)
                timelineItems.clear();
            if (models != null) {
                page++;
                timelineItems.addAll(models);
                // Auto-play is set true only when the list ends up empty, and the view list is
                // pushed only when it is non-empty.
                if(timelineItems.size() == 0) {
                    getViewModel().setAutoPlay(true);
                }else{
                    getViewModel().setAutoPlay(false);
                    getViewModel().updateItemList(timelineItems);
                }
            }
            if(models == null || models.size() == 0) {
                if(timelineItems.size() == 0) {
                    getViewModel().setAutoPlay(true);
                }else{
                    getViewModel().setAutoPlay(false);
                }
                getViewModel().setLoading(false);
            } else {
                // More items may follow, so the load flag is set true only when this page was
                // non-empty.
                getViewModel().setLoading(true);
            }
            // Reached right after the first page loads, because the increment above has already
            // run.
            if(page == SECOND_PAGE) {
                if(models != null && models.size() > 0) {
                    onExtraLoaded(models);
                }
            }
        }
    }

    /**
     * On a first-page failure with nothing shown, it shows cached items if any exist and returns.
     * Otherwise it hides the empty view and turns on auto-play when the list is empty. page is not
     * changed.
     */
    protected void onLoadFailed(){
        if (isViewAttached()) {
            getViewModel().release();
            getViewModel().setLoading(false);
            if (page == FIRST_PAGE && timelineItems.size() == 0) {
                List<TimelineItemResp> cachedItems = getCachedItems();
                if (cachedItems != null && cachedItems.size() > 0) {
                    timelineItems.clear();
                    timelineItems.addAll(cachedItems);
                    getViewModel().updateItemList(timelineItems);
                    getViewModel().setAutoPlay(false);
                    return;
                }
            }
            getViewModel().hideEmptyView();

            if(timelineItems.size() == 0) {
                getViewModel().setAutoPlay(true);
            }
        }
    }
    /**
     * Subclass hook for fallback items. The default null skips the cache branch in onLoadFailed.
     */
    protected List<TimelineItemResp> getCachedItems() {
        return null;
    }

    /**
     * Compared against page, so onExtraLoaded runs only after the first successful load.
     */
    private final int FIRST_PAGE = 1;
    private final int SECOND_PAGE = 2;

    /**
     * Requests page number page with pageSize items for the view's page index and tab type.
     * Success mirrors onLoadSuccess and also shows the tag name and ref count, but never calls
     * onExtraLoaded. Errors follow onLoadFailed without the cache fallback.
     */
    protected void loadTagFeed() {
        if (getViewModel() == null) {
            return;
        }
        CommentApi.getInstance().getTagFeed(getPageName(), getViewModel().getPageIndex(),
                getViewModel().getTabType(), 0, page, pageSize, 0, new BaseResponseObserver<ResponseDataTagsFeed>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewAttached()) {
                            getViewModel().release();
                            getViewModel().setLoading(false);
                            getViewModel().hideEmptyView();

                            if(timelineItems.size() == 0) {
                                getViewModel().setAutoPlay(true);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDataTagsFeed result) {
                        if (isViewAttached()) {
                            getViewModel().release();
                            // A failed or empty response still releases the view but leaves the
                            // list, page and loading flag unchanged.
                            if(result != null && result.isSuccess() && result.getData()!=null) {
                                List<TimelineItemResp> models = result.getData().getData();
                                if(result.getData().getTagResp()!=null){
                                    getViewModel().showUserTag(result.getData().getRefCount(), result.getData().getTagResp().getName());//设置标签信息
                                }
                                if (page == FIRST_PAGE)
                                    timelineItems.clear();
                                if (models != null) {
                                    page++;
                                    timelineItems.addAll(models);
                                    if(timelineItems.size() == 0) {
                                        getViewModel().setAutoPlay(true);
                                    }else{
                                        getViewModel().setAutoPlay(false);
                                        getViewModel().updateItemList(timelineItems);
                                    }
                                }
                                // Loading is set true only for a non-empty page, meaning more may
                                // follow.
                                if(models != null && models.size() != 0) {
                                    getViewModel().setLoading(true);
                                } else {
                                    getViewModel().setLoading(false);
                                }
                            }
                        }
                    }
                });
    }
}
