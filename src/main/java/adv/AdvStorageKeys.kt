/*
 * Holds storage key names for advertising state, plus defaultValue, which is the integer zero
 * rather than a key.
 */
package adv

class AdvStorageKeys {
    companion object{
        const val splashFromBackground = "splash_from_background"
        const val defaultValue = 0
        const val lastShowAdvTime = "last_show_adv_time"
        const val lastPlanIdKey = "lastTimeAdvPlanId"
        const val firstRoundPlanKey = "firstRoundAdvPlan"
    }
}
