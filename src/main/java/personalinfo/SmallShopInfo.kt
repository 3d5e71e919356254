package personalinfo

/**
 * Whether the info card shows the small-shop entry.
 */
data class SmallShopInfo(
    val isShow: Boolean = false,
)
