package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.TimelineItemResp;

/**
 * What a tap on a live room card does: the card hands over either its timeline item or the room
 * itself, and both come to onRoomClick with the room.
 */
public abstract class BaseLiveRoomAction {

    public abstract void onRoomClick(View v, DataLiveRoomInfo dataLiveRoomInfo);

    /** The page name that the room is entered from. */
    public abstract String getRequestPage();

    public void onTimelineItemClick(View v, TimelineItemResp timelineItem) {
        if (timelineItem != null) {
            onRoomClick(v, timelineItem.getRoomResp());
        }
    }

    public void onRoomInfoClick(View v, DataLiveRoomInfo dataLiveRoomInfo) {
        onRoomClick(v, dataLiveRoomInfo);
    }
}
