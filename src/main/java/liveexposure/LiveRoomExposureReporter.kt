package liveexposure

import android.content.Context
import com.solrino.common.analytics.Analytics
import com.solrino.data.live.DataLiveRoomInfo

/**
 * Reports the live rooms that came into view: one event per room, with its room id, anchor and
 * its position in the list it was shown in.
 */
object LiveRoomExposureReporter {

    fun report(rooms: List<DataLiveRoomInfo>?, context: Context?) {
        rooms ?: return
        for (room in rooms) {
            val map = HashMap<String, String>(4)
            map["living_room"] = room.roomId.toString()
            map["user"] = room.uid.toString()
            map["location"] = room.location.toString()
            Analytics.getInstance().newEvent(context, "consume", "live_room_expose")
                .reportType("3").withExtra(map).commit()
        }
    }
}
