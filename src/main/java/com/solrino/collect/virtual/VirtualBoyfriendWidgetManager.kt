/*
 * Holds process-wide state for a floating widget: the registered views, the current widget data,
 * and a per-day record of which user ids closed the widget. The record is stored as a JSON array
 * string through personService. getCachedJson loads it once, getTodayCloseMap turns today's
 * entries into an id-to-date map, and saveWidgetData adds the current user, rebuilds both and
 * persists the string. shouldShowWidget needs login, a non-empty picture URL and no close recorded
 * for today.
 */
package com.solrino.collect.virtual

import android.util.LongSparseArray
import android.view.View
import androidx.core.util.isEmpty
import app.core.ServiceLocator
import app.shared.AppConstants
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.boyfriend.DataVirtualBoyfriendWidget
import logging.Logger2
import org.json.JSONArray
import org.json.JSONObject
import util.time.TimeUtils

object VirtualBoyfriendWidgetManager {

    private var widgetViews: MutableList<View?>? = null

    private var widget: DataVirtualBoyfriendWidget? = null

    /**
     * Maps a user id to the date string on which that user closed the widget. The map is built
     * only once, so after the date changes its values stop matching today's key in isClosedToday.
     */
    private var todayCloseMap: LongSparseArray<String>? = null

    /**
     * Null means the record has not been loaded yet. After a parse failure this holds an empty
     * string, which stops any reload from storage.
     */
    private var cachedJson: String? = null


    /**
     * A reset keeps the close record and the cached JSON.
     */
    fun reset() {
        setWidget(null)
        clearViews()
    }

    fun updateBottomSafeHeight() {
        widgetViews?.forEach {
            val widgetView = it
            if (widgetView is VirtualBoyfriendWidget) widgetView.setBottomSafeHeight()
        }
    }

    fun shouldShowWidget(): Boolean {
        val state =
            ServiceLocator.instance.accountService.isLogin() && !getWidgetPictureUrl().isNullOrEmpty() && !isClosedToday()
        return state
    }

    fun getWidgetUrl(): String? {
        return widget?.virtualBoyfriendUrl
    }

    fun getWidgetPictureUrl(): String? {
        return widget?.virtualBoyfriendPictureUrl
    }

    fun hideViews() {
        widgetViews?.forEach {
            if (it?.visibility != View.GONE) it?.visibility = View.GONE
        }
    }

    /**
     * Null views and duplicate views are both accepted.
     */
    fun addView(view: View?) {
        if (widgetViews == null) {
            widgetViews = arrayListOf()
            widgetViews?.add(view)
        } else {
            widgetViews?.add(view)

        }
    }

    fun clearViews() {
        widgetViews?.clear()
    }


    fun setWidget(newWidget: DataVirtualBoyfriendWidget?) {
        widget = newWidget
    }

    fun getCachedJson(): String {
        if (cachedJson == null) {
            // If storage returns null the field stays null, so the next call asks storage again.
            cachedJson =
                ServiceLocator.instance.personService.getWidgetJson()
        }
        return cachedJson ?: ""
    }

    fun getTodayCloseMap(): LongSparseArray<String>? {
        if (todayCloseMap == null) {
            val cachedJson = getCachedJson()
            if (!cachedJson.isNullOrEmpty())
                try {
                    val spBoyfriendWidgetData = JSONArray(cachedJson)
                    val todayCloseKey =
                        TimeUtils.formatNow(
                            ResourceUtils.getString(
                                AppConstants.DateFormats.date_format_without_time
                            )
                        )
                    todayCloseMap = LongSparseArray()
                    for (i in 0 until spBoyfriendWidgetData.length()) {
                        val jsonObject = spBoyfriendWidgetData.getJSONObject(i)
                        // Each element is read as an object keyed by a date, and only today's key
                        // is looked up, so entries from other days give 0 and are skipped. With
                        // today's key K, [{"K":7},{"J":9}] yields {7→K}.
                        val openIdFromTodayCloseWidget = jsonObject?.optLong(todayCloseKey) ?: 0L
                        if (openIdFromTodayCloseWidget > 0) {
                            todayCloseMap?.put(openIdFromTodayCloseWidget, todayCloseKey)
                        }
                    }
                } catch (e: Exception) {
                    // A malformed array or a non-object element ends up here, and any partly
                    // filled map is emptied.
                    this.cachedJson = ""
                    todayCloseMap?.clear()
                    Logger2.log("getTodayCloseWidgetList : exception = ${e.message}")
                }
        }
        return todayCloseMap
    }

    fun isClosedToday(): Boolean {
        val todayCloseWidgetMap = getTodayCloseMap()
        if (todayCloseWidgetMap == null || todayCloseWidgetMap.isEmpty()) {
            return false
        }
        val todayKey =
            TimeUtils.formatNow(
                ResourceUtils.getString(
                    AppConstants.DateFormats.date_format_without_time
                )
            )
        val openIdHasClosedWidget =
            todayCloseWidgetMap.get(ServiceLocator.instance.accountService.getUserId())
        // A user id that is not in the map gives null, which never equals today's key.
        val isClosed = todayKey == openIdHasClosedWidget

        return isClosed
    }


    /**
     * Records that the current user closed the widget today. It does nothing unless the user id is
     * above zero.
     */
    fun saveWidgetData() {

        val openId = ServiceLocator.instance.accountService.getUserId()
        if (openId <= 0) {
            return
        }
        //更新

        try {
            val spBoyfriendWidgetData = getCachedJson()
            val dataList = if (!spBoyfriendWidgetData.isNullOrEmpty()) {
                JSONArray(spBoyfriendWidgetData)
            } else {
                JSONArray()
            }
            val jsonArray = JSONArray()
            val todayCloseKey =
                TimeUtils.formatNow(
                    ResourceUtils.getString(
                        AppConstants.DateFormats.date_format_without_time
                    )
                )
            if (todayCloseMap == null) {
                todayCloseMap = LongSparseArray()
            }
            todayCloseMap?.clear()
            // The current user's entry goes first, followed by today's stored entries, and entries
            // from past days are dropped. A stored entry for the same id is copied as well, but
            // the map keeps one value per id. Example: stored [{"K":7},{"J":9}] and user 5 on day
            // K give [{"K":5},{"K":7}] and the map {5→K, 7→K}.
            val newObj = JSONObject()
            newObj.put(todayCloseKey, openId)
            todayCloseMap?.put(openId, todayCloseKey)
            jsonArray?.put(newObj)
            for (i in 0 until dataList.length()) {
                val jsonObject = dataList.getJSONObject(i)
                val openIdFromTodayCloseWidget = jsonObject?.optLong(todayCloseKey) ?: 0L
                if (openIdFromTodayCloseWidget > 0) {
                    jsonArray?.put(jsonObject)

                    todayCloseMap?.put(openIdFromTodayCloseWidget, todayCloseKey)
                }
            }
            cachedJson =
                jsonArray.toString()

            Logger2.log("updateSpBoyfriendWidgetData : spBoyfriendWidgetData = $cachedJson")
        } catch (e: Exception) {
            cachedJson = ""
            todayCloseMap?.clear()
            Logger2.log("updateSpBoyfriendWidgetData : exception = ${e.message}")
        }

        // Persists cachedJson as rebuilt, or the empty string set on failure.
        ServiceLocator.instance.personService.saveWidgetJson(cachedJson)
    }

}
