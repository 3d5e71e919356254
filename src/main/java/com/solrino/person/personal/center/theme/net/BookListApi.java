package com.solrino.person.personal.center.theme.net;

import com.solrino.response.ResponseBookList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The two lists page differently. Collections use pageNo and pageSize. Author works use page_size,
 * last_id and offset in snake case. Null boxed values are left out of the query.
 */
public interface BookListApi {
    /**
     * 获取收藏书籍列表
     *
     * @param requestPage 统计页面
     * @param uid 用户id
     * @return Call
     */
    @GET("collect/list")
    @oj.d_2
    Call<ResponseBookList> getCollectList(@oj.e_2 @Header("request-page") String requestPage, @oj.e_2 @Query("uid") Long uid,
                                          @oj.e_2 @Query("pageSize") Integer pageSize, @oj.e_2 @Query("pageNo") Integer pageNo);

    /**
     * 获取作家书籍作品列表
     *
     * @param requestPage 统计页面
     * @return BookList
     */
    @GET("novel_library/getAuthorNovelList")
    @oj.d_2
    Call<ResponseBookList> getAuthorNovelList(@oj.e_2 @Header("request-page") String requestPage, @oj.e_2 @Query("author_id") Long authorId,
                                              @oj.e_2 @Query("page_size") Integer pageSize, @oj.e_2 @Query("last_id") String lastId,
                                              @oj.e_2 @Query("offset") Integer offset);
}
