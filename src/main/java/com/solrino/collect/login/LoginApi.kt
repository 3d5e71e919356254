/*
 * Gives callers one shared entry point for account, login and phone-binding requests. Each public
 * method takes one of two LoginApi2 proxies from HttpClientManager, calls one proxy method with
 * its arguments, wraps that call and the caller's observer in an ApiCall, runs execute() and
 * returns what execute() gives back. sendVerifyCode, getUserLoginInfo and getLoginInfo use the
 * createService proxy. The other eleven requests use the createSecondaryService proxy. The only
 * state is those two cached proxies inside the single instance.
 */
package com.solrino.collect.login

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseAreaCodeList
import com.solrino.response.ResponseAttestation
import com.solrino.response.ResponseLogin
import com.solrino.response.ResponsePassword
import kotlin.jvm.JvmStatic

/**
 * The private constructor leaves the companion's lazy holder as the only source of instances, so
 * every caller shares the cached proxies below.
 */
class LoginApi private constructor() {
    private var userApi: LoginApi2? = null

    private var loginApi: LoginApi2? =
        null

    /**
     * Both getters build their proxy only while the field is still null. Later calls return the
     * stored object, so each service is created once per instance.
     */
    private fun getUserApi(): LoginApi2? {
        if (userApi == null) {
            userApi =
                HttpClientManager.createService(LoginApi2::class.java)
        }
        return userApi
    }

    private fun getLoginApi(): LoginApi2? {
        if (loginApi == null) {
            loginApi = HttpClientManager.createSecondaryService(
                LoginApi2::class.java
            )
        }
        return loginApi
    }

    /**
     * Sends type, phone and areaCode to bindPush on the createService proxy rather than the
     * secondary one.
     */
    fun sendVerifyCode(
        type: Int?,
        phone: String?,
        areaCode: String?,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        return ApiCall<ResponseNoData>(
            getUserApi()?.bindPush(type, phone, areaCode),
            callback
        ).execute()
    }

    /**
     * Forwards phone, code, areaCode, uid and token in that order to checkCode on the secondary
     * proxy.
     */
    fun bindPhone(
        phone: String?,
        code: String?,
        areaCode: String?,
        uid: Long?,
        token: String?,
        callback: BaseResponseObserver<ResponsePassword>
    ): ApiCall<ResponsePassword> {
        return ApiCall<ResponsePassword>(
            getLoginApi()?.checkCode(
                phone,
                code,
                areaCode,
                uid,
                token
            ),
            callback
        ).execute()
    }

    /**
     * The callback and the returned ApiCall are nullable here, as in getAttestation,
     * getUserLoginInfo and getLoginInfo.
     */
    fun getAreaCodeList(
        token: String?,
        callback: BaseResponseObserver<ResponseAreaCodeList>?
    ): ApiCall<ResponseAreaCodeList>? {
        return ApiCall(
            getLoginApi()?.getAreaCodeList(token),
            callback
        ).execute()
    }

    /**
     * Passes the code argument, not a password, to loginWithCellphone along with phone, areaCode
     * and token.
     */
    fun loginByPassword(
        phone: String?,
        code: String?,
        areaCode: String?,
        token: String?,
        callback: LoginCallback
    ): ApiCall<ResponseLogin> {
        return ApiCall<ResponseLogin>(
            getLoginApi()?.loginWithCellphone(
                phone,
                code,
                areaCode,
                token
            ),
            callback
        ).execute()
    }

    /**
     * Passes the password argument to loginWithPassword. The method above is the one that sends a
     * code.
     */
    fun loginByCode(
        phone: String?,
        password: String?,
        areaCode: String?,
        token: String?,
        callback: LoginCallback
    ): ApiCall<ResponseLogin> {
        return ApiCall<ResponseLogin>(
            getLoginApi()?.loginWithPassword(
                phone,
                password,
                areaCode,
                token
            ),
            callback
        ).execute()
    }

    /**
     * Sends the accessToken, the platform number and the uid to loginWithMicroblog, with no phone
     * or area code.
     */
    fun loginByThirdParty(
        accessToken: String?,
        platform: Int,
        uid: String?,
        callback: LoginCallback
    ): ApiCall<ResponseLogin> {
        return ApiCall<ResponseLogin>(
            getLoginApi()?.loginWithMicroblog(
                accessToken,
                platform,
                uid
            ),
            callback
        ).execute()
    }

    /**
     * type arrives as text and is converted with toInt(), so "2" becomes 2. A non-numeric string
     * throws NumberFormatException before any request is built. The fixed string "android" goes
     * last to bindCellphone.
     */
    fun resetPassword(
        phone: String?,
        code: String?,
        areaCode: String?,
        type: String,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        return ApiCall<ResponseNoData>(
            getLoginApi()?.bindCellphone(
                phone,
                code,
                areaCode,
                type.toInt(),
                "android"
            ),
            callback
        ).execute()
    }

    /**
     * Has the same argument shape as resetPassword: type goes through toInt() and throws the same
     * exception on non-numeric input, and "android" is appended before loginWithKey is called.
     */
    fun registerAccount(
        phone: String?,
        password: String?,
        areaCode: String?,
        type: String,
        callback: LoginCallback
    ): ApiCall<ResponseLogin> {
        return ApiCall<ResponseLogin>(
            getLoginApi()?.loginWithKey(
                phone,
                password,
                areaCode,
                type.toInt(),
                "android"
            ),
            callback
        ).execute()
    }

    fun getAttestation(
        type: Int,
        phone: String?,
        code: String?,
        areaCode: String?,
        token: String?,
        callback: BaseResponseObserver<ResponseAttestation>?
    ): ApiCall<ResponseAttestation>? {
        return ApiCall(
            getLoginApi()?.bindPhone(
                phone,
                code,
                areaCode,
                token
            ),
            callback
        ).execute()
    }

    /**
     * Forwards phone, uid, type, code and token unchanged to sendValidateCode.
     */
    fun bindAccount(
        phone: String?,
        uid: Long?,
        type: Int,
        code: String?,
        token: String?,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        return ApiCall<ResponseNoData>(
            getLoginApi()?.sendValidateCode(
                phone,
                uid,
                type,
                code,
                token
            ),
            callback
        ).execute()
    }

    /**
     * Uses the createService proxy. uid is non-null here, unlike in bindPhone.
     */
    fun getUserLoginInfo(
        uid: Long,
        token: String?,
        callback: BaseResponseObserver<ResponseLogin>?
    ): ApiCall<ResponseLogin>? {
        return ApiCall(
            getUserApi()?.queryUserInfo(uid, token),
            callback
        )
            .execute()
    }

    /**
     * Passes the six values to setPassword in parameter order, with the password last.
     */
    fun updatePhone(
        phone: String?,
        code: String?,
        areaCode: String?,
        uid: Long,
        token: String?,
        password: String?,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        return ApiCall<ResponseNoData>(
            getLoginApi()?.setPassword(
                phone,
                code,
                areaCode,
                uid,
                token,
                password
            ),
            callback
        ).execute()
    }

    fun getLoginInfo(
        token: String?,
        callback: BaseResponseObserver<ResponseLogin>?
    ): ApiCall<ResponseLogin>? {
        return ApiCall(
            getUserApi()?.skipEditUser(token),
            callback
        ).execute()
    }

    fun logout(
        token: String?,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        return ApiCall<ResponseNoData>(
            getLoginApi()?.logout(token),
            callback
        ).execute()
    }

    companion object {
        /**
         * SYNCHRONIZED mode means the first access from any thread builds exactly one LoginApi,
         * and later reads get that same object.
         */
        private val instanceLazy: Lazy<LoginApi> =
            lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                { LoginApi() }
            )

        @JvmStatic
        val instance: LoginApi
            get() = instanceLazy.value

        /**
         * Java-friendly alias that returns the same object as the instance property.
         */
        @JvmStatic
        fun get(): LoginApi = instance
    }
}
