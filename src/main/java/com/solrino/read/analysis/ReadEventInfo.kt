/*
 * Extends the shared analytics event record with an upload-method type that defaults to 1.
 */
package com.solrino.read.analysis

import com.solrino.common.analytics.data.EventInfo

class ReadEventInfo : EventInfo() {
    var upload_type: Int = 1 // 上传方式类型

    /**
     * Copies only these five fields; upload_type and any field not listed here keep their current
     * values.
     */
    fun setData(eventInfo: EventInfo) {
        uid = eventInfo.uid
        session_id = eventInfo.session_id
        event_key = eventInfo.event_key
        act_type = eventInfo.act_type
        visitor_id = eventInfo.visitor_id
    }
}
