package style

/**
 * Implemented by a host (such as an Activity) that sets the look of the feed cards it shows.
 */
interface CardStyleProvider {
    fun getCornerRadius(): Int
}
