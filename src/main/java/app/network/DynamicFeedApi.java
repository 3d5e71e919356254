/*
 * Retrofit interface for one GET request to the dynamic attention timeline, paged by pageNo and
 * pageSize. Retrofit skips a null header or query value, while the two int parameters are always
 * sent. The returned Call must be executed or enqueued.
 */
package app.network;

import com.solrino.response.ResponseDynamicFeedFlow;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DynamicFeedApi {

    @GET("dynamic/attention/timeline")
    @org.jetbrains.annotations.Nullable
    Call<ResponseDynamicFeedFlow> fetchFeedFlow(@org.jetbrains.annotations.Nullable @Header("request-page") String requestPage,
                                                @org.jetbrains.annotations.Nullable @Query("type") String type,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);
}
