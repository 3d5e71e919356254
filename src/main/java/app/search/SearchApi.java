package app.search;

import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord;
import com.solrino.collect.search.data.resp.ResponseSearchTab;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseAdvs;
import com.solrino.response.ResponseSearchCorrelationResult;

import annotations.Nullable;

import annotations.NotNull;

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
    @NotNull
    Call<ResponseSearchCorrelationResult> getSearchCorrelation(@Query("word") @Nullable String word,
                                                               @Query("timestamp") long timestamp, @Query("lat") @Nullable Double lat,
                                                               @Query("lng") @Nullable Double lng, @Query("location_citycode") @Nullable String cityCode,
                                                               @Query("location_adcode") @Nullable String adCode);

    /**
     * Parameter names must match the server exactly, mixing camel case (keyWord, pageNo,
     * poiLastKeyId) with snake case (location_citycode). sortType is boxed so that it can be left
     * out.
     */
    @GET("search/page/content/new")
    @NotNull
    Call<ResponseSearchResult> getSearchContent(@Header("request-page") @Nullable String requestPageStr,
                                                @Query("type") int type,
                                                @Query("keyWord") @Nullable String keyword,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("lat") @Nullable Double lat,
                                                @Query("lng") @Nullable Double lng,
                                                @Query("poiLastKeyId") @Nullable String poiKeyId,
                                                @Query("sortType") @Nullable Integer sortType,
                                                @Query("location_citycode") @Nullable String cityCode,
                                                @Query("location_adcode") @Nullable String adCode);

    @GET("hot/search/data/get")
    @NotNull
    Call<ResponseHotSearchAndTag> getHotSearchData(@Header("request-page") @Nullable String requestPageStr);

    @GET("search/page/tab/result")
    @NotNull
    Call<ResponseSearchTab> getSearchTab(@Header("request-page") @Nullable String requestPageStr);


    @GET("adv/queryAdvs")
    @NotNull
    Call<ResponseAdvs> getAdvs(@Query("advId") long advId, @Query("tagId") @Nullable String tagsStr, @Header("request-page") @Nullable String requestPageStr);


    @FormUrlEncoded
    @POST("box/shop/h5/ip/cancelSubscribe")
    @NotNull
    Call<ResponseNoData> cancelIpSubscribe(@Header("request-page") @Nullable String requestPageStr, @Field("ipId") @Nullable Long ipId);


    @GET("search/page/special/word")
    @NotNull
    Call<ResponseSearchSpecialWord> getSpecialWord(@Header("request-page") @Nullable String requestPageStr);

    @FormUrlEncoded
    @POST("box/shop/h5/ip/subscribe")
    @NotNull
    Call<ResponseNoData> subscribeIp(@Header("request-page") @Nullable String requestPageStr, @Field("ipId") @Nullable Long ipId);


}
