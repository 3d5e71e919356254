/*
 * Handles user actions on dynamic cards: opening a profile, recording follow state on the item's
 * model, and sending an avatar tap into the user's live room or to their profile. Entering a room
 * first fetches room info asynchronously. Only a valid room whose status is 4 opens the live
 * entry; other statuses fall back to the profile, and request errors are ignored.
 */
package com.solrino.collect.dynamic.card;

import android.content.Context;
import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import app.api.CommentApi;
import app.jump.JumpServiceHub;
import liveadv.LiveAdvHelper;
import liveroom.GiftSendState;

public class DynamicCardActions implements AttentionHandler {

    @Override
    public void openUserHome(View view, TimelineItemResp resp) {
        // A null anywhere along the item, model and user chain makes the tap do nothing.
        if (resp == null || resp.getDynamicModel() == null || resp.getDynamicModel().getUserResp() == null) {
            return;
        }
        JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(view.getContext(),
                resp.getDynamicModel().getUserResp().getUid());
    }

    @Override
    public void updateFollowState(boolean isFollowed, boolean toggleBySelf, TimelineItemResp resp) {
        // Only changes the user made here are written to the model, stored as 1 or 0.
        if (toggleBySelf && resp != null && resp.getDynamicModel() != null) {
            resp.getDynamicModel().setIsFollowed(isFollowed ? 1 : 0);
        }
    }

    @Override
    public void openUserHomeById(View view, long uid) {
        JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(view.getContext(), uid);
    }

    @Override
    public void openLiveOrProfile(View view, TimelineItemResp resp, long fansGroup, long senderId) {
        if (resp == null) {
            return;
        }
        DynamicModel dynamicModel = resp.getDynamicModel();
        if (dynamicModel == null) {
            return;
        }

        DataLogin user = dynamicModel.getUserResp();
        if (user == null) {
            return;
        }

        // Prefers the room carried by the user. The item's own room is used only when the item is
        // a room type.
        DataLiveRoomInfo roomResp = user.getRoomResp();
        if (roomResp == null && resp.isItemTypeRoom()) {
            roomResp = resp.getRoomResp();
        }

        if (roomResp != null) {
            long offset = 0;
            // 来源为 18001 时进入直播间需带偏移标记
            if (18001L == fansGroup) {
                offset = 1;
            }
            // 发送者为该用户本人时改用 14002 作为来源
            if (senderId == user.getUid()) {
                fansGroup = 14002;
            }
            // Both adjustments apply before the call. For example, fansGroup 18001 with a sender
            // equal to the user gives offset 1 and fansGroup 14002.
            enterLiveRoom(roomResp.getRoomId(), view.getContext(), user.getUid(), fansGroup, offset);
        } else {
            // No room from either source opens the profile instead.
            JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(view.getContext(), user.getUid());
        }
    }


    protected void enterLiveRoom(long roomId, final Context context, final long userId, final long fansGroup, long offset) {
        // The source page stays empty unless the context is a BaseView. It is copied into a final
        // for the callback.
        String sourcePage = "";
        if (context instanceof BaseView) {
            sourcePage = ((BaseView) context).getTrackingPageName();
        }
        final String finalSourcePage = sourcePage;
        CommentApi.getInstance().requestRoomInfo(roomId, sourcePage, null, new BaseResponseObserver<ResponseLiveRoomInfo>() {
            @Override
            public void onSuccess(ResponseLiveRoomInfo responseData) {
                if (responseData == null) {
                    return;
                }
                // Needs the success flag, data and a positive room id. Any other response does
                // nothing.
                if (responseData.isSuccess() && responseData.getData() != null && responseData.getData().getRoomId() > 0) {
                    DataLiveRoomInfo data = responseData.getData();
                    if (data.getStatus() == 4) {
                        GiftSendState giftSendState = new GiftSendState();
                        // Without ad info, or with an entry message id of 0, the fansGroup value
                        // goes into senderId. Otherwise LiveAdvHelper fills the state from the
                        // room's ad data. The offset is set in both cases.
                        if (data.getRoomAdvCommon() == null || data.getRoomAdvCommon().getEntryMessageId() == 0) {
                            giftSendState.senderId = fansGroup;
                        } else {
                            LiveAdvHelper.Companion.reportRoomAdv(data, giftSendState);
                        }
                        giftSendState.offset = offset;
                        JumpServiceHub.getInstance().getLiveJumpService()
                                .jumpToLiveEnter(context, finalSourcePage, data.getRoomId(), giftSendState);
                    } else {
                        JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(context, userId);
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable th) {
            }
        });
    }

}
