/*
 * Wraps AuditApi calls that fetch a verification token, submit a face-based real-name check and
 * report the verification result. Every request goes through getApi, which builds the service once
 * and caches it in api. The resulting call is wrapped in ApiCall with the caller's observer and
 * started with call(). One shared instance is exposed through instance and get().
 */
package com.solrino.collect.audit

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseGetRPVerifyToken
import com.solrino.sharedbox.utils.ClientStatusChecker

/** 用于获取实名认证token并上报实名结果 */
class AuditRepository {

    /**
     * Null until the first request; after that it keeps whichever service getApi chose.
     */
    private var api: AuditApi? = null

    private fun getApi(): AuditApi? {
        if (api == null) {
            val checker = ClientStatusChecker.getInstance()
            // The choice between secondary and default service is made once from
            // ClientStatusChecker, so a later status change does not switch an already cached api.
            api =
                if (checker.is801() || checker.is802() ||
                        checker.is11()
                ) {
                    HttpClientManager
                        .createSecondaryService(
                            AuditApi::class.java,
                        )
                } else {
                    HttpClientManager
                        .createService(
                            AuditApi::class.java,
                        )
                }
        }
        return api
    }

    /** 获取验证token */
    fun requestVerifyToken(
        modeType: String?,
        source: Int,
        platform: Int,
        type: String?,
        callback: BaseResponseObserver<ResponseGetRPVerifyToken>
    ): ApiCall<ResponseGetRPVerifyToken> {
        // If getApi gives null, call is null and is still handed to ApiCall.
        val call = getApi()?.queryVerifyToken(modeType, source, platform, type)
        return ApiCall<ResponseGetRPVerifyToken>(call, callback).call()
    }

    /** 实名认证 */
    fun requestRealNameAudit(
        picGroupId: String?,
        platform: Int,
        method: Int,
        pkg: String?,
        callbackAdapter: BaseResponseObserver<ResponseNoData>
    ) : ApiCall<ResponseNoData> {
        val call = getApi()?.updateAldaTecByFace(picGroupId, platform, method, pkg)
        return ApiCall(call, callbackAdapter).call()
    }

    /** 实名认证上报结果 */
    fun submitAuditInfo(
        token: String?,
        authType: Int,
        realNameType: Int,
        authBillNo: String?,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        val call = getApi()?.reportVerifyResult(token, authType, realNameType, authBillNo)
        return ApiCall(call, callback).call()
    }

    companion object {
        @JvmStatic
        val instance: AuditRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AuditRepository() }

        /**
         * Returns the same lazily created object as instance.
         */
        @JvmStatic
        fun get(): AuditRepository = instance
    }
}
