package event

/**
 * Posted by the share sheet when an entry it does not handle itself is tapped; type is the entry's
 * sharePlatformType.
 */
data class ShareItemEvent(val type: Int)
