package app.shared

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class AppContextHolder {
    /**
     * Reading context before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * The singleton keeps this reference for the life of the process, so an Activity passed here
     * stays reachable.
     */
    fun init(appContext: Context) {
        this.context = appContext
    }

    fun getColor(@ColorRes colorRes: Int): Int {
        // The null theme means theme attributes in the color are not resolved.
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
         * SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val instance: AppContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppContextHolder() }

        @JvmStatic
        fun getInstance(): AppContextHolder {
            return instance
        }
    }
}
