/*
 * Carries a live room's reservation state, user count, room scheme, and the calendar title and
 * remark returned for that room.
 */
package com.solrino.data.live

import com.solrino.base.network.BaseData

class DataLiveRoomReserveResp : BaseData {
    var isReserve: Boolean = false
    var androidRoomScheme: String = ""
    var userCount: Int = 0
    var calendarTitle: String = ""
    var androidCalendarRemark: String = ""

}
