/*
 * Shared base for anchor rank pages, built on an MVP lifecycle over HomeAnchorRankView. It keeps
 * the rank mode, tab and rank id, and reloadData calls the history loader or the current loader
 * that a subclass supplies. Status card clicks go through enterLiveRoom into
 * LiveJumpOtherRoomUtils.showNoticeOrJump. Its callback jumps to the room, tells the view the
 * action is done and sends two analytics events. restoreRankState refills the mode, tab and rank
 * id from a saved Bundle.
 */
package com.solrino.collect.rank;

import android.os.Bundle;

import rank.RankDataChangedListener;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.live.LiveJumpOtherRoomUtils;
import app.jump.JumpServiceHub;
import stats.AnalyticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHomeAnchorRankFragment extends BaseMvpLifecycle<HomeAnchorRankView> implements LivingRoomStatusCardView.CardClickListener {
    protected final int pageSize = 50;
    public RankDataChangedListener rankListener;
    /**
     * Tab index sent as tabId in both click events; restoreRankState overwrites it.
     */
    protected int tabType;
    /**
     * Chooses which abstract loader reloadData calls; true means loadHistoryRank.
     */
    protected boolean isHistory;
    protected List<DataAnchorsRank> anchorRankList = new ArrayList<>();
    /**
     * Default rank id. restoreRankState falls back to the same 101 when the saved state has no id.
     */
    protected int rankId = 101;


    public abstract void loadHistoryRank();

    public abstract void loadCurrentRank();

    public void reloadData() {
        if (isHistory) {
            loadHistoryRank();
        } else {
            loadCurrentRank();
        }
    }

    /**
     * 埋点
     *
     * @param tagId userId
     */
    public void trackUserClick(String tagId, String tag, String rankType) {
        // Holds four keys: tagId as user, scene as "1" or "0" from isInLiveScene, tabId, and
        // rankType as passed in.
        Map<String, String> tempRelatedMap = new HashMap<>(4);
        tempRelatedMap.put("user", tagId);
        tempRelatedMap.put("scene", getViewModel().isInLiveScene() ? "1" : "0");
        tempRelatedMap.put("tabId", String.valueOf(tabType));
        tempRelatedMap.put("rankType", rankType);

        // The tag argument becomes the event's page name.
        Analytics.getInstance().event(getAttachedContext(), "consume", "content_user_click")
                .page(tag)
                .type("1")
                .params(tempRelatedMap)
                .send();
    }

    public void setRankListener(RankDataChangedListener rankListener) {
        this.rankListener = rankListener;
    }

    protected void enterLiveRoom(long anchorId, long roomId, boolean isLiving) {
        // Without a view nothing is shown, and no jump or tracking happens.
        if (isViewModelEmpty()) {
            return;
        }
        // The callback's actualRoomId, not the requested roomId, is what the jump and the tracking
        // use, so a room chosen by the helper takes precedence.
        LiveJumpOtherRoomUtils.INSTANCE.showNoticeOrJump(anchorId, roomId, isViewModelEmpty(), getViewModel().isInLiveScene(), (AnchorId, actualRoomId, userCardIn) -> handleRoomEntered(AnchorId, actualRoomId));
    }


    /**
     * 处理进入直播间逻辑
     */
    private void handleRoomEntered(long uid, long selectRoomId) {
        // Jumps first; the view null check that follows guards only onRankActionDone.
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getAttachedContext(), "Android_HomeAnchorRankFragment", selectRoomId, 15001L);
        if (getViewModel() != null) {
            getViewModel().onRankActionDone();
        }
        //埋点
        trackRoomClickEvent(uid, selectRoomId);
    }


    private void trackRoomClickEvent(long uid, long selectRoomId) {
        // Without a view no event is sent, since rankType, scene and page name all come from it.
        if (isViewModelEmpty()) {
            return;
        }
        //埋点
        HashMap<String, String> dataEvent = new HashMap<>(8);
        dataEvent.put("living_room", String.valueOf(selectRoomId));
        dataEvent.put("user", String.valueOf(uid));
        dataEvent.put("source_type", "0");
        dataEvent.put("source_subtype", String.valueOf(15001L));
        dataEvent.put("tabId", String.valueOf(tabType));
        dataEvent.put("rankType", getViewModel().getRankType());
        dataEvent.put("scene", getViewModel().isInLiveScene() ? "1" : "0");
        Analytics.getInstance().event(getAttachedContext(), "consume", "live_work_click")
                .page(getViewModel().getTrackingPageName())
                .type("1")
                .params(dataEvent)
                .send();

        // A second event, keyed by room id alone, goes to AnalyticsHelper.
        HashMap<String, String> evenMap = new HashMap<>(2);
        evenMap.put("Um_Key_roomID", String.valueOf(selectRoomId));
        //点击跳转直播间埋点
        AnalyticsHelper.onEvent(getAttachedContext(), "Um_Event_live_work_click", evenMap);
    }


    /**
     * Living and calling cards take the same path when canShowCallCard allows it; only the
     * isLiving flag passed on differs.
     */
    @Override
    public void onLivingCardClick(long anchorId, long roomId) {
        if (getViewModel().canShowCallCard()) {
            enterLiveRoom(anchorId, roomId, true);
        }
    }

    @Override
    public void onCallingCardClick(long anchorId, long roomId) {
        if (getViewModel().canShowCallCard()) {
            enterLiveRoom(anchorId, roomId, false);
        }
    }

    public void restoreRankState(Bundle state) {
        if (state != null) {
            // Bundle getBoolean and getInt with no default give false and 0 for missing keys, so a
            // bundle without them returns to current mode on tab 0. A null bundle leaves all
            // fields unchanged.
            isHistory = state.getBoolean("home_anchor_rank_is_history");
            tabType = state.getInt("home_anchor_rank_tab_type");
            rankId = state.getInt("home_anchor_rank_id", 101);
        }
    }
}
