/*
 * Runs the start-up work that waits on the user's privacy consent, keeps the DNS account, and
 * meters reading time in teenager mode. Consent is read from SpUtils at init, or saved by
 * onPolicyAgreed, and only a true value initialises the provider at the "/collect/torberio" route.
 * For teenager mode, prepareTimeTask zeroes the current user's total on a new day and then starts
 * a daemon Timer. Each tick adds one interval to the total kept in PersonPrefs under a key ending
 * in the user id, and may open the restriction page. startTimeTask and cancelTimeTask are
 * synchronized around the one timeTask field, so at most one timer runs.
 */
package com.belvazo.novels.app

import android.app.Application
import android.content.Context
import app.core.ServiceLocator
import app.router.UxRouter
import app.shared.AppConfig
import com.belvazo.novels.privacy.PrivacyPolicyHelper
import com.solrino.base.utils.SpUtils
import com.solrino.collect.youth.TeenagerRestrictionActivity
import com.solrino.collect.youth.YouthPrefsConstants
import com.solrino.collect.youth.utils.CurfewUtils
import com.solrino.collect.youth.utils.PersonPrefs
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.sharedbox.dns.DnsManager
import com.solrino.sharedbox.route.torberio.ITorbeRioService
import logging.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * 应用启动后的初始化：隐私政策同意后才初始化的 SDK、DNS 账号，以及青少年模式下的使用时长计时。
 */
class AppInitializer {

    /**
     * Held only in memory and set only by configureDns; saveAliDnsAccountId writes to SpUtils and
     * does not touch this field.
     */
    private var dnsAcd: String? = null
    /**
     * Non-null exactly while a timer is scheduled; it is read and written only inside the
     * synchronized start and cancel methods.
     */
    private var timeTask: Timer? = null

    val isDebug: Boolean
        get() = AppConfig.isDebug()

    /**
     * 用户已同意隐私政策时，启动时直接初始化需要同意后才能使用的 SDK
     */
    fun init() {
        // Compared with true, so a missing or non-boolean stored value counts as not agreed.
        if (SpUtils.get(application, PrivacyPolicyHelper.USER_AGREED_KEY, false) == true) {
            initAfterPolicyAgreed()
        }
    }

    /**
     * 用户同意隐私政策：保存同意状态并初始化 SDK
     */
    fun onPolicyAgreed(agreed: Boolean) {
        // A refusal is saved too, so the next start's init also skips the SDK.
        SpUtils.put(application, PrivacyPolicyHelper.USER_AGREED_KEY, agreed)
        if (agreed) {
            initAfterPolicyAgreed()
        }
    }

    private fun initAfterPolicyAgreed() {
        // The provider comes from the router by path; if none is registered there, the safe call
        // does nothing.
        val torbeRio = UxRouter.getInstance().getProviderByPath<ITorbeRioService>("/collect/torberio")
        torbeRio?.initTorbeRio(application)
    }

    /**
     * 当前使用的 DNS 账号
     */
    fun getDnsAcd(): String? = dnsAcd

    fun configureDns(acd: String) {
        Logger2.info(TAG, "configureDns")
        dnsAcd = acd
        DnsManager.getInstance().setAcd(acd)
    }

    /**
     * 保存服务端下发的（加密的）DNS 账号
     */
    fun saveAliDnsAccountId(acd: String?) {
        // A null account is stored as an empty string.
        SpUtils.put(application, KEY_DNS_ACCOUNT_ID, acd ?: "")
    }

    /**
     * 进入青少年模式首页时：跨天清零当天的使用时长，再开始计时
     */
    fun prepareTimeTask() {
        // Locale.US keeps the digits the same on every device, so the string compares reliably
        // with the saved one; the day follows the device time zone.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (PersonPrefs.getValue(application, YouthPrefsConstants.KEY_TIMER_TASK_DATE, "") != today) {
            PersonPrefs.setParam(application, YouthPrefsConstants.KEY_TIMER_TASK_DATE, today)
            PersonPrefs.setParam(application, playTimeKey(), 0L)
        }
        startTimeTask()
    }

    /**
     * 青少年模式下每 2 分钟累计一次使用时长
     */
    @Synchronized
    fun startTimeTask() {
        // Returns early when a timer already runs, so a second call never schedules a second
        // timer, and when teenager mode is off.
        if (timeTask != null || !TeenagerModeUtils.isTeenagerMode(application)) {
            return
        }
        // A daemon timer does not keep the process alive; its first tick comes one interval after
        // scheduling and then once every interval, on the timer's own thread.
        timeTask = Timer("teenager-time-task", true).apply {
            schedule(object : TimerTask() {
                override fun run() = onTimeTick()
            }, YouthPrefsConstants.TIMER_INTERVAL_MS, YouthPrefsConstants.TIMER_INTERVAL_MS)
        }
    }

    /**
     * @param clearPlayTime 同时清零已累计的使用时长
     */
    @Synchronized
    fun cancelTimeTask(clearPlayTime: Boolean) {
        // Clearing the field lets a later startTimeTask create a fresh timer, since a cancelled
        // Timer cannot be scheduled again.
        timeTask?.cancel()
        timeTask = null
        if (clearPlayTime) {
            PersonPrefs.setParam(application, playTimeKey(), 0L)
        }
    }

    /**
     * 累计时长超过防沉迷时长，或处在宵禁时段时，打开青少年模式拦截页
     */
    private fun onTimeTick() {
        // If teenager mode was switched off after the timer started, the tick stops its own timer
        // and keeps the saved total.
        if (!TeenagerModeUtils.isTeenagerMode(application)) {
            cancelTimeTask(false)
            return
        }
        val uid = ServiceLocator.getInstance().accountService.userId
        // The stored value is accepted as any Number and anything else counts as 0. For example,
        // with a 2-minute interval, 38 minutes stored becomes 40, which meets the default limit.
        val playTime = ((PersonPrefs.getValue(application, playTimeKey(), 0L) as? Number)?.toLong() ?: 0L) +
            YouthPrefsConstants.TIMER_INTERVAL_MS
        PersonPrefs.setParam(application, playTimeKey(), playTime)
        // Time keeps adding up while the restriction page is open, but that page is not launched a
        // second time.
        if (TeenagerModeUtils.isRestrictionPageShowing) {
            return
        }
        // The limit is read per user; without a saved value it is 40 × 60 × 1000 = 2,400,000 ms.
        val limit = (PersonPrefs.getValue(application, YouthPrefsConstants.KEY_ANTIADDICTION_TIME + uid, DEFAULT_ANTI_ADDICTION_MS)
            as? Number)?.toLong() ?: DEFAULT_ANTI_ADDICTION_MS
        val calendar = Calendar.getInstance()
        // Milliseconds since local midnight, e.g. 21:30:15 gives ((21·60+30)·60+15)·1000 =
        // 77,415,000.
        val timeOfDay = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L +
            calendar.get(Calendar.SECOND)) * 1000L
        // Curfew is checked first, so during curfew hours the curfew page opens even when the time
        // limit is also reached.
        if (CurfewUtils.isInCurfew(timeOfDay)) {
            PersonPrefs.setParam(application, YouthPrefsConstants.KEY_CURFEW_IN_HOUR_SCOPE + uid, true)
            TeenagerRestrictionActivity.launch(application, TeenagerRestrictionActivity.MODE_CURFEW)
        } else if (playTime >= limit) {
            TeenagerRestrictionActivity.launch(application, TeenagerRestrictionActivity.MODE_ANTI_ADDICTION)
        }
    }

    /**
     * The user id is read on every call, so after an account switch the next read or write uses
     * that account's own total.
     */
    private fun playTimeKey(): String =
        YouthPrefsConstants.KEY_TOTAL_PLAY_TIME + ServiceLocator.getInstance().accountService.userId

    companion object {
        private const val TAG = "AppInitializer"
        private const val KEY_DNS_ACCOUNT_ID = "ali_dns_account_id"
        private const val DEFAULT_ANTI_ADDICTION_MS = 40 * 60 * 1000L

        /**
         * Set at the start of CHApplication.onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application

        /**
         * One instance created with the class, and getInstance returns that same object to Java
         * callers.
         */
        @JvmField
        val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance

        @JvmStatic
        fun getContext(): Context = application
    }
}
