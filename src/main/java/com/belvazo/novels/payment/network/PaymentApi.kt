package com.belvazo.novels.payment.network

import com.belvazo.novels.payment.network.data.DataGoldConfigList
import com.belvazo.novels.payment.network.data.DataMemberConfigList
import com.solrino.base.network.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/** The member and recharge pages' configuration requests. */
interface PaymentApi {

    @GET("member/config")
    fun memberConfig(@Header("request-page") page: String?): Call<BaseResponse<DataMemberConfigList>>

    @GET("recharge/config")
    fun rechargeConfig(@Header("request-page") page: String?): Call<BaseResponse<DataGoldConfigList>>
}
