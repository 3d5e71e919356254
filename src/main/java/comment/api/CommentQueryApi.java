/*
 * Retrofit endpoint that fetches comments by root and parent ids, optionally narrowed by a child
 * id and tagged with a page header.
 */
package comment.api;

import com.solrino.response.ResponseCommentInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CommentQueryApi {
    /**
     * Retrofit leaves out a null childId query and a null request-page header.
     */
    @org.jetbrains.annotations.Nullable
    @GET("comment/base/query")
    Call<ResponseCommentInfo> queryComments(@Query("rootId") long rootId, @Query("parentId") long parentId, @org.jetbrains.annotations.Nullable @Query("childId") Long childId, @org.jetbrains.annotations.Nullable @Header("request-page") String requestPage);
}
