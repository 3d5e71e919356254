/*
 * Feed constants (page size 18, type, order and sort codes, preference keys) plus mutable
 * process-wide state. Sort type, video duration and the session counters are exposed to Java as
 * statics and carry no synchronization.
 */
package live.video

import page.source.PageSource

object LiveConstants {
    const val PAGE_SIZE = 18
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val TYPE_THIRD = 3
    const val ORDER_ASC = 1
    const val ORDER_DESC = 2
    const val KEY_INTERNAL_DOMAIN = "SP_KEY_INTERNAL_DOMAIN"
    const val KEY_PLAY_VIDEO_DURATION = "play_video_duration"
    const val SORT_TOPIC = "topic"
    const val SORT_ALL = "all"
    const val SORT_HOT = "hot"
    const val SORT_TIME = "time"
    const val VALUE_ZERO = "0"
    const val VALUE_ONE = "1"

    @JvmStatic
    var currentSortType: PageSource? = PageSource.GROUP_DETAILS_DYNAMIC_HOT

    @JvmStatic
    var videoDuration: Long = 0

    @JvmField
    var sessionTime: Long = 0

    @JvmField
    var sessionCount: Int = 0
}
