package com.belvazo.novels.payment.network

import com.belvazo.novels.payment.network.data.ResponseGoldConfig
import com.belvazo.novels.payment.network.data.ResponseMemberConfig
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/** The member and recharge pages' configuration requests. */
interface PaymentApi {

    @GET("member/config")
    fun memberConfig(@Header("request-page") page: String?): Call<ResponseMemberConfig>

    @GET("recharge/config")
    fun rechargeConfig(@Header("request-page") page: String?): Call<ResponseGoldConfig>
}

object PaymentApiService {

    private val api: PaymentApi by lazy { HttpClientManager.createSecondaryService(PaymentApi::class.java) }

    @JvmStatic
    fun requestMemberConfig(page: String?, callback: BaseResponseObserver<ResponseMemberConfig>) =
        ApiCall(api.memberConfig(page), callback).call()

    @JvmStatic
    fun requestRechargeConfig(page: String?, callback: BaseResponseObserver<ResponseGoldConfig>) =
        ApiCall(api.rechargeConfig(page), callback).call()
}
