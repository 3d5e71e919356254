package app.network;

import com.solrino.response.ResponseDynamicFeedFlow;

import annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DynamicFeedApi {

    /**
     * With Retrofit, a null requestPage or type leaves out that header or query parameter, while
     * pageNo and pageSize are always sent.
     */
    @GET("dynamic/attention/timeline")
    @Nullable
    Call<ResponseDynamicFeedFlow> fetchFeedFlow(@Nullable @Header("request-page") String requestPage,
                                                @Nullable @Query("type") String type,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);
}
