/*
 * Handles a click on a live room card by filling a GiftSendState from the entry type, the room's
 * ad data and the room owner, then asking the live jump service to open the room with the request
 * page.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.view.View;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;

import app.jump.JumpServiceHub;
import liveadv.LiveAdvHelper;
import liveroom.GiftSendState;

public class DynamicLiveRoomClickHandler extends BaseLiveRoomAction {

    private String requestPage;
    private long entryType;

    /**
     * Stays 0 unless the three-argument constructor is used; onRoomClick compares it with the room
     * uid to decide on sender id 14002.
     */
    private long ownerUid;

    public DynamicLiveRoomClickHandler(String requestPage, long entryType) {
        this.requestPage = requestPage;
        this.entryType = entryType;
    }

    public DynamicLiveRoomClickHandler(String requestPage, long entryType, long ownerUid) {
        this.requestPage = requestPage;
        this.entryType = entryType;
        this.ownerUid = ownerUid;
    }

    @Override
    public void onRoomClick(View v, DataLiveRoomInfo dataLiveRoomInfo) {
        // A null view or null room makes the click do nothing.
        if (dataLiveRoomInfo != null && null != v) {
            Context context = v.getContext();
            GiftSendState state = new GiftSendState();
            // Entry type 18001 also sets offset to 1, in both the ad branch and the non-ad branch.
            if (18001L == entryType) {
                state.offset = 1L;
            }
            DataRoomAdv roomAdv = dataLiveRoomInfo.getRoomAdvCommon();
            // For an ad entry, the ad entry is reported and senderId is not taken from
            // entryType.
            if (null != roomAdv && roomAdv.getEntryMessageId() != 0L) {
                LiveAdvHelper.Companion.reportRoomAdv(dataLiveRoomInfo, state);
            } else {
                long senderId = entryType;
                // With the two-argument constructor ownerUid is 0, so the override fires only for
                // a room whose uid is 0.
                if (dataLiveRoomInfo.getUid() == ownerUid) {
                    // Only this click sends 14002; the configured entry type is kept.
                    senderId = 14002L;
                }
                state.senderId = senderId;
            }
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(context, requestPage, dataLiveRoomInfo.getId(), state);
        }
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }
}
