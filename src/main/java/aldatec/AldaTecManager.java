/*
 * Wraps the youth mode endpoints in a lazily built singleton so callers get ApiCall handles
 * instead of raw Retrofit calls. Each public method builds a Call from the shared AldaTecApi
 * service, pairs it with the caller's observer in a new ApiCall, and returns whatever execute()
 * gives back. The Retrofit service is created once, on the first request, and every later request
 * reuses it.
 */
package aldatec;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.HttpClientManager;
import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseYouthAgeConfig;

import retrofit2.Call;

public class AldaTecManager {

    private static AldaTecManager sInstance;
    private static final Object LOCK = new Object();
    private AldaTecApi youthApi;

    private AldaTecManager() {
    }

    /**
     * The instance is constructed at most once, inside LOCK, and the inner check stops a second
     * thread that waited on the lock from building another. The outer check skips locking once the
     * instance exists.
     */
    public static AldaTecManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AldaTecManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Built from HttpClientManager's secondary service on first use, then kept in youthApi for
     * every later request.
     */
    private AldaTecApi getYouthApi() {
        if (youthApi == null) {
            youthApi = HttpClientManager.createSecondaryService(AldaTecApi.class);
        }
        return youthApi;
    }

    public ApiCall<ResponseYouthAgeConfig> getYouthAgeConfig(String requestPage
            , BaseResponseObserver<ResponseYouthAgeConfig> observer) {
        Call call = getYouthApi().queryYouthConfig(requestPage);
        // Each request gets its own ApiCall; nothing from an earlier call is reused except the
        // service.
        ApiCall<ResponseYouthAgeConfig> apiCall = new ApiCall(call, observer);
        return apiCall.execute();
    }

    public ApiCall<ResponseNoData> updateYouthPassword(String requestPage, int status, String pass1, String pass2, BaseResponseObserver<ResponseNoData> observer) {
        // Arguments are passed in AldaTecApi's order, where requestPage comes last.
        Call call = getYouthApi().updateYouthPassword(status, pass1, pass2, requestPage);
        ApiCall<ResponseNoData> apiCall = new ApiCall(call, observer);
        return apiCall.execute();
    }

    public ApiCall<ResponseNoData> verifyPassword(String requestPage, String pass, BaseResponseObserver<ResponseNoData> observer) {
        Call call = getYouthApi().verifyPassword(requestPage, pass);
        ApiCall<ResponseNoData> apiCall = new ApiCall(call, observer);
        return apiCall.execute();
    }
    //setting whether it is Youth_Mode
    public ApiCall<ResponseNoData> updateYouthStatus(String requestPage, long age, int status, BaseResponseObserver<ResponseNoData> observer) {
        // This method takes age before status but forwards status before age, matching the
        // parameter order of AldaTecApi.updateYouthStatus.
        Call call = getYouthApi().updateYouthStatus(requestPage, status, age);
        ApiCall<ResponseNoData> apiCall = new ApiCall(call, observer);
        return apiCall.execute();
    }
}
