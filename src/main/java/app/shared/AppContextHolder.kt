/*
 * Keeps the application Context for code that has none of its own, as one lazily created shared
 * instance, and reads strings, arrays, colors and the night-mode flag from it. init must run
 * first. Because context is lateinit, every resource method throws
 * UninitializedPropertyAccessException before init, while appContext just stays null. The numbered
 * getString4, getStringArray3 and getIntArray2 only forward to the unnumbered methods.
 */
package app.shared

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class AppContextHolder {
    /**
     * Renaming the getter avoids a JVM signature clash with the explicit getContext() function
     * below.
     */
    @get:JvmName("getContextValue")
    lateinit var context: Context

    /** The same context, under the getter name that Kotlin and Java callers call. */
    fun getContext(): Context = context

    /**
     * The same context as [context], as a field for Java callers; null before init.
     */
    @JvmField
    var appContext: Context? = null

    fun init(appContext: Context) {
        this.context = appContext
        this.appContext = appContext
    }

    fun isDarkMode(): Boolean {
        // Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_NO or UNDEFINED both give
        // false.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }

    fun getString4(@StringRes aRes: Int): String = getString(aRes)

    fun getStringArray3(@ArrayRes aRes: Int): Array<String> = getStringArray(aRes)

    fun getIntArray2(@ArrayRes aRes: Int): IntArray = getIntArray(aRes)

    fun getColor(@ColorRes colorRes: Int): Int {
        // With a null theme, the color is read without resolving any theme attributes.
        return context.resources.getColor(colorRes, null)
    }

    fun getIntArray(@ArrayRes aRes: Int): IntArray {
        return context.resources.getIntArray(aRes)
    }

    fun getString(@StringRes aRes: Int): String {
        return context.resources.getString(aRes)
    }

    fun getStringArray(@ArrayRes aRes: Int): Array<String> {
        return context.resources.getStringArray(aRes)
    }

    companion object {
        /**
         * SYNCHRONIZED makes the first caller on any thread create the single instance; instance
         * and getInstance both return it.
         */
        private val holder: AppContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppContextHolder() }

        val instance: AppContextHolder
            @JvmName("instance") get() = holder

        @JvmStatic
        fun getInstance(): AppContextHolder {
            return holder
        }
    }
}
