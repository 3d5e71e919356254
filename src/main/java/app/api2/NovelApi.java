/*
 * Declares novel endpoints as Retrofit calls: Retrofit builds each request from the method's
 * annotations and returns a Call that sends nothing until it is executed or enqueued. GET methods
 * put their arguments in the query string, @FormUrlEncoded POSTs send them as form fields, and
 * most methods take the request-page header value first. Retrofit drops any header, query
 * parameter or field whose value is null. Boxed Long or Integer arguments are therefore optional,
 * while primitive long and int ones are always sent. Some paths appear twice with different
 * argument sets.
 */
package app.api2;

import com.solrino.base.network.ResponseNoData;
import com.solrino.read.network.data.DataReadEventList;
import com.solrino.response.ResponseBookList;
import com.solrino.response.ResponsePersonShareContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.api.model.BookChapterResponse;
import app.api.model.BookResponse;
import app.api.model.CategoryGroupListResponse;
import app.api.model.ChapterContentsResponse;
import app.api.model.ChapterListResponse;
import app.api.model.ProtocolInfoResponse;
import app.api.model.RankBookListResponse;
import app.api.model.RankTabListResponse;
import app.api.model.SubscribeChapterResponse;
import app.api.model.SubscriptionsBatchResponse;
import app.api.model.YouthChapterPayButtonResponse;
import app.homepage.response.BookAutoUnlockResp;
import app.homepage.response.BookLabelConfigResp;
import upload.response.UploadInfoResponse;

public interface NovelApi {
    @Nullable
    @GET("novel/share")
    Call<ResponsePersonShareContent> getNovelShareContent(@Header("request-page") @Nullable String requestPage, @Query("novelId") @Nullable Long novelId, @Query("chapterId") @Nullable Long chapterId);

    @Nullable
    @POST("clipoint/collector")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseNoData> uploadReadEvents(@Body @Nullable DataReadEventList dataReadEventList);

    /**
     * Paging keys here are camelCase pageSize and pageNo, unlike the page_size, last_id and offset
     * used further down; each query key is sent exactly as written.
     */
    @Nullable
    @GET("ranking/tab/novel/info")
    Call<RankBookListResponse> getRankingNovelInfo(@Header("request-page") @Nullable String requestPage, @Query("id") @Nullable Long id, @Query("pageSize") @Nullable Long pageSize, @Query("pageNo") @Nullable Long pageNo, @Query("isHomePage") @Nullable Integer isHomePage);

    /**
     * novel_id, type, is_subscribe and is_preload are primitives, so they always appear;
     * chapter_id, uid and from_page appear only when non-null. With novelId 7 and a null
     * chapterId, the URL carries novel_id=7 and no chapter_id at all.
     */
    @Nullable
    @GET("novel_library/getChapterContent")
    Call<BookChapterResponse> getChapterContent(@Header("request-page") @Nullable String requestPage, @Query("novel_id") long novelId, @Query("chapter_id") @Nullable Long chapterId, @Query("uid") @Nullable Long uid, @Query("type") int type, @Query("from_page") @Nullable Integer fromPage, @Query("is_subscribe") int isSubscribe, @Query("is_preload") int isPreload);

    @Nullable
    @GET("recommend/ranking/tabList")
    Call<RankTabListResponse> getRecommendRankTabs(@Header("request-page") @Nullable String requestPage);

    @Nullable
    @GET("protocol/conf")
    Call<ProtocolInfoResponse> getProtocolConf(@Header("request-page") @Nullable String requestPage, @Query("type") int type);

    @Nullable
    @GET("novel_library/batchSubscriptionsConf")
    Call<SubscriptionsBatchResponse> getBatchSubscriptionsConf(@Header("request-page") @Nullable String requestPage, @Query("novel_id") @Nullable Long novelId);

    /**
     * ids goes out as one novelChapterIds value. This interface neither joins nor splits it, so
     * the caller builds the whole string; size is always sent.
     */
    @Nullable
    @GET("novel_library/batchChapterContents")
    Call<ChapterContentsResponse> getBatchChapterContents(@Header("request-page") @Nullable String requestPage, @Query("novelChapterIds") @NotNull String ids, @Query("size") int size);

    @Nullable
    @GET("search/condition/list")
    Call<BookLabelConfigResp> getSearchConditionList(@Header("request-page") @Nullable String requestPage, @Query("category_tag_id") @Nullable Integer categoryTagId);

    @Nullable
    @GET("novel_library/getCategoryGroupList")
    Call<CategoryGroupListResponse> getCategoryGroupList(@Header("request-page") @Nullable String requestPage);

    /**
     * No request-page header is sent. If novelId is null its only field is dropped and the form
     * body has no fields at all.
     */
    @Nullable
    @FormUrlEncoded
    @POST("novel/report/read")
    Call<ResponseNoData> reportNovelRead(@Field("novelId") @Nullable String novelId);

    /**
     * Shares the pay/purchaseNovel path with purchaseNovelNextChapter. This variant adds the
     * request-page header, omits chapter_id when it is null, takes novel_settle_id as an int and
     * decodes the reply as ResponseNoData.
     */
    @Nullable
    @FormUrlEncoded
    @POST("pay/purchaseNovel")
    Call<ResponseNoData> purchaseNovelChapter(@Header("request-page") @Nullable String requestPage, @Field("novel_id") long novelId, @Field("chapter_id") @Nullable Long chapterId, @Field("novel_settle_id") int novelSettleId, @Field("type") int type);

    /**
     * Every field is a primitive, so all five, subscribe_next_chapter included, are always posted;
     * the reply is decoded as SubscribeChapterResponse instead.
     */
    @Nullable
    @FormUrlEncoded
    @POST("pay/purchaseNovel")
    Call<SubscribeChapterResponse> purchaseNovelNextChapter(@Field("chapter_id") long chapterId, @Field("novel_id") long novelId, @Field("novel_settle_id") long novelSettleId, @Field("type") int type, @Field("subscribe_next_chapter") int subscribeNextChapter);

    /**
     * Same endpoint as updateChapterSubscriptionById. Here a null novelId leaves novel_id out of
     * the form, while the ById variant always sends it because its parameter is a primitive long.
     */
    @Nullable
    @FormUrlEncoded
    @POST("user/set/chapterUpdateSub")
    Call<ResponseNoData> updateChapterSubscription(@Header("request-page") @Nullable String requestPage, @Field("novel_id") @Nullable Long novelId, @Field("type") int type);

    @Nullable
    @FormUrlEncoded
    @POST("user/set/chapterUpdateSub")
    Call<ResponseNoData> updateChapterSubscriptionById(@Header("request-page") @Nullable String requestPage, @Field("novel_id") long novelId, @Field("type") int type);

    @Nullable
    @FormUrlEncoded
    @POST("conf/novelAutoSubAction")
    Call<ResponseNoData> updateNovelAutoSubAction(@Header("request-page") @Nullable String requestPage, @Field("novel_id") long novelId, @Field("type") int type);

    @Nullable
    @GET("novel_library/getNovelInfo")
    Call<BookResponse> getNovelInfo(@Header("request-page") @Nullable String requestPage, @Query("novel_id") @Nullable Long novelId);

    @Nullable
    @FormUrlEncoded
    @POST("novel_library/addReadChapterRecord")
    Call<ResponseNoData> addReadChapterRecord(@Header("request-page") @Nullable String requestPage, @Field("novel_id") long novelId, @Field("chapter_id") long chapterId);

    /**
     * The header argument comes second here, which Retrofit allows because it binds by annotation,
     * not by position; a null type leaves the form empty.
     */
    @NotNull
    @FormUrlEncoded
    @POST("upload/token")
    Call<UploadInfoResponse> getUploadToken(@Field("type") @Nullable Integer type, @Header("request-page") @Nullable String requestPage);

    @Nullable
    @GET("novel_library/getChapterPrice")
    Call<BookChapterResponse> getChapterPrice(@Header("request-page") @Nullable String requestPage, @Query("novel_id") @Nullable Long novelId, @Query("chapter_ids") @Nullable String chapterIds);

    /**
     * Same path as getChapterListById. With lastId, offset and pageSize all null, those three drop
     * out and the request equals getChapterListById(requestPage, novelId).
     */
    @Nullable
    @GET("novel_library/getChapterList")
    Call<ChapterListResponse> getChapterListPaged(@Header("request-page") @Nullable String requestPage, @Query("novel_id") @Nullable Long novelId, @Query("lastId") @Nullable String lastId, @Query("offset") @Nullable Long offset, @Query("pageSize") @Nullable Integer pageSize);

    @Nullable
    @GET("recommend/firstPage/desc/list")
    Call<ResponseBookList> getRecommendFirstPageList(@Query("recommend_id") @Nullable Integer recommendId, @Query("page") @Nullable Integer page, @Query("pageSize") @Nullable Integer pageSize);

    /**
     * Takes the same page_size, last_id and offset arguments as getAutoSubscribeList and decodes
     * into the same BookAutoUnlockResp; only the path differs.
     */
    @Nullable
    @GET("user/novelUpdateSubList")
    Call<BookAutoUnlockResp> getNovelUpdateSubList(@Header("request-page") @Nullable String requestPage, @Query("page_size") @Nullable Integer pageSize, @Query("last_id") @Nullable Integer lastId, @Query("offset") @Nullable Integer offset);

    @Nullable
    @GET("novel_library/getChapterPaybutton")
    Call<YouthChapterPayButtonResponse> getChapterPayButton(@Header("request-page") @Nullable String requestPage, @Query("chapter_id") long chapterId);

    @Nullable
    @GET("user/novelAutoSubList")
    Call<BookAutoUnlockResp> getAutoSubscribeList(@Header("request-page") @Nullable String requestPage, @Query("page_size") @Nullable Integer pageSize, @Query("last_id") @Nullable Integer lastId, @Query("offset") @Nullable Integer offset);

    @Nullable
    @GET("novel_library/getChapterList")
    Call<ChapterListResponse> getChapterListById(@Header("request-page") @Nullable String requestPage, @Query("novel_id") @Nullable Long novelId);

    /**
     * 获取作者的小说列表
     */
    @Nullable
    @GET("novel_library/getAuthorNovelList")
    Call<ResponseBookList> getAuthorNovels(@Header("request-page") @Nullable String requestPage,
                                           @Query("author_id") @Nullable Long author,
                                           @Query("page_size") @Nullable Integer size,
                                           @Query("last_id") @Nullable String lastId,
                                           @Query("offset") @Nullable Integer offset);

    /**
     * type is the only primitive and is always posted; uid and novel_id are omitted when null.
     */
    @Nullable
    @FormUrlEncoded
    @POST("collect/user/joinorcancel")
    Call<ResponseNoData> joinOrCancelCollect(@Header("request-page") @Nullable String requestPage, @Field("uid") @Nullable Long uid, @Field("novel_id") @Nullable Long novelId, @Field("type") int type);

}
