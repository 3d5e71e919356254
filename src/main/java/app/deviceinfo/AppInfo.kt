/*
 * Supplies app, device, network and account details through static accessors. Device and network
 * values come from DeviceUtils, the network ones using the context from AppContextHolder, and
 * account values come from LoginInfoManager; all are looked up again on each call rather than
 * cached. As a UserInfoCallback it answers getVisitorId with the same visitor lookup and getDid
 * with the device token.
 */
package app.deviceinfo

import app.shared.AppContextHolder
import callback.UserInfoCallback
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.account.LoginInfoManager
import kotlin.jvm.JvmStatic

/**
 * Also the account that the network layer puts into each request's headers (visitor_id, did).
 */
object AppInfo : UserInfoCallback {
    /**
     * Fixed platform code; getPlatformType returns it unchanged.
     */
    private val platformId: Int = 1

    @JvmStatic
    fun getAppId(): String = "801"

    @JvmStatic
    fun getNetworkType(): Int =
        DeviceUtils.getNetworkType(AppContextHolder.getInstance().context)

    @JvmStatic
    fun getNetworkOperator(): String? =
        DeviceUtils.getNetworkOperator(AppContextHolder.getInstance().context)

    @JvmStatic
    fun getPlatformType(): Int = platformId

    @JvmStatic
    fun getDeviceModel(): String = DeviceUtils.getBuildModel()

    @JvmStatic
    fun getOsVersion(): Int = DeviceUtils.getOsVersion()

    @JvmStatic
    fun getNickName(): String? =
        LoginInfoManager.getInstance().getNickName()

    @JvmStatic
    fun getUid(): Long =
        LoginInfoManager.getInstance().getUid()

    @JvmStatic
    fun getVisitorUserId(): Long =
        LoginInfoManager.getInstance().getVisitorUserID()

    override fun getVisitorId(): Long = getVisitorUserId()

    override fun getDid(): String = DeviceUtils.getDeviceToken()
}
