/*
 * Keeps youth-mode state in preferences: the status (only 1 counts as on), a pending flag, and the
 * date the prompt dialog was last shown. It also holds an in-memory flag for the restriction page.
 * needShowYouthDialog and showYouthDialog share the stored date, so once the dialog is shown,
 * later checks that day return false.
 */
package com.solrino.collect.youth.utils

import android.app.Activity
import android.content.Context
import app.shared.AppContextHolder
import com.solrino.base.baseclass.view.CommonUseDialog
import res.R
import com.solrino.collect.youth.YouthModelExplainActivity
import com.solrino.collect.youth.YouthPrefsConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 青少年模式状态。状态值保存在个人模块的 sp 文件中：1 开启，2 关闭，0 未设置。
 */
object TeenagerModeUtils {

    private const val STATUS_ON = 1
    private const val STATUS_OFF = 2
    private const val KEY_PENDING_CHECK = "teenager_mode_pending_check"

    /**
     * 防沉迷/宵禁拦截页是否正在显示
     */
    @JvmStatic
    var isRestrictionPageShowing: Boolean = false

    @JvmStatic
    fun setTeenagerModeStatus(context: Context, status: Int) {
        PersonPrefs.setParam(context, YouthPrefsConstants.KEY_MODEL_STATUS, status)
    }

    @JvmStatic
    fun setAldaTecStatus(context: Context, status: Int) = setTeenagerModeStatus(context, status)

    /**
     * Only a stored value equal to STATUS_ON gives true; a stored 2 or 0 gives false.
     */
    @JvmStatic
    fun isTeenagerMode(context: Context): Boolean =
        PersonPrefs.getValue(context, YouthPrefsConstants.KEY_MODEL_STATUS, YouthPrefsConstants.MODE_DEFAULT) == STATUS_ON

    /**
     * This and the two methods below give the same answer as isTeenagerMode.
     */
    @JvmStatic
    fun isTeenagerModeEnabled(context: Context): Boolean = isTeenagerMode(context)

    @JvmStatic
    fun isAldaTecOpen(context: Context): Boolean = isTeenagerMode(context)

    @JvmStatic
    fun isAldaTecOn(context: Context): Boolean = isTeenagerMode(context)

    /**
     * 启动后等待服务端配置确认青少年模式状态，确认前不弹青少年模式提示
     */
    @JvmStatic
    fun setPendingCheck(context: Context, pending: Boolean) {
        PersonPrefs.setParam(context, KEY_PENDING_CHECK, pending)
    }

    /**
     * 非青少年模式、已确认配置且今天还没提示过时弹出提示
     */
    @JvmStatic
    fun needShowYouthDialog(): Boolean {
        val context = AppContextHolder.getInstance().context
        // A missing pending flag reads as true, so the dialog stays hidden until
        // setPendingCheck(false) has been stored; only a stored true blocks it.
        if (isTeenagerMode(context) || PersonPrefs.getValue(context, KEY_PENDING_CHECK, true) == true) {
            return false
        }
        return PersonPrefs.getValue(context, YouthPrefsConstants.KEY_LAST_SHOW_DIALOG_TIME, "") != today()
    }

    /**
     * 青少年模式提示弹窗，确认进入青少年模式说明页
     */
    @JvmStatic
    fun showYouthDialog(activity: Activity, cancelable: Boolean) {
        // The date is stored before the dialog shows, so today counts as shown even if the dialog
        // is closed at once.
        PersonPrefs.setParam(activity, YouthPrefsConstants.KEY_LAST_SHOW_DIALOG_TIME, today())
        CommonUseDialog(activity).apply {
            hideTitleView()
            setMessge(R.string.youth_mode_dialog_tips)
            setConfirmBtnText(R.string.youth_mode_dialog_enter)
            setCancelBtnText(R.string.youth_mode_dialog_know)
            setConfirmClickListener { YouthModelExplainActivity.start(activity) }
            setCancelable(cancelable)
        }.show()
    }

    /**
     * 拦截页显示时不允许返回
     */
    @JvmStatic
    fun interceptBack(activity: Activity): Boolean = isRestrictionPageShowing && isTeenagerMode(activity)

    /**
     * 退出登录时清除青少年模式状态
     */
    @JvmStatic
    fun clear() {
        val context = AppContextHolder.getInstance().context
        // Writes the off status rather than the unset 0; the pending flag and the last dialog date
        // stay as they are.
        setTeenagerModeStatus(context, STATUS_OFF)
        isRestrictionPageShowing = false
    }

    /**
     * Locale.US keeps the digits the same across device languages, so a stored date and a new one
     * compare equal within the same day in the device's time zone.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
