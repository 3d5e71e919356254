package com.solrino.base.network

import app.config.AppConstants
import callback.ApiFailReportCallback
import callback.LockLocalCallback
import callback.LoginCallback
import callback.QuitRoomCallback
import callback.UserInfoCallback

/**
 * Omitting businessUrl makes it equal baseUrl at construction. copy() passes the current
 * businessUrl, so copying with a new baseUrl keeps the old businessUrl.
 */
data class NetConfig(
    /**
     * 请求host
     */
    val baseUrl: String = "",
    /**
     * 端id
     */
    val appId: String = "",
    /**
     * 应用id
     */
    val clientId: String = "",
    /**
     * clientName
     */
    val clientName: String = "",
    /**
     * Header 是否可以添加host
     */
    val isHttpHeaderCanAddHost: Boolean = false,
    /**
     * 是否开启禁用服务
     */
    val isOpenDisableService: Boolean = false,

    /**
     * 用户信息（token等）
     */
    val userInfoCallback: UserInfoCallback? = null,

    /**
     * 退出登录
     */
    val loginCallback: LoginCallback? = null,
    /**
     * 锁定本地
     */
    val lockLocal: LockLocalCallback? = null,
    /**
     * 退出房间
     */
    val quitRoom: QuitRoomCallback? = null,
    /**
     * 请求失败监控
     */
    val apiFailReportCallback: ApiFailReportCallback? = null,
    /**
     * 业务url，默认与 baseUrl 相同
     */
    val businessUrl: String? = baseUrl,
    /**
     * 自定义请求
     */
    val factoryCallback: CallFactory? = null
) {

    /**
     * The host that HttpClientManager builds its services on: the system property
     * [BASE_URL_PROPERTY] when it is set (the backend stand-in sets it to its own 127.0.0.1
     * address), else baseUrl, else the app's API_BASE_URL.
     */
    val baseUrlValue: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: baseUrl.ifEmpty { AppConstants.API_BASE_URL }

    /**
     * The host of the secondary services: the same setting when it is set, else businessUrl, else
     * [baseUrlValue].
     */
    val businessUrlValue: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: businessUrl?.ifEmpty { null } ?: baseUrlValue

    companion object {
        const val BASE_URL_PROPERTY = "novels.api.base"
    }

    /**
     * Callbacks print through their own toString. The "ConfigEntry" prefix does not match the
     * class name, so search logs for that text.
     */
    override fun toString(): String {
        return "ConfigEntry(baseUrl=$baseUrl, appId=$appId, clientId=$clientId, clientName=$clientName" +
                ", isHttpHeaderCanAddHost=$isHttpHeaderCanAddHost, isOpenDisableService=$isOpenDisableService" +
                ", userInfoCallback=$userInfoCallback" +
                ", loginCallback=$loginCallback, lockLocal=$lockLocal" +
                ", quitRoom=$quitRoom, apiFailReportCallback=$apiFailReportCallback" +
                ", businessUrl=$businessUrl, factoryCallback=$factoryCallback)"
    }
}
