/*
 * Keeps SDK channel settings in process-wide mutable fields of a single object. @JvmField exposes
 * these fields directly to Java. Each setter stores its argument and returns the same object, so
 * calls can chain. Values stay until they are overwritten. Every setter writes shared state, so
 * the last call wins across all callers.
 */
package app.sdk

import kotlin.jvm.JvmField

/**
 * SDK 配置构建器
 * 链式调用以设置各种渠道的配置参数
 */
object SdkConfigBuilder {
    // 通道标识
    @JvmField
    var channel: String? = null

    /**
     * appId through appSecret are nullable but start empty. Only channel starts as null.
     */
    @JvmField
    var appId: String? = ""

    @JvmField
    var partnerAppId: String? = ""

    @JvmField
    var appKey: String? = ""

    @JvmField
    var serverUrl: String? = ""

    @JvmField
    var scope: String? = ""

    @JvmField
    var appSecret: String? = ""

    /**
     * From here on the fields are non-null Strings that start empty.
     */
    @JvmField
    var apiKey = ""

    @JvmField
    var apiSecret = ""

    @JvmField
    var clientId = ""

    @JvmField
    var callbackUri = ""

    @JvmField
    var userId = ""

    @JvmField
    var miniAppId = ""

    @JvmField
    var clientKey = ""

    @JvmField
    var redirectUri = ""

    /**
     * 设置渠道标识
     */
    fun setChannel(channel: String?): SdkConfigBuilder {
        // 设置渠道标识
        this.channel = channel
        // Returns the shared object, so setters chain on the same state.
        return this
    }

    /**
     * 设置 MiniApp ID
     */
    fun setMiniAppId(appId: String): SdkConfigBuilder {
        // Writes miniAppId even though the parameter is named appId. setAppId writes the appId
        // field.
        this.miniAppId = appId
        return this
    }

    /**
     * 设置用户 ID
     */
    fun setUserId(id: String): SdkConfigBuilder {
        // 设置用户 ID
        this.userId = id
        return this
    }

    /**
     * 设置应用密钥
     */
    fun setAppSecret(secret: String): SdkConfigBuilder {
        // 设置应用密钥
        this.appSecret = secret
        return this
    }

    /**
     * 设置应用 ID
     */
    fun setAppId(appId: String): SdkConfigBuilder {
        // 设置应用 ID
        this.appId = appId
        return this
    }

    /**
     * 设置客户端密钥和重定向 URI
     */
    fun setClientCredentials(clientKey: String, redirectUri: String): SdkConfigBuilder {
        // clientKey and redirectUri are always set together here.
        this.clientKey = clientKey
        this.redirectUri = redirectUri
        return this
    }

    /**
     * 设置 API 密钥相关参数
     */
    fun setApiCredentials(clientId: String, key: String, secret: String, redirectUri: String): SdkConfigBuilder {
        this.clientId = clientId
        this.apiKey = key
        this.apiSecret = secret
        // The redirectUri argument goes into callbackUri. The redirectUri field is written only by
        // setClientCredentials.
        this.callbackUri = redirectUri
        return this
    }

    /**
     * 设置合作伙伴应用 ID
     */
    fun setPartnerAppId(appId: String): SdkConfigBuilder {
        this.partnerAppId = appId
        return this
    }

    /**
     * 设置应用密钥
     */
    fun setAppKey(appKey: String): SdkConfigBuilder {
        this.appKey = appKey
        return this
    }

    /**
     * 设置服务器 URL
     */
    fun setServerUrl(url: String): SdkConfigBuilder {
        this.serverUrl = url
        return this
    }

    /**
     * 设置授权范围
     */
    fun setScope(scope: String): SdkConfigBuilder {
        this.scope = scope
        return this
    }
}
