/*
 * Describes one end-of-live activity entry; numeric fields default to 0, header and footer flags
 * to false, and text fields stay nullable.
 */
package com.solrino.data.live.endlive

data class DataEndLiveActivityInfo(
    var pic: String? = null,
    var scheme: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var title: String? = null,
    var tags: List<String>? = null,
    var type: Int = 0,
    var id: String? = null,
    var header: Boolean = false,
    var footer: Boolean = false
)
