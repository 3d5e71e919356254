/*
 * Sends the app's analytics calls to Umeng through MobclickAgent and UMConfigure, and is
 * registered under a router path as a third-party analytics reporter. Most methods first hand
 * their arguments to ThirdAnalyticsLogger. They then drop the call when the context is null or the
 * event id is null or empty; otherwise they forward to MobclickAgent. reportEventPair and
 * reportMessage build parameter maps from device, channel and time data and send them through
 * reportMapEvent. Umeng setup runs through reportEventValue (preInit) and setAppKey (init). The
 * class keeps no state of its own.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import app.shared.AppContextHolder
import app.log.Logger2
import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.solrino.base.analytics.ThirdAnalyticsReporter
import com.solrino.base.analytics.ThirdAnalyticsReporter.ThirdAnalyticsLogger
import com.solrino.base.utils.ChannelUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.router.ali.IUxProvider
import net.melsatia.RequestInfoProvider
import app.time.TimeFormatter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

@Route(path = "/sharedbox/third_analytics")
class UmengAnalyticsProvider : ThirdAnalyticsReporter, IUxProvider {

    /**
     * Does nothing; Umeng setup happens in reportEventValue and setAppKey instead.
     */
    override fun init(context: Context?) {

    }

    override fun onPageStart(context: Activity?) {
        context?.let {
            // A null activity is ignored; onPageEnd makes the matching MobclickAgent.onPause call.
            MobclickAgent.onResume(it)
        }
    }

    override fun setEnabled(isEnabled: Boolean?) {
        // A null flag leaves Umeng's log setting as it is; true or false goes straight to
        // UMConfigure.setLogEnabled.
        isEnabled?.let { UMConfigure.setLogEnabled(it) }
    }

    override fun flush() {
        // Only turns off Umeng's catching of uncaught exceptions; no other call is made.
        MobclickAgent.setCatchUncaughtExceptions(false)
    }

    override fun setAccountId(accountId: String?) {
        // The logger call runs before the checks, so it sees the account id even when the report
        // is then dropped.
        ThirdAnalyticsLogger.onNoopKey(this, accountId)

        if (AppContextHolder.getInstance().context == null || accountId.isNullOrEmpty()) {
            return
        }
        // The account id itself is sent as the event id, using the application-wide context rather
        // than a passed one.
        MobclickAgent.onEvent(AppContextHolder.getInstance().context, accountId)
    }

    override fun setChannel(channel: String?) {
        // A non-null channel is passed to MobclickAgent.onPageStart as the page name; setUserId
        // passes its value to onPageEnd the same way.
        channel?.let { MobclickAgent.onPageStart(it) }
    }

    override fun setUserId(userId: String?) {
        userId?.let { MobclickAgent.onPageEnd(it) }
    }

    override fun onPageEnd(context: Activity?) {
        context?.let { MobclickAgent.onPause(it) }
    }

    override fun reportEvent(context: Context?, s: String?) {
        ThirdAnalyticsLogger.reportEventOnly(this, context, s)

        // The event is dropped for a null context or a null or empty id; otherwise it goes on
        // through reportEventWithParams with no map, so the page key can still be added.
        if (context == null || s.isNullOrEmpty()) {
            return
        }
        reportEventWithParams(context, s, null)
    }

    override fun reportEventMap(s: String?, map: Map<String?, String?>?) {
        ThirdAnalyticsLogger.logKeyMap(this, s, map)

        // Uses the context held by AppContextHolder; the map, even when null, is passed to Umeng
        // unchanged.
        if (AppContextHolder.getInstance().context == null || s.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(AppContextHolder.getInstance().context, s, map)
    }

    override fun reportEventWithParams(context: Context?, s: String?, map: Map<String?, String?>?) {
        ThirdAnalyticsLogger.logEventMap(this, context, s, map)

        if (context == null || s.isNullOrEmpty()) {
            return
        }
        // a copy of the given map receives the page key; a new one is used when none is given
        val hashMap: MutableMap<String?, String?> = map?.let { HashMap(it) } ?: HashMap(2)
        (context as? RequestInfoProvider)?.let {
            hashMap["Um_Key_NowPage"] = it.channel
        }
        Logger2.log("ThirdAnalytics", "umeng report: s = $s, map.size()=${hashMap.size}, map=$hashMap")
        MobclickAgent.onEvent(context, s, hashMap)
    }

    override fun reportEventPair(context: Context?, s: String?, s1: String?) {
        if (context == null || s.isNullOrEmpty()) {
            return
        }

        // messageId is added only for a non-null s1, while os, vc and cn are set on every call
        // that passes the check.
        val params: MutableMap<String?, String?> = HashMap(8)
        if (s1 != null) {
            params["messageId"] = s1
        }
        params["os"] = DeviceUtils.getOsVersion().toString()
        try {
            // The device model is URL-encoded as UTF-8, so Pixel 7 becomes Pixel+7; if encoding
            // throws, only mode is left out and the event is still sent.
            val mode = URLEncoder.encode(DeviceUtils.getDeviceModel(), "UTF-8")
            if (!mode.isNullOrEmpty()) {
                params["mode"] = mode
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        params["vc"] = DeviceUtils.getVersionCode(context).toString()
        params["cn"] = ChannelUtils.getChannelName(context)
        // reportMapEvent repeats the context and id check and makes the logger call that this
        // method does not make.
        reportMapEvent(context, s, params)
    }

    override fun setAppKey(context: Context?, appKey: String?, channel: String?) {
        ThirdAnalyticsLogger.onNoopReport(this, context, appKey, channel)

        if (context == null) {
            return
        }
        // The consent result is submitted with the application-wide context, while init uses the
        // passed one. Consent and the collection switch come before init, and the page mode and
        // process setting come after it.
        UMConfigure.submitPolicyGrantResult(AppContextHolder.getInstance().context, true)
        UMConfigure.enableAplCollection(false)
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
    }

    override fun reportMessage(context: Context?, s: String?, s1: String?) {
        ThirdAnalyticsLogger.logEventMessageId(this, context, s, s1)

        if (context == null || s.isNullOrEmpty()) {
            return
        }

        val params: MutableMap<String?, String?> = HashMap(8)
        // type is put even when s1 is null; deviceId and reportTime are read at call time.
        params["type"] = s1
        params["deviceId"] = DeviceUtils.getDeviceId(context)
        params["reportTime"] = TimeFormatter.formatNowTime()
        reportMapEvent(context, s, params)
    }

    override fun reportMapEvent(context: Context?, s: String?, map: Map<String?, String?>?) {
        ThirdAnalyticsLogger.logEventMapOnly(this, context, s, map)

        if (context == null || s.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(context, s, map)
    }

    override fun reportScreen(context: Context?, s: String?) {
        // Only hands the arguments to the logger; nothing is sent to Umeng.
        ThirdAnalyticsLogger.onNoopContextKey(this, context, s)
    }

    override fun reportEventKey(context: Context?, s: String?) {
        ThirdAnalyticsLogger.logEventKey(this, context, s)

        if (context == null || s.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(context, s)
    }

    override fun reportEventWithType(context: Context?, s: String?, s1: String?) {
        ThirdAnalyticsLogger.logEventType(this, context, s, s1)

        if (context == null || s.isNullOrEmpty()) {
            return
        }
        // s1 goes to Umeng as the event's label.
        MobclickAgent.onEvent(context, s, s1)
    }

    override fun reportEventWithValue(context: Context?, s: String?, map: Map<String?, String?>?, value: Int?) {
        ThirdAnalyticsLogger.logEventMapValue(this, context, s, map, value)

        if (context == null || s.isNullOrEmpty()) {
            return
        }
        // A null value drops the event after the logger call, even when the context and id are
        // valid.
        value?.let {
            MobclickAgent.onEventValue(context, s, map, it)
        }
    }

    override fun reportEventValue(context: Context?, s: String?, s1: String?) {
        ThirdAnalyticsLogger.reportEventValuePair(this, context, s, s1)

        if (context == null) {
            return
        }

        // s and s1 go to UMConfigure.preInit as app key and channel; only a null context stops the
        // call, and s is not checked for null or empty here.
        UMConfigure.preInit(context, s, s1)
    }
}
