/*
 * A singleton wraps the youth-mode content request. Its Retrofit service is built on the first
 * request, and each query is wrapped in an ApiCall that is enqueued at once, so the result reaches
 * the given callback.
 */
package youthapi;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import youthdata.YouthContentResponse;

/**
 * The youth-mode home page's request: the books youth mode may show, page by page.
 */
public class YouthContentApi {

    private static final YouthContentApi INSTANCE = new YouthContentApi();

    private Service service;

    public static YouthContentApi getInstance() {
        return INSTANCE;
    }

    /**
     * Built on the first request rather than when the singleton is created.
     */
    private Service api() {
        if (service == null) {
            service = HttpClientManager.createService(Service.class);
        }
        return service;
    }

    /**
     * Callers pass pageSize before pageNo, but the service takes pageNo first; the call below
     * passes them in the service's order.
     */
    public ApiCall<YouthContentResponse> queryYouthContent(String pageName, int pageSize, int pageNo,
                                                           HomeBgAdapter<YouthContentResponse> callback) {
        return new ApiCall<>(api().getContentList(pageName, pageNo, pageSize), callback).enqueue();
    }

    interface Service {
        @GET("user/youth/mode/content/list")
        Call<YouthContentResponse> getContentList(@Header("request-page") String pageName,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize);
    }
}
