package app.network3

import app.network3.model.DetailResp
import app.network3.model.FeedResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The search page's requests: its keywords and recommendations, and a page of results.
 */
interface NetworkService {

    @GET("search/page/query")
    fun fetchDetail(@Header("request-page") id: String?): Call<DetailResp>

    @GET("search/result/query")
    fun queryFeed(
        @Header("request-page") pageName: String?,
        @Query("lastId") lastId: Long?,
        @Query("offset") offset: Long?,
        @Query("pageSize") pageSize: Int?,
        @Query("keyword") keyword: String?
    ): Call<FeedResp>
}
