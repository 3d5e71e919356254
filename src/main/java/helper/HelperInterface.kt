package helper

import android.view.View

/** What the skin helpers hand out besides the theme handler; the app's provider decides. */
typealias SecondService = Any

typealias ThirdService = Any

/**
 * The app's skin provider, set in HelperHolder: whether the dark skin is on, the skin's colours,
 * and a theme handler for each skin-aware view.
 */
interface HelperInterface {

    fun isAppColorDark(): Boolean = false

    fun isDarkMode(): Boolean = isAppColorDark()

    /** Whether the skin is switched on, so views leave their own alpha and colours alone. */
    fun isEnabled(): Boolean = isAppColorDark()

    /** The skin's colour for a colour resource. */
    fun getColor(resId: Int): Int = skin.support.a_2.b(resId)

    /** Sets the view's background colour from the skin. */
    fun applySkin(view: View?, resId: Int) {
        skin.support.a_2.d(view, resId)
    }

    fun createThemeHandler(): ThemeHandler? = null

    fun themeHandler(): ThemeHandler? = createThemeHandler()

    fun secondService(): SecondService? = null

    fun thirdService(): ThirdService? = null
}
