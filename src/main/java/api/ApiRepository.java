/*
 * Wraps five ApiService endpoints behind one lazily created instance. Each method asks api() for
 * the service and builds the Retrofit call from its arguments. It then hands that call, with the
 * callback, to a new ApiCall, starts it with enqueue() and returns the result to the caller.
 */
package api;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;
import com.solrino.response.ResponseClientUpdate;
import com.solrino.response.ResponseConfigurationSub;
import com.solrino.response.ResponseOfficalMessageDetail;
import com.solrino.response.ResponsePiaPraiseMessage;

/**
 * Singleton over ApiService for the app's version check and its sub configuration, and the message
 * pages' lists (official messages, the inbox's comments and likes). Each method builds the call and
 * starts it with the callback.
 */
public class ApiRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ApiRepository instance;

    private ApiService service;

    private ApiRepository() {
    }

    /**
     * Checks once without the lock and again inside it, so only the first callers contend and just
     * one instance is built.
     */
    public static ApiRepository getInstance() {
        if (instance == null) {
            synchronized (ApiRepository.class) {
                if (instance == null) {
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the Retrofit service through HttpClientManager on the first request and keeps it for
     * all later ones.
     */
    private ApiService api() {
        if (service == null) {
            service = HttpClientManager.createService(ApiService.class);
        }
        return service;
    }

    public ApiCall<ResponseClientUpdate> checkClientUpdate(int isAutoUpdate, int clientVersion, String clientType,
                                                           String pageName, HomeBgAdapter<ResponseClientUpdate> callback) {
        return new ApiCall<>(api().checkVersionUpdate(isAutoUpdate, clientVersion, clientType, pageName), callback).enqueue();
    }

    public ApiCall<ResponseConfigurationSub> queryConfigurationSub(int clientVersion, String pageName,
                                                                   HomeBgAdapter<ResponseConfigurationSub> callback) {
        return new ApiCall<>(api().getConfigurationSub(clientVersion, pageName), callback).enqueue();
    }

    /**
     * One page of the official messages of sender sendUid sent before requestTime.
     */
    public ApiCall<ResponseOfficalMessageDetail> getOfficalMessageDetail(long sendUid, long requestTime, int pageNo,
                                                                         int pageSize, String pageName,
                                                                         HomeBgAdapter<ResponseOfficalMessageDetail> callback) {
        // The arguments are sent in the order the endpoint takes them: sender, time bound, page
        // number, page size, then page name.
        return new ApiCall<>(api().getOfficialMessageDetail(sendUid, requestTime, pageNo, pageSize, pageName), callback).enqueue();
    }

    public ApiCall<ResponsePiaPraiseMessage> queryCommentMessages(int pageNo, int pageSize, String pageName,
                                                                  HomeBgAdapter<ResponsePiaPraiseMessage> callback) {
        return new ApiCall<>(api().getCommentMessageList(pageNo, pageSize, pageName), callback).enqueue();
    }

    public ApiCall<ResponsePiaPraiseMessage> queryPraiseMessages(int pageNo, int pageSize, String pageName,
                                                                 HomeBgAdapter<ResponsePiaPraiseMessage> callback) {
        return new ApiCall<>(api().getLikeMessageList(pageNo, pageSize, pageName), callback).enqueue();
    }
}
