/*
 * Retrofit declarations for two book-list requests, both returning a ResponseBookList. The
 * collection list pages by pageNo and pageSize, while the author's works list pages by a last_id
 * cursor together with offset and page_size. Every argument is nullable, and Retrofit leaves out
 * any query parameter or header whose value is null, so callers can omit any of them.
 */
package com.solrino.person.personal.center.theme.net;

import com.solrino.response.ResponseBookList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface BookListApi {
    /**
     * 获取收藏书籍列表
     *
     * @param requestPage 统计页面
     * @param uid 用户id
     * @return Call
     */
    @GET("collect/list")
    @org.jetbrains.annotations.NotNull
    Call<ResponseBookList> getCollectList(@org.jetbrains.annotations.Nullable @Header("request-page") String requestPage, @org.jetbrains.annotations.Nullable @Query("uid") Long uid,
                                          @org.jetbrains.annotations.Nullable @Query("pageSize") Integer pageSize, @org.jetbrains.annotations.Nullable @Query("pageNo") Integer pageNo);

    /**
     * 获取作家书籍作品列表
     *
     * @param requestPage 统计页面
     * @return BookList
     */
    @GET("novel_library/getAuthorNovelList")
    @org.jetbrains.annotations.NotNull
    Call<ResponseBookList> getAuthorNovelList(@org.jetbrains.annotations.Nullable @Header("request-page") String requestPage, @org.jetbrains.annotations.Nullable @Query("author_id") Long authorId,
                                              @org.jetbrains.annotations.Nullable @Query("page_size") Integer pageSize, @org.jetbrains.annotations.Nullable @Query("last_id") String lastId,
                                              @org.jetbrains.annotations.Nullable @Query("offset") Integer offset);
}
