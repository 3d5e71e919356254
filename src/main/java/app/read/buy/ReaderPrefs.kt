/*
 * Wraps SpUtils reads and writes for reader settings, defaulting to the PrefsFileAboutReader
 * store. The From and In variants take another store name. The Default variants supply the context
 * from AppContextHolder, so callers without a Context can still reach the default store.
 */
package app.read.buy

import android.content.Context
import app.shared.AppContextHolder
import com.solrino.base.utils.SpUtils

object ReaderPrefs {
    private const val PREFS_NAME = "PrefsFileAboutReader"

    @JvmStatic
    fun getPref(context: Context?, key: String?, defaultValue: Any?): Any? {
        return SpUtils.getParam(context, PREFS_NAME, key, defaultValue)
    }

    @JvmStatic
    fun getPrefFrom(context: Context?, name: String, key: String?, defaultValue: Any?): Any? {
        return SpUtils.getParam(context, name, key, defaultValue)
    }

    @JvmStatic
    fun getPrefDefault(key: String?, defaultValue: Any?): Any? {
        // The value's type follows whatever SpUtils returns for the given default.
        return getPref(AppContextHolder.getInstance().context, key, defaultValue)
    }

    @JvmStatic
    fun setPref(context: Context?, key: String?, value: Any?) {
        SpUtils.setParam(context, PREFS_NAME, key, value)
    }

    @JvmStatic
    fun setPrefIn(context: Context?, name: String, key: String?, value: Any?) {
        SpUtils.setParam(context, name, key, value)
    }

    @JvmStatic
    fun setPrefDefault(key: String?, value: Any?) {
        setPref(AppContextHolder.getInstance().context, key, value)
    }
}
