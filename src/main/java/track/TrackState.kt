package track

/**
 * The last content the feed shared: its id and business type, for the share result's tracking.
 */
object TrackState {
    @JvmStatic
    var lastShareId: Long = 0L

    @JvmStatic
    var lastBizType: Int = 0
}
