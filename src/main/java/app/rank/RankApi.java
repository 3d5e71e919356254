/*
 * A Retrofit interface for the ranking-related HTTP endpoints. It covers rank tabs, current and
 * history rank details, radio drama rankings, feeding and sponsors, guardian, room and anchor
 * rankings, hot search words, rank privacy switches and user attributes. Each method returns a
 * Call that the caller executes or enqueues. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that builds this interface. Every method sends the calling
 * page in a request-page header. Several methods also attach a RequestTag through @Tag, which is
 * stored on the OkHttp request rather than sent to the server.
 */
package app.rank;

import com.solrino.collect.rank.data.ResponseDataFansHostWithRule;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.collect.rank.data.ResponseGiftRank;
import com.solrino.collect.rank.data.ResponseGuardRankingList;
import com.solrino.collect.rank.data.ResponseHotWordDataBean;
import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.collect.rank.data.ResponseUserPrivacySettingSingle;
import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseRadioDramaFeeding;
import com.solrino.response.ResponseRadioDramaSponsor;
import com.solrino.response.ResponseRankTabList;

import request.RequestTag;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface RankApi {
    /**
     * Tab list for one tab type. For example, tabType 2 requests rank/tab/list?tabType=2.
     */
    @GET("rank/tab/list")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRankTabList> getRankTabListByType(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("tabType") int tabType);

    /**
     * Drama rank tabs; no query parameters are sent besides the header.
     */
    @GET("rank/drama/tab/list")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRankTabList> getDramaRankTabList(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage);

    /**
     * One drama ranking, selected by rankId.
     */
    @GET("rank/drama/common/detail")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRadioDramaRankList> getRadioDramaRankList(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("rankId") int rankId);

    /**
     * A drama history ranking, chosen by the type query.
     */
    @GET("rank/drama/common/feed/detail")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRadioDramaHistoryRankList> getRadioDramaHistoryRankList(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("type") int type);

    /**
     * A separate tab list under ranking/ rather than rank/, with no tabType filter.
     */
    @GET("ranking/tabList")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRankTabList> getRankTabList(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage);

    /**
     * A paged detail of one ranking. pageNo and pageSize pick the page, and rankId and subRankId
     * pick the list. For example, pageSize 20 and pageNo 1 send pageSize=20&pageNo=1.
     */
    @GET("rank/common/detail")
    @org.jetbrains.annotations.Nullable
    Call<ResponseDataRankCommonDetail> getRankCommonDetail(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("rankId") int rankId, @Query("subRankId") int subRankId);

    /**
     * Takes the same paging and ids as getRankCommonDetail, plus a boxed feedingRankType. When
     * that is null, Retrofit leaves the query parameter out entirely.
     */
    @GET("rank/history/common/detail")
    @org.jetbrains.annotations.Nullable
    Call<ResponseDataRankHistoryCommonDetail> getRankHistoryCommonDetail(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("rankId") int rankId, @Query("subRankId") int subRankId, @Query("feedingRankType") @org.jetbrains.annotations.Nullable Integer feedingRankType);

    /**
     * A form-encoded POST in which state is sent as the text true or false, alongside rankType.
     */
    @FormUrlEncoded
    @POST("user/privilege/rankSwitch/update")
    @org.jetbrains.annotations.Nullable
    Call<ResponseNoData> updateRankSwitch(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Field("state") boolean state, @Field("rankType") int rankType, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);

    /**
     * Gift ranking for one goodId and uid, with type choosing the list.
     */
    @GET("rank/good/list/detail")
    @org.jetbrains.annotations.Nullable
    Call<ResponseGiftRank> getGoodRankList(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("type") int type, @Query("goodId") long goodId, @Query("uid") long uid);

    /**
     * A paged guardian list for one uid. pageNo comes before pageSize here, which is the reverse
     * of getRankCommonDetail, so callers must pass them in this order.
     */
    @GET("fans/group/guardian/list")
    @org.jetbrains.annotations.Nullable
    Call<ResponseGuardRankingList> getGuardianList(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);

    /**
     * Feeding data for one radio drama id.
     */
    @GET("radio/drama/feeding/query")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRadioDramaFeeding> getRadioDramaFeeding(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("radioDramaId") long radioDramaId);

    /**
     * Box office sponsor data for one radio drama id.
     */
    @GET("radio/drama/user/box/office/query")
    @org.jetbrains.annotations.Nullable
    Call<ResponseRadioDramaSponsor> getRadioDramaSponsor(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("radioDramaId") long radioDramaId);

    /**
     * A paged ranking for one room. Unlike most methods here, the header and tag come last, so
     * arguments must follow this order.
     */
    @GET("statistics/getSingleRoomRankList")
    @org.jetbrains.annotations.Nullable
    Call<ResponseGuardRankingList> getSingleRoomRankList(@Query("roomId") long roomId, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);

    /**
     * Same parameters and order as getSingleRoomRankList, but keyed by the anchor's uid.
     */
    @GET("statistics/getAnchorRankList")
    @org.jetbrains.annotations.Nullable
    Call<ResponseGuardRankingList> getAnchorRankList(@Query("uid") long uid, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);

    /**
     * Reads the rank switch setting of one user, given by uid.
     */
    @GET("user/privilege/rankSwitchForUser/query")
    @org.jetbrains.annotations.Nullable
    Call<ResponseUserPrivacySettingSingle> getRankSwitchForUser(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("uid") long uid, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);

    /**
     * Fans group info with its rules for the anchor given by uid.
     */
    @GET("fans/group/anchor/info")
    @org.jetbrains.annotations.Nullable
    Call<ResponseDataFansHostWithRule> getFansHostWithRule(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("uid") long uid, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);

    /**
     * Hot search word ranking, selected by type.
     */
    @GET("hot/search/rank")
    @org.jetbrains.annotations.Nullable
    Call<ResponseHotWordDataBean> getHotSearchRank(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Query("type") int type);

    /**
     * Updates the rank switch for a given uid. Unlike updateRankSwitch, it sends no rankType and
     * attaches no RequestTag.
     */
    @FormUrlEncoded
    @POST("user/privilege/rankSwitchForUser/update")
    @org.jetbrains.annotations.Nullable
    Call<ResponseNoData> updateRankSwitchForUser(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Field("uid") long uid, @Field("state") boolean state);

    @FormUrlEncoded
    @POST("user/attribute/set")
    @org.jetbrains.annotations.Nullable
    Call<ResponseNoData> setUserAttribute(@Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Field("attributeType") int attributeType, @Field("attribute") @org.jetbrains.annotations.NotNull String attribute);

    /**
     * The weekly counterpart of getAnchorRankList, with identical parameters in the same order.
     */
    @GET("statistics/getAnchorWeeklyRankList")
    @org.jetbrains.annotations.Nullable
    Call<ResponseGuardRankingList> getAnchorWeeklyRankList(@Query("uid") long uid, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") @org.jetbrains.annotations.Nullable String requestPage, @Tag @org.jetbrains.annotations.Nullable RequestTag requestTag);
}
