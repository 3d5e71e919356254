/*
 * Declares Retrofit endpoints for the novel library, recommendations, the user menu, category
 * search, collections and rankings. Each method only builds a Call, and no request goes out until
 * the caller executes or enqueues it. Every endpoint carries the caller's page name in the
 * request-page header.
 */
package api.novel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import app.homepage.response.BookCategoryListResp;
import app.homepage.response.BookCollectionListResp;
import app.homepage.response.BookTagListResp;
import app.homepage.response.RecommendListResp;
import app.homepage.response.UserMenuResp;

import app.api.model.RankBookListResponse;

public interface NovelApi {
    @GET("novel_library/tagList")
    Call<BookTagListResp> getTagList(
        @Header("request-page") String requestPage,
        @Query("lastId") String lastId,
        @Query("offset") int offset);

    @GET("novel_library/categoryList")
    Call<BookCategoryListResp> getCategoryList(
        @Header("request-page") String requestPage,
        @Query("type") int type);

    /**
     * offset is a boxed Long here, and Retrofit leaves a null query value out of the URL. The
     * primitive pageSize is always sent.
     */
    @GET("recommend/partition/list")
    Call<RecommendListResp> getRecommendPartitions(
        @Header("request-page") String requestPage,
        @Query("lastId") String lastId,
        @Query("offset") Long offset,
        @Query("pageSize") int pageSize);

    @GET("user/menu")
    Call<UserMenuResp> getUserMenu(
        @Header("request-page") String requestPage);

    /**
     * Every filter is boxed or a String, so any null argument is dropped from the query and
     * callers can pass only the filters they use.
     */
    @GET("search/category/list")
    Call<BookCollectionListResp> searchCategories(
        @Header("request-page") String requestPage,
        @Query("is_serialized") Integer isSerialized,
        @Query("offset") String offset,
        @Query("sortType") Integer sortType,
        @Query("lastId") String lastId,
        @Query("category_tag_id") Long categoryTagId,
        @Query("profit_type") Integer profitType,
        @Query("word_nums_type") Integer wordNumsType);

    @GET("collect/list")
    Call<BookCollectionListResp> getCollectList(
        @Header("request-page") String requestPage,
        @Query("uid") Long uid,
        @Query("pageNo") Integer pageNo,
        @Query("pageSize") Integer pageSize);

    @GET("ranking/tab/novel/info")
    Call<RankBookListResponse> getRankingNovelInfo(
        @Header("request-page") String requestPage,
        @Query("id") Long rankId,
        @Query("isHomePage") Integer isHomePage);
}
