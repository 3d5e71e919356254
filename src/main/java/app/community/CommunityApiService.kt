/*
 * Declares the community requests as Retrofit calls, each a relative path resolved against the
 * base URL of whatever Retrofit instance builds this interface. Every method returns a Call that
 * does nothing until the caller executes or enqueues it. Most calls send the caller's page name in
 * the request-page header, but search and getPublishContentList have no such header. Retrofit
 * leaves any nullable @Query, @Field or @Header argument out of the request when it is null, so a
 * caller can omit a filter by passing null.
 */
package app.community

import com.solrino.base.network.ResponseNoData
import com.solrino.collect.search.data.resp.ResponseSearchResult
import com.solrino.response.ResponseNotJoinGroupList
import com.solrino.response.ResponsePublishDynamicGroup
import network.response.DataMyGroupListResponse
import network.response.DataPublishActivityListResponse
import network.response.DataPublishActivityTabListResponse
import network.response.DataPublishContentListResponse
import network.response.DataPublishContentTabListResponse
import network.response.DataSelectGroupTabListResponse
import network.response.DataTopicListResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The community endpoints: groups to join, publishing activities and contents, topics and the
 * place search that CommunityRequestManager calls.
 */
interface CommunityApiService {

    /**
     * This is the only POST and the only form-encoded call. groupIds travels as one form field, so
     * several ids must already be combined into that single string. A null groupIds leaves the
     * field out of the body.
     */
    @FormUrlEncoded
    @POST("group/join")
    fun submitAction(
        @Header("request-page") source: String?,
        @Field("groupIds") groupIds: String?
    ): Call<ResponseNoData>

    /**
     * Here groupIds is a URL query instead of a form field; a null value drops it from the URL.
     */
    @GET("group/not/join/list")
    fun getNotJoinGroupList(
        @Header("request-page") source: String?,
        @Query("groupIds") groupIds: String?
    ): Call<ResponseNotJoinGroupList>

    /**
     * Each number is written into the URL as its string form. For example, lat = 31.5 and sort = 2
     * give ...&sort=2&lat=31.5. Any null filter, such as a missing city, is simply absent from the
     * URL.
     */
    @GET("search/community")
    fun search(
        @Query("keyWord") keyword: String?,
        @Query("searchType") searchType: Int?,
        @Query("type") type: String?,
        @Query("sort") sort: Int?,
        @Query("order") order: Int?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("province") province: String?,
        @Query("city") city: String?,
        @Query("area") area: String?
    ): Call<ResponseSearchResult>

    /**
     * Paging takes both pageNo and offset. Either one is sent only when the caller passes a value.
     */
    @GET("publish/activity/list")
    fun getPublishActivityList(
        @Header("request-page") source: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("offset") offset: Int?,
        @Query("type") type: Int?
    ): Call<DataPublishActivityListResponse>

    @GET("publish/activity/tab/list")
    fun getPublishActivityTabList(
        @Header("request-page") source: String?,
        @Query("pageNo") pageNo: Int?
    ): Call<DataPublishActivityTabListResponse>

    /**
     * The Kotlin names latitude and longitude are sent as the query keys lat and lng, the same
     * keys that search uses.
     */
    @GET("publish/content/list")
    fun getPublishContentList(
        @Query("groupId") groupId: String?,
        @Query("actId") actId: Int?,
        @Query("actTabId") actTabId: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("province") province: String?,
        @Query("city") city: String?,
        @Query("area") area: String?,
        @Query("contentType") contentType: Int?
    ): Call<DataPublishContentListResponse>

    /**
     * type, pageNo and offset are all optional and are omitted from the URL when null.
     */
    @GET("publish/content/tab/list")
    fun getPublishContentTabList(
        @Header("request-page") source: String?,
        @Query("type") type: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("offset") offset: Int?
    ): Call<DataPublishContentTabListResponse>

    @GET("group/my/list")
    fun getMyGroupList(
        @Header("request-page") source: String?,
        @Query("type") type: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): Call<DataMyGroupListResponse>

    /**
     * Takes no query at all; the only thing that can vary between calls is the request-page
     * header.
     */
    @GET("group/select/tab/list")
    fun getSelectGroupTabList(
        @Header("request-page") source: String?
    ): Call<DataSelectGroupTabListResponse>

    @GET("publish/dynamic/group")
    fun getPublishDynamicGroup(
        @Header("request-page") source: String?,
        @Query("type") type: Int?
    ): Call<ResponsePublishDynamicGroup>

    /**
     * page and id are non-null Ints, so pageNo and id always appear in the URL, even when they are
     * 0. sort is the only optional query here, and unlike the Int sort of search it is a String.
     */
    @GET("topic/list")
    fun getTopicList(
        @Header("request-page") source: String?,
        @Query("pageNo") page: Int,
        @Query("id") id: Int,
        @Query("sort") sort: String?
    ): Call<DataTopicListResponse>
}
