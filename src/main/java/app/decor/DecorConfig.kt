/*
 * Holds decoration-center preference keys; setSuitMallKey replaces the key that getSuitMallKey
 * returns.
 */
package app.decor

object DecorConfig {
    const val REMINDER_TEXT_KEY = "showDecorCenterReminderText"

    private var suitMallKey = "decoration_center_show_suit_mall"

    fun getSuitMallKey() = suitMallKey

    fun setSuitMallKey(key: String) {
        suitMallKey = key
    }
}
