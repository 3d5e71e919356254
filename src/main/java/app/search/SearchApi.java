/*
 * Retrofit declarations for the search feature's HTTP calls: search-page recommendations, paged
 * content search, hot searches, tabs, special words, ad queries, and IP subscribe and cancel
 * posts. Each method only describes a request; Retrofit generates the implementation, and the
 * returned Call does nothing until executed or enqueued. Most methods send a request-page header,
 * and all paths are relative, so they resolve against the Retrofit instance's base URL.
 */
package app.search;

import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord;
import com.solrino.collect.search.data.resp.ResponseSearchTab;
import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseAdvs;
import com.solrino.response.ResponseSearchCorrelationResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {


    /**
     * 进入搜索页预相关推荐结果
     *
     * @param word      搜索文本
     * @param timestamp 时间戳
     */
    @GET("search/page/recommend")
    @org.jetbrains.annotations.NotNull
    Call<ResponseSearchCorrelationResult> getSearchCorrelation(@Query("word") @org.jetbrains.annotations.Nullable String word,
                                                               @Query("timestamp") long timestamp, @Query("lat") @org.jetbrains.annotations.Nullable Double lat,
                                                               @Query("lng") @org.jetbrains.annotations.Nullable Double lng, @Query("location_citycode") @org.jetbrains.annotations.Nullable String cityCode,
                                                               @Query("location_adcode") @org.jetbrains.annotations.Nullable String adCode);

    @GET("search/page/content/new")
    @org.jetbrains.annotations.NotNull
    Call<ResponseSearchResult> getSearchContent(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr,
                                                @Query("type") int type,
                                                @Query("keyWord") @org.jetbrains.annotations.Nullable String keyword,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("lat") @org.jetbrains.annotations.Nullable Double lat,
                                                @Query("lng") @org.jetbrains.annotations.Nullable Double lng,
                                                @Query("poiLastKeyId") @org.jetbrains.annotations.Nullable String poiKeyId,
                                                @Query("sortType") @org.jetbrains.annotations.Nullable Integer sortType,
                                                @Query("location_citycode") @org.jetbrains.annotations.Nullable String cityCode,
                                                @Query("location_adcode") @org.jetbrains.annotations.Nullable String adCode);

    /**
     * Takes no query parameters, only the optional request-page header.
     */
    @GET("hot/search/data/get")
    @org.jetbrains.annotations.NotNull
    Call<ResponseHotSearchAndTag> getHotSearchData(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr);

    @GET("search/page/tab/result")
    @org.jetbrains.annotations.NotNull
    Call<ResponseSearchTab> getSearchTab(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr);


    /**
     * advId is always sent; tagsStr goes out as a single tagId value, whatever it contains.
     */
    @GET("adv/queryAdvs")
    @org.jetbrains.annotations.NotNull
    Call<ResponseAdvs> getAdvs(@Query("advId") long advId, @Query("tagId") @org.jetbrains.annotations.Nullable String tagsStr, @Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr);


    @FormUrlEncoded
    @POST("box/shop/h5/ip/cancelSubscribe")
    @org.jetbrains.annotations.NotNull
    Call<ResponseNoData> cancelIpSubscribe(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr, @Field("ipId") @org.jetbrains.annotations.Nullable Long ipId);


    @GET("search/page/special/word")
    @org.jetbrains.annotations.NotNull
    Call<ResponseSearchSpecialWord> getSpecialWord(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr);

    /**
     * Counterpart of cancelIpSubscribe with the same header and form field, differing only in
     * path.
     */
    @FormUrlEncoded
    @POST("box/shop/h5/ip/subscribe")
    @org.jetbrains.annotations.NotNull
    Call<ResponseNoData> subscribeIp(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPageStr, @Field("ipId") @org.jetbrains.annotations.Nullable Long ipId);


}
