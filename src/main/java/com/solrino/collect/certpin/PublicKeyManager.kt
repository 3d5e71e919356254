/*
 * Keeps the certificate-pinning configuration as one shared instance per process. init decodes a
 * stored or bundled encrypted bundle, and updatePublicKey fetches a fresh one through the event
 * center, checks its signature, decrypts it and swaps in the new pin list. Decryption has two
 * layers: an RSA-wrapped AES key that then opens the JSON payload. Query methods read the current
 * pins to decide whether a URL or host is pinned and whether a certificate fingerprint matches.
 * Accepted bundles are persisted so the next init starts from them, and outcomes are reported as
 * SSLApiInfo analytics events.
 */
package com.solrino.collect.certpin

import android.text.TextUtils
import android.util.Base64
import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ProcessUtils
import com.solrino.base.utils.SpUtils
import com.solrino.collect.certpin.network.data.DataCertificateInfo
import com.solrino.collect.certpin.network.data.DataEncryptionInfo
import com.solrino.collect.certpin.network.data.DataPublicKey
import com.solrino.common.analytics.Analytics
import eventcenter.EventCenter
import logging.Logger2
import response.ResponseCertificateInfo
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.security.interfaces.RSAPublicKey
import java.security.cert.X509Certificate
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PublicKeyManager private
/**
 * 私有构造函数，防止外部实例化
 */
constructor() {
    // 保存加密 ed 信息
    @Volatile
    private var pins: MutableList<DataPublicKey> = ArrayList<DataPublicKey>()

    // 总开关是否开启
    var switcher: Boolean = false
        private set
    // Serialises updatePublicKey, so concurrent callers share one interval check and only one
    // fetch loop runs at a time.
    private val updateMutex = Mutex()

    // Zero means no fetch has been attempted yet; otherwise it holds the wall-clock millis when
    // the last attempt began.
    private var lastUpdateTime = AtomicLong(0)

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Fallback version for domains with no entry in domainVersions; set by init.
    private var apiVersion = 0

    // Path of the certificate-info endpoint itself, for example version 2 gives /api/v2/pkc/info;
    // shouldPinUrl never pins it.
    private var pkcInfoPath = ""


    /**
     * 解析和应用密钥
     *
     * @param ea 加密的AES密钥
     * @param ed 公钥信息
     * @param s  签名
     * @return 是否成功
     */
    @Throws(Exception::class)
    private fun parseAndApplyKeys(ea: String, ed: String, s: String): Boolean {
        // A bundle with any blank part is rejected without reporting an event.
        if (TextUtils.isEmpty(ea) || TextUtils.isEmpty(ed) || TextUtils.isEmpty(s)) {
            return false
        }

        // 校验签名
        val data = ed
        val signature = s
        // The same embedded key both checks the signature over ed and unwraps the AES key carried
        // in ea.
        val publicKeyStr =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlWJSv1Kdm8jXNudyY7TK0sA6bRJnVg2Gcd7Bwmv8g7r3CVWSkz5JhjtJK6hqN5sjRoWFjtGcndQjbtVqO1PYuu/pet0uiHbXMTG30htGrvn6Qfg8vfaizV3PeCj8AmkvKLVMXZq2KjpeY1R9RoCwCTRfSoTqoXGRcCgZe+zed+z++GpXyMiTpjS5zhIYVbY8tWMj56E6y+/EX564w95qRlw1feCq5sJqwFPxF7zZdVIdDFC7J/3vhmnPoi1ZBQGKsV/VL45EKVC7nFsoCrUodcPlDdZQWGgZWP9Hs3uhmcXKLQEO4HoR9O7uUSMqy384bD1d5CZNBQib282H6RQXQQIDAQAB"
        // A signature failure is reported as errorCode 3 with subcode 1005 and the received
        // signature, and the current pins stay unchanged.
        if (!CryptoHelper.verifySignature(data, signature, publicKeyStr)) {
            val params: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
            params["errorCode"] = "3"
            params["subcode"] = "1005"
            params["calculationResults"] = s
            reportEvent("SSLApiInfo", params)
            return false
        }

        // 解密 aes 密钥
        val decodeAesKey =
            CryptoHelper.decryptRsa(ea, publicKeyStr)
        // Exceptions from either decryption step propagate to the caller, which logs them; no
        // event is reported for them.
        val decodeContent = CryptoHelper.decryptAes(ed, decodeAesKey)


        val dataEncryptionInfo =
            JsonUtils.fromJson<DataEncryptionInfo?>(
                decodeContent, DataEncryptionInfo::class.java
            )
        if (dataEncryptionInfo != null) {
            val newPins = dataEncryptionInfo.pins
            // Each passKeys entry is rewritten from a bare path into a full request path, so
            // shouldPinUrl can compare it directly with URL.path.
            for (dataPublicKey in newPins) {
                val keys = dataPublicKey.passKeys
                // 修改每个地址的path
                keys.forEachIndexed { index, template ->

                    // 固定路径
                    var pathTemplate = domainPathTemplates[dataPublicKey.domain]

                    // 若固定路径不存在则使用默认路径模板
                    if (pathTemplate.isNullOrEmpty()) {
                        pathTemplate = API_PATH_TEMPLATE
                    }

                    //版本号
                    var version = domainVersions[dataPublicKey.domain]

                    if (null == version){
                        version = apiVersion
                    }

                    // A per-domain template and version override the defaults; for example, with
                    // no overrides, apiVersion 3 and the entry user/pay becomes /api/v3/user/pay.
                    val path = String.format(pathTemplate, version, template)

                    keys[index] = path
                }
            }
            // Reached only when the payload parsed, so a bad bundle never replaces pins that are
            // already in use.
            pins = newPins
            switcher = dataEncryptionInfo.switcher

            val params: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
            params["errorCode"] = "0"
                reportEvent("SSLApiInfo", params)
            return true
        }

        // Reached only when JSON parsing yields null: 1003 means the unwrapped AES key was empty,
        // 1007 means text was decrypted but did not parse, and 1006 means decryption produced
        // nothing.
        val params: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        params["errorCode"] = "2"
        params["subcode"] =
            if (decodeAesKey.isEmpty()) "1003" else if (!decodeContent.isNullOrEmpty()) "1007"
            else "1006"
        params["calculationResults"] = s
        reportEvent("SSLApiInfo", params)
        return false
    }

    // Registers a callback under PUBLIC_KEY_EVENT_KEY and suspends until that callback resumes
    // with a result or an exception.
    private suspend fun requestPublicKeyEvent(): ResponseCertificateInfo {
        return suspendCancellableCoroutine { continuation ->
            val publicKeyCallback = PublicKeyCallback(continuation)
            EventCenter.getInstance().register(PUBLIC_KEY_EVENT_KEY, publicKeyCallback)
        }
    }

    // Parse errors are logged and count as failure; only a bundle that was verified and parsed is
    // written to preferences, so the next init reloads it instead of the bundled defaults.
    private fun handleCertificateInfo(dataCertificateInfo: DataCertificateInfo) {
        var result = false
        try {
            result =
                parseAndApplyKeys(dataCertificateInfo.ea, dataCertificateInfo.ed, dataCertificateInfo.s)
        } catch (e: Exception) {
            Logger2.error("handleServerPublicKeyInfo fail " + e.message)
        }
        if (result) {
            SpUtils.put(
                AppContextHolder.getInstance().context,
                ENCRYPTED_AES_KEY_PREF,
                dataCertificateInfo.ea
            )
            SpUtils.put(
                AppContextHolder.getInstance().context,
                PUBLIC_KEY_PARAM_KEY,
                dataCertificateInfo.ed
            )
            SpUtils.put(
                AppContextHolder.getInstance().context,
                ENCRYPTED_DATA_SHA256_PREF,
                dataCertificateInfo.s
            )
        }
    }


    /**
     * 获取本地公钥(指纹)
     *
     * @param cert 系统传入的证书
     * @return 公钥指纹
     */
    fun getPublicKeyHash(cert: X509Certificate): String {
        // Hashes the DER-encoded public key with SHA-256 and Base64-encodes the digest; a key that
        // is not RSA yields an empty string.
        val publicKey = cert.publicKey
        if (publicKey is RSAPublicKey) {
            val publicKeyEncoded: ByteArray = publicKey.getEncoded()
            val digest = MessageDigest.getInstance("SHA-256")
            val digestBytes = digest.digest(publicKeyEncoded)
            // Base64.DEFAULT appends a line break, which is why containsFingerprint trims its
            // argument.
            return Base64.encodeToString(digestBytes, Base64.DEFAULT)
        }
        return ""
    }

    /**
     * 初始化信息
     */
    fun init(pApiVersion:Int) {
        // apiVersion must be set before parsing, because parseAndApplyKeys uses it to build the
        // paths.
        apiVersion = pApiVersion
        pkcInfoPath = String.format(API_PATH_TEMPLATE, pApiVersion, PCK_INFO_PATH)
        // Loads the last persisted bundle and falls back to a bundled default when nothing has
        // been stored.
        val ea: String = SpUtils.get(
            AppContextHolder.getInstance().context,
            ENCRYPTED_AES_KEY_PREF,
            "TailGP5iaDm6gJr43C5X9in5Pj/4v5WPVQA2tspz3kZ9urra1GyQfklF0tt5/hA3O/v5kttwUKXvHxO/1bs6AbBM96yuv3otRMb838WD+5ni//YtrB69X2KXLUsOk8jeQy5o+Mr41ouMbXM9y8kMDUX664zwEmEK0zm+oYT4hq0JUXues3svvL/kPmquSSvYJlnH+wLEiQFR3ViDC5HRH/EuUIEHd7cq+PC6YudcxdgVWUbIX0JfuethEO2tfZOKkon3C6OPLXBwEIMi0BYhqyTlax0BbcZTgvVzPK+BDnit/UIsEOwgQr/YUpAHBqz5IY2H369r0C1yWKw8ERN2rw=="
        ).toString()
        val ed: String = SpUtils.get(
            AppContextHolder.getInstance().context,
            PUBLIC_KEY_PARAM_KEY,
            "rez6VKhU5OY4suq08LUhQ2n4rtKxz8tXDifR4qjwak0iPOzyx0f6s1EeEFtkJZag0cAR9mkyIs2huUrOSZGoU6dE0vWwyX9GFXGywMB4xr0TPAa9p0RxZdAg4VRyxv68kUOosMgR973w9t1TZxp/DiP3kDIquvUpRgCK0+jsoZ2Acj3pZNzpEfwQbF2o+fw266cAv9QobBq4de2bQeEpYcvEtFYYL8+pyVxVoXsWOCNTh3fh+mXIQf6Qf+UDc18kcSLfno/jc8Ou5dQ/JMkQb24wRDGhVVsdmBQBoL7rZNb8reU3r+98ZtJf1kAFAK1O7pIqksnz7I0zmlj0HGNtHL4QKV2PIrL563OahtULXP7hRtZ2ejIB+V1+OYCIQY1yoYPp7XPtW23KJ1A4l3F3o/QOinDeFKMkbK84+AU98xA="
        ).toString()
        val s: String = SpUtils.get(
            AppContextHolder.getInstance().context,
            ENCRYPTED_DATA_SHA256_PREF,
            "BpPpRRQ4Ym/YfICTKfVVQFCZIYPuX1AlUNVLEZ6GWDQ8L/d6jgDVvKTLKn8JxeIR35zueI0XDZX8tOb0kxxxyFHS+7i53W0ZcWmKdKhy26zeHJiEixP9ladW7tM5BpoCss00eBVoPif8gQ5R+T+WX2oZRmYOfh+W7LOSr2AVw361jrMb3M9yHrLbwqFy/ynplWwO5H6CGicGrg/IDgFW7NEPjMBySsdmz7MMxFRiiAx8PniHUAzBw1Vxz0uB/eSVFHi9syeWedZgDzU4C02tTNvmDBN9msKcu8mSFa5aF0ntSt+xSqfdslxV/qaE0IqSFnvpmgZKGLz7EDjaaUCKLQ="
        ).toString()
        // If this fails on first start, pins stay empty, so shouldPinUrl and isPinnedHost return
        // false for every host until an update succeeds.
        try {
            parseAndApplyKeys(ea, ed,
                s)
        } catch (e: Exception) {
            Logger2.error("public key manager init fail " + e.message)
        }
    }

    /**
     * 是否校验URL
     *
     * @param url 请求地址
     * @return 是否需要校验
     */
    fun shouldPinUrl(url: URL): Boolean {
        val domainName = url.host
        val path = url.path
        // 只判断在保存信息中（涉及到敏感信息接口的地址）
        for (publicKey in pins) {
            // 找到对应域名
            if (TextUtils.equals(publicKey.domain, domainName)) {
                // The first pin with a matching domain and a mode of 0, 1 or 2 decides; any other
                // mode falls through to later pins. Mode 0 pins nothing, mode 1 pins only listed
                // passKeys paths, and mode 2 pins every path except the info endpoint.
                when (publicKey.mode) {
                    // 全部路径都不进行校验
                    0 -> return false
                    // 非内购的地址不校验
                    1, 2 -> {
                        if (TextUtils.equals(path, pkcInfoPath)) return false
                        if (publicKey.mode == 1) {
                            // With no listed paths, a mode 1 domain pins nothing.
                            return publicKey.passKeys.size > 0 && publicKey.passKeys.contains(
                                path
                            )
                        }
                        // 其他内购的地址都要校验
                        return true
                    }
                }
            }
        }
        // Hosts that are absent from pins are not pinned.
        return false
    }

    /**
     * 进入的域名是否是固定的
     *
     * @param host 域名
     * @return 是否是固定的
     */
    fun isPinnedHost(host: String): Boolean {
        // 只判断在保存信息中
        for (dataPublicKey in pins) {
            // Only mode 2 counts as a pinned host; mode 0 stops the search with false, and any
            // other mode keeps scanning later pins.
            if (TextUtils.equals(dataPublicKey.domain, host)) {
                if (dataPublicKey.mode == 0) {
                    return false
                }
                if (dataPublicKey.mode == 2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 上报事件
     *
     * @param eventKey 事件名
     * @param params   事件参数
     */
    fun reportEvent(eventKey: String, params: Map<*, *>) {
        // Events are sent only when the current process name equals the hard-coded one; calls from
        // other processes are dropped without notice.
        if (TextUtils.equals("com.belvazo.novels", ProcessUtils.currentProcessName())) {
            Analytics.getInstance()
                .createEvent(null, DEFAULT_APP_KEY, eventKey)
                .setType("3")
                .setParams(params)
                .setSource("PublicKeyManager")
                .send()
        }
    }

    /**
     * 发起公钥请求
     */
    fun fetchPublicKeyAsync() {
        // SupervisorJob keeps one failed update from cancelling later launches, and the final
        // IOException from updatePublicKey is logged here.
        scope.launch {
            // 在 IO 调度器中执行异步操作
            try {
                updatePublicKey()
            } catch (e: Exception) {
                Logger2.error("getPublicKey fail , error message : " + e.message)
            }
        }
    }

    suspend fun updatePublicKey() {
        updateMutex.withLock {
            val currentTime = System.currentTimeMillis()
            // 检查是否满足间隔时间
            if (lastUpdateTime.get() == 0L || currentTime - lastUpdateTime.get() >= MIN_UPDATE_INTERVAL_MS) {
                // The timestamp is recorded before the request, so a failed attempt also blocks
                // another fetch for MIN_UPDATE_INTERVAL_MS.
                lastUpdateTime.set(System.currentTimeMillis())
            } else {
                //不满足间隔时间，直接返回
                return
            }

            var retryCount = 0
            val setOfRetryMax = 1500L // 最大 1.5s
            val setOfRetryBase = 500L // 基础延迟 0.5s
            // Linear backoff capped at setOfRetryMax: after failures the waits are 500, 1000 and
            // then 1500 ms, and the last wait comes before the loop exits.
            while (retryCount < MAX_RETRIES) {
                val baseResponseResult = runCatching { requestPublicKeyEvent() }
                if (baseResponseResult.isSuccess) {
                    val baseResponse = baseResponseResult.getOrNull()
                    if (null != baseResponse) {
                        val dataCertificateInfo = baseResponse.data as DataCertificateInfo
                        // Errors while applying the bundle are handled inside
                        // handleCertificateInfo, so a successful request ends the loop even when
                        // the bundle is rejected.
                        handleCertificateInfo(dataCertificateInfo)
                    }
                    //请求成功
                    return
                }
                if (baseResponseResult.isFailure) {
                    retryCount++
                    Logger2.error("error message : " + baseResponseResult.exceptionOrNull()?.message)
                }

                delay(
                    (setOfRetryBase * retryCount).coerceAtMost(
                        setOfRetryMax
                    )
                )
            }
            // All attempts failed: the failure is reported as errorCode 1 and then thrown, so
            // callers of this suspend function see it.
            val params: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
            params["errorCode"] = "1"
            reportEvent("SSLApiInfo", params)
            throw IOException("Failed to get public key after 3 retries")
        }
    }

    /**
     * 校验指纹
     *
     * @param encodedKey 公钥指纹
     * @return 是否匹配
     */
    fun containsFingerprint(encodedKey: String): Boolean {
        // 遍历找到所有的公钥的sha256
        for (dataPublicKey in pins) {
            // 本地配置的指纹和服务器拿下来的指纹进行比对
            if (dataPublicKey.fingerprints.contains(encodedKey.trim())) {
                // Matches against the fingerprints of every pin, whatever its domain or mode.
                return true
            }
        }
        return false
    }

    companion object {
        private const val PUBLIC_KEY_EVENT_KEY = "public_key_manager"
        /**
         * Total request attempts per updatePublicKey call, counting the first.
         */
        private const val MAX_RETRIES = 3

        private const val PUBLIC_KEY_PARAM_KEY = "PUBLIC_KEY_PARAM"

        private const val PUBLIC_KEY_SP_NAME = "PUBLIC_KEY_SP_NAME"

        private const val ENCRYPTED_AES_KEY_PREF = "ENCRYPTED_AES_KEY"

        private const val ENCRYPTED_DATA_SHA256_PREF = "ENCRYPTED_DATA_SHA256_KEY"

        private const val DEFAULT_APP_KEY = "default"

        private const val PCK_INFO_PATH = "pkc/info"

        private const val API_PATH_TEMPLATE = "/api/v%1s/%2s"

        /**
         * Equals 36,000,000 ms and is compared with elapsed wall-clock time in updatePublicKey.
         */
        private const val MIN_UPDATE_INTERVAL_MS = (1000 * 60 * 60 * 10 // 最小间隔时间（10小时）
                )

        /**
         * Read during parseAndApplyKeys, so entries must be added before init or updatePublicKey
         * to affect the paths that are built.
         */
        val domainVersions: HashMap<String?, Int?> = HashMap<String?, Int?>()
        /**
         * 固定路径
         */
        val domainPathTemplates: MutableMap<String?, String?> = HashMap()

        /**
         * Created under a lock on the first getInstance call, giving one manager and one shared
         * pin set per process.
         */
        private val sharedInstance: PublicKeyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PublicKeyManager()
        }

        fun getInstance(): PublicKeyManager = sharedInstance

    }
}
