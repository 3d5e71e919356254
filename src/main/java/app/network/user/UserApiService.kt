/*
 * Declares Retrofit requests for the home lists, visitor login, account closing and configuration.
 * Every method puts its first argument in the request-page header and returns a Call that the
 * caller starts.
 */
package app.network.user

import app.homepage.response.BookCategoryListResp
import app.homepage.response.BookCollectionListResp
import app.homepage.response.BookTagListResp
import app.homepage.response.RecommendListResp
import app.homepage.response.UserMenuResp
import response.ResponseReceiveWelfareInfo
import response.ResponseReceiveWelfareSuccess
import com.solrino.response.ResponseLogin
import configmodel.CHConfigurationResponse
import com.solrino.base.network.ResponseNoData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The requests of UserRequestManager: the app's configuration, the user's menu, the welfare
 * redeem, and the home lists.
 */
interface UserApiService {

    /**
     * lastId and offset are nullable, and Retrofit leaves a null query value out of the URL.
     * pageSize is a required Int.
     */
    @GET("recommend/partition/list")
    fun performTaskWithCallback(
        @Header("request-page") source: String?,
        @Query("lastId") lastId: String?,
        @Query("offset") offset: Long?,
        @Query("pageSize") pageSize: Int
    ): Call<RecommendListResp>

    /**
     * Form-encoded, so pageSize and page travel as strings in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("visitor/login")
    fun login(
        @Header("request-page") source: String?,
        @Field("pageSize") pageSize: String?,
        @Field("page") page: String?
    ): Call<ResponseLogin>

    @GET("novel_library/categoryList")
    fun getBookCategoryList(
        @Header("request-page") source: String?,
        @Query("type") type: Int
    ): Call<BookCategoryListResp>

    /**
     * Every filter is nullable and Retrofit drops null query values, so any subset of category,
     * lastId, sortType, tag and timestamp can be sent.
     */
    @GET("search/category/list")
    fun getBookCollectionList(
        @Header("request-page") source: String?,
        @Query("category_tag_id") category: Int?,
        @Query("lastId") lastId: Long?,
        @Query("sortType") type: Int?,
        @Query("tag") tag: String?,
        @Query("timestamp") timestamp: Long?
    ): Call<BookCollectionListResp>

    /**
     * keyword may be null and is then left out; count is a required Int.
     */
    @GET("novel_library/tagList")
    fun getBookTagList(
        @Header("request-page") source: String?,
        @Query("keyword") keyword: String?,
        @Query("count") count: Int
    ): Call<BookTagListResp>

    @GET("user/menu")
    fun getUserMenu(@Header("request-page") source: String?): Call<UserMenuResp>

    /**
     * A POST with no form fields; only the request-page header goes with it.
     */
    @POST("user/account/close")
    fun closeAccount(@Header("request-page") source: String?): Call<ResponseNoData>

    /**
     * redeemCode goes in the form body; Retrofit leaves out a null field.
     */
    @FormUrlEncoded
    @POST("welfare/receive")
    fun receiveWelfare(
        @Header("request-page") source: String?,
        @Field("redeemCode") redeemCode: String?
    ): Call<ResponseReceiveWelfareSuccess>

    @GET("configuration/status/query")
    fun getConfiguration(@Header("request-page") source: String?): Call<CHConfigurationResponse>

    @GET("welfare/info")
    fun getWelfareInfo(@Header("request-page") source: String?): Call<ResponseReceiveWelfareInfo>
}
