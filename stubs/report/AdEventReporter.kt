package report

/**
 * Stands in for the ad platform's event reporting (show and click reports to the ad channel).
 * It sends nothing.
 */
object AdEventReporter {
    @JvmStatic
    fun reportShow(channel: String, albumId: String, adType: Int, appId: String, slotId: String, currency: String) {
    }

    @JvmStatic
    fun reportClick(channel: String, albumId: String, adType: Int, slotId: String) {
    }
}
