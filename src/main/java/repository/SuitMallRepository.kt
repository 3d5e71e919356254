/*
 * Holds one shared repository whose decor service is created on first use. Each request method
 * builds an ApiCall around the service call and starts it.
 */
package repository

import app.decor.api.DecorApi2
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import request.RequestTag
import response.ResponseSuitMallTabList

/**
 * The suit mall's requests, over the decor service.
 */
class SuitMallRepository private constructor() {

    /**
     * The service is built from HttpClientManager on the first request, not when the repository is
     * constructed.
     */
    private val service: DecorApi2 by lazy { HttpClientManager.createService(DecorApi2::class.java) }

    fun getSuitMallTabList(
        requestPage: String?, suitId: Long, tag: RequestTag?,
        observer: BaseResponseObserver<ResponseSuitMallTabList?>?
    ): ApiCall<ResponseSuitMallTabList?> {
        // The ApiCall is returned after call(), so the caller can keep a handle to the started
        // request.
        return ApiCall(service.fetchSuitMallTabList(requestPage, suitId, tag), observer).call()
    }

    companion object {
        /**
         * The synchronized lazy creates the repository once, even if several threads ask for it at
         * the same time.
         */
        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SuitMallRepository() }

        @JvmStatic
        fun getInstance(): SuitMallRepository = shared
    }
}
