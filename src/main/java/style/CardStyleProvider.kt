package style

/**
 * Implemented by a host (such as an Activity) that sets the look of the feed cards it shows.
 */
interface CardStyleProvider {
    fun getCornerRadius(): Int

    /** Shape appearance style of the card cover; 0 or less keeps the layout's. */
    fun getCoverShapeStyle(): Int

    /** Shape appearance style of a text card's background; 0 or less keeps the layout's. */
    fun getBackgroundShapeStyle(): Int

    /** Background drawable of the card's bottom bar; 0 or less keeps the layout's. */
    fun getBottomBackgroundRes(): Int
}
