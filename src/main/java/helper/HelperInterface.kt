package helper

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate

/** What the skin helpers hand out besides the theme handler; the app's provider decides. */
typealias SecondService = skin.StyleHelper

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
    fun getColor(resId: Int): Int = skin.support.SkinResourceHelper.getColor(resId)

    /** Sets the view's background colour from the skin. */
    fun applySkin(view: View?, resId: Int) {
        skin.support.SkinResourceHelper.setBackgroundColor(view, resId)
    }

    fun createThemeHandler(): ThemeHandler? = null

    fun themeHandler(): ThemeHandler? = createThemeHandler()

    fun secondService(): SecondService? = null

    fun thirdService(): ThirdService? = null

    fun createDelegate(activity: Activity, callback: AppCompatCallback): AppCompatDelegate =
        AppCompatDelegate.create(activity, callback)

    /** Called when the system turns to light mode; the app's provider switches its skin. */
    fun setLightMode() {}

    /** Called when the system turns to dark mode; the app's provider switches its skin. */
    fun setDarkMode() {}

    /** Called after a switch to dark mode, with the page that shows. */
    fun notifyPageChanged(activity: Activity, pageName: String?) {}

    /** Whether pages may also be swiped back from the right edge. */
    fun isEdgeRightEnabled(): Boolean = false

    fun applyBackgroundColor(view: View?, colorRes: Int) {
        view?.setBackgroundColor(getColor(colorRes))
    }

    fun applyTextColor(view: TextView?, colorRes: Int) {
        view?.setTextColor(getColor(colorRes))
    }

    /** Called when a page is destroyed, so the provider lets go of what it holds for the page. */
    fun onHostDestroy() {}
}
