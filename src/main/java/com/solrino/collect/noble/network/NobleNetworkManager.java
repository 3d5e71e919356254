/*
 * A lazily built singleton that turns NobleApi calls into ApiCall objects. Each public method
 * builds the Retrofit Call from its arguments and wraps it with the caller's observer. It then
 * returns whatever ApiCall.execute returns. The NobleApi service is created on first use through
 * HttpClientManager and reused after that.
 */
package com.solrino.collect.noble.network;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.HttpClientManager;
import com.solrino.response.ResponseNobleOpenedInfo;
import com.solrino.response.ResponseOrder;

import retrofit2.Call;

public class NobleNetworkManager {

    private static NobleNetworkManager instance;
    private static final Object lock = new Object();

    /**
     * Double-checked: the lock is taken only while instance is still null. The second check stops
     * a thread that waited on the lock from building another object.
     */
    public static NobleNetworkManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NobleNetworkManager();
                }
            }
        }
        return instance;
    }

    private NobleApi api;

    /**
     * The service is built on first request rather than in the constructor, so getInstance alone
     * never calls HttpClientManager.
     */
    private NobleApi getApi() {
        if (api == null) {
            api = HttpClientManager.createService(NobleApi.class);
        }
        return api;
    }

    private NobleNetworkManager() {
    }

    /**
     * The observer is handed to ApiCall together with the call, so results come back through it
     * and not through the return value.
     */
    public ApiCall<ResponseOrder> createOrder(long goodsId, int orderType, long roomId, String requestPage, BaseResponseObserver<ResponseOrder> callback) {
        Call<ResponseOrder> call = getApi().createOrder(goodsId, orderType, roomId, requestPage);
        ApiCall<ResponseOrder> apiCall = new ApiCall<>(call, callback);
        return apiCall.execute();
    }

    public ApiCall<ResponseNobleOpenedInfo> queryNobleOpenedInfo(long nobleId, String requestPage, BaseResponseObserver<ResponseNobleOpenedInfo> callback) {
        Call<ResponseNobleOpenedInfo> call = getApi().queryNobleOpenedInfo(nobleId, requestPage);
        ApiCall<ResponseNobleOpenedInfo> apiCall = new ApiCall<>(call, callback);
        return apiCall.execute();
    }
}
