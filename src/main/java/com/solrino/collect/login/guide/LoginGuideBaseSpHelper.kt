/*
 * Reads and writes login-guide flags, per-type play counts and a saved LoginGuideParamModel as
 * strings in shared preferences, using the app-wide context. Integers are stored as decimal text
 * and parsed back by getInt, booleans are stored as 1 or 0, and the model is stored as JSON. The
 * storage methods are open, so a subclass can replace the backing store. isPlaySwitchOn reads its
 * switches from LoginGuideManager's config, not from preferences.
 */
package com.solrino.collect.login.guide

import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.data.common.BizType
import com.solrino.data.login.LoginGuideParamModel
import prefs.provider.SharedPrefsProvider

open class LoginGuideBaseSpHelper {

    companion object {
        private const val KEY_NEED_SHOW_LOGIN_DIALOG =
            "SP_KEY_NEED_SHOW_LOGIN_DIALOG"
        const val KEY_AUDIO_GUIDE_INTERCEPT = "SP_KEY_IS_AUDIO_LOGIN_GUIDE_INTERCEPT"
        const val KEY_BURIED_POINT = "SP_KEY_LOGIN_GUIDE_BURIED_POINT"
        const val KEY_RADIO_PLAY_COUNT_PREFIX = "SP_KEY_LOGIN_GUIDE_RADIO_PLAY_COUNT_"
    }

    /**
     * A missing key yields the default "0" and so 0. Stored text such as "abc" fails toInt, is
     * logged, and also gives 0.
     */
    open fun getInt(key: String): Int {
        val value = getString(key, "0")
        return try {
            value.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    open fun putString(key: String, value: String?) {
        SharedPrefsProvider.putValue(AppContextHolder.getInstance().context, key, value)
    }

    open fun getString(key: String, defVal: String = ""): String =
        SharedPrefsProvider.getValue(AppContextHolder.getInstance().context, key, defVal)

    private fun setInt(key: String, value: Int) = putString(key, value.toString())

    /**
     * Maps a BizType code to its section of the config. A null config, a missing section, or a
     * type outside the five listed codes all give false.
     */
    fun isPlaySwitchOn(type: Int): Boolean {
        val config = LoginGuideManager.getInstance().getConfig()
        when (type) {
            BizType.ROOM.code -> {
                return config?.room?.playSwitch ?: false
            }

            BizType.SMALL_VIDEO.code -> {
                return config?.smallVideo?.playSwitch ?: false
            }

            BizType.RADIO_DRAMA_SET.code -> {
                return config?.radioDrama?.playSwitch ?: false
            }

            BizType.RECORD_SET.code -> {
                return config?.recordSet?.playSwitch ?: false
            }

            BizType.VOICE.code -> {
                return config?.voice?.playSwitch ?: false
            }
        }
        return false
    }

    fun setNeedShowLoginDialog(need: Boolean) = setInt(KEY_NEED_SHOW_LOGIN_DIALOG, if (need) 1 else 0)

    /**
     * Only a stored 1 reads back as true. Any other number or unparsable text reads as false.
     */
    fun isNeedShowLoginDialog(): Boolean = getInt(KEY_NEED_SHOW_LOGIN_DIALOG) == 1

    fun setAudioLoginGuideIntercept(intercept: Boolean) =
        setInt(KEY_AUDIO_GUIDE_INTERCEPT, if (intercept) 1 else 0)

    fun isAudioLoginGuideIntercept(): Boolean = getInt(KEY_AUDIO_GUIDE_INTERCEPT) == 1

    /**
     * Each type gets its own key, so type 3 is stored under the prefix followed by 3.
     */
    fun setRadioPlayCount(type: Int, count: Int) = setInt(KEY_RADIO_PLAY_COUNT_PREFIX + type, count)
    fun getRadioPlayCount(type: Int): Int = getInt(KEY_RADIO_PLAY_COUNT_PREFIX + type)

    /**
     * A null model leaves the saved value untouched. Removing the value is done only by
     * clearBuriedPoint.
     */
    fun saveBuriedPoint(model: LoginGuideParamModel?) {
        if (model == null) return
        putString(KEY_BURIED_POINT, JsonUtils.toJson(model))
    }

    fun clearBuriedPoint() = putString(KEY_BURIED_POINT, null)

    /**
     * An empty stored string gives null without any parsing. Any exception from parsing is caught
     * and also gives null.
     */
    fun getBuriedPoint(): LoginGuideParamModel? =
        runCatching {
            getString(KEY_BURIED_POINT, "")
                .takeIf { it.isNotEmpty() }
                ?.let { JsonUtils.parseJson(it, LoginGuideParamModel::class.java) }
        }.getOrNull()

}
