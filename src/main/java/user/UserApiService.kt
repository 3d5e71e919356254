/*
 * Retrofit declarations for user and shell mall requests; each method returns an unexecuted Call
 * that the caller enqueues or executes. Each request sends the calling page in the request-page
 * header. The tagged ones also attach a RequestTag through @Tag, which OkHttp keeps on the request
 * for interceptors to read. Retrofit leaves out a query, field or header whose argument is null,
 * so a null parameter is simply not sent.
 */
package user

import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseFansList
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUserInfo
import network.RequestTag
import response.DataShellConsumeRecordResp
import response.DataShellInfoResp
import response.DataShellMallResp
import response.DataShellMallTabResp
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The requests of UserNetwork: the shell mall (tabs, goods, balance, records, exchange) and the
 * users an exchange may go to.
 */
interface UserApiService {

    /**
     * Returns one page of the fans of the user given by uid.
     */
    @GET("user/fans/list")
    fun getFansList(
        @Query("uid") uid: Long?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Header("request-page") requestPage: String?
    ): Call<ResponseFansList>

    /**
     * Reads paged records from shell/consume/record, whatever the method name suggests.
     */
    @GET("shell/consume/record")
    fun getDecorList(
        @Header("request-page") requestPage: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Call<DataShellConsumeRecordResp>

    /**
     * Sends a form-encoded POST, so tabId and goodsId travel in the request body rather than the
     * URL.
     */
    @FormUrlEncoded
    @POST("user/goods/dress")
    fun saveAvatarDecor(
        @Header("request-page") requestPage: String?,
        @Field("tabId") tabId: Int?,
        @Field("goodsId") goodsId: Int?,
        @Tag requestTag: RequestTag?
    ): Call<ResponseSaveAvatarDecor>

    /**
     * Looks a user up by their number string, not by uid.
     */
    @GET("user/info/number")
    fun getUserInfo(
        @Query("number") number: String?,
        @Header("request-page") requestPage: String?
    ): Call<ResponseUserInfo>

    /**
     * Returns one page of the shell mall goods under tabId.
     */
    @GET("shell/mall/list")
    fun getGiftRecords(
        @Header("request-page") requestPage: String?,
        @Query("tabId") tabId: Long?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Tag requestTag: RequestTag?
    ): Call<DataShellMallResp>

    /**
     * Fetches the shell mall's tab list in a single unpaged call.
     */
    @GET("shell/mall/tabs")
    fun getLiveRecords(
        @Header("request-page") requestPage: String?,
        @Tag requestTag: RequestTag?
    ): Call<DataShellMallTabResp>

    /**
     * Reads the shell info from shell/info.
     */
    @GET("shell/info")
    fun getRoomStatus(
        @Header("request-page") requestPage: String?,
        @Tag requestTag: RequestTag?
    ): Call<DataShellInfoResp>

    /**
     * Exchanges count of mall item mallId, with receiverUid as the receiver.
     */
    @FormUrlEncoded
    @POST("shell/exchange")
    fun updateRelation(
        @Header("request-page") requestPage: String?,
        @Field("mallId") mallId: Long?,
        @Field("receiverUid") receiverUid: Long?,
        @Field("count") count: Long?,
        @Tag requestTag: RequestTag?
    ): Call<ResponseNoData>
}
