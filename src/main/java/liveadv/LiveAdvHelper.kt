package liveadv

import android.content.Context
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.sharedbox.advevent.AdvEventTracker
import liveroom.GiftSendState

/**
 * Reports the ads that live rooms carry.
 */
class LiveAdvHelper {

    companion object {

        /**
         * Reports that a room was entered through its ad: the room, its ad entry and who sent the
         * user there.
         */
        fun reportRoomAdv(roomInfo: DataLiveRoomInfo?, giftSendState: GiftSendState?) {
            val adv = roomInfo?.roomAdvCommon ?: return
            val params = HashMap<String, String>(4)
            params["roomId"] = roomInfo.roomId.toString()
            params["entryMessageId"] = adv.entryMessageId.toString()
            if (giftSendState != null) {
                params["senderId"] = giftSendState.senderId.toString()
            }
            AdvEventTracker.getInstance().newEvent(null, "adv", "click_room_adv")
                .setEventType("1")
                .setParams(params)
                .send()
        }

        /**
         * Fills the state that goes with a jump into a room: a room entered through its ad
         * carries the ad's entry as the source.
         */
        fun fillJumpParams(roomInfo: DataLiveRoomInfo?, giftSendState: GiftSendState?) {
            val adv = roomInfo?.roomAdvCommon ?: return
            giftSendState ?: return
            giftSendState.senderId = adv.entryMessageId
        }

        /**
         * Reports the shown rooms that carry an ad: each room, its ad entry and its place in the
         * list, under the page that shows them.
         */
        fun reportRoomExposure(rooms: List<DataLiveRoomInfo>?, context: Context?, pageName: String?) {
            rooms ?: return
            for (room in rooms) {
                val adv = room.roomAdvCommon ?: continue
                val params = HashMap<String, String>(4)
                params["roomId"] = room.roomId.toString()
                params["entryMessageId"] = adv.entryMessageId.toString()
                params["location"] = room.location.toString()
                params["page"] = pageName ?: ""
                AdvEventTracker.getInstance().createEvent(context, "adv", "show_room_adv")
                    .setEventType("3")
                    .setParams(params)
                    .report()
            }
        }
    }
}
