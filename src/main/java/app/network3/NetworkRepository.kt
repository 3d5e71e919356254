/*
 * Gives a lazily created singleton that sends detail and feed requests through a NetworkService
 * built on first use. Each request method wraps the service call and the caller's observer in an
 * ApiCall, enqueues it and returns that ApiCall.
 */
package app.network3

import app.network3.model.DetailResp
import app.network3.model.FeedResp
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager

class NetworkRepository {

    companion object {
        val instance: NetworkRepository
            get() = lazyInstance.value

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkRepository.createInstance()
        }

        private fun createInstance(): NetworkRepository = NetworkRepository()
    }

    private var service: NetworkService? = null

    fun fetchDetail(
        id: String?,
        callback: BaseResponseObserver<DetailResp>
    ): ApiCall<DetailResp> {
        // Because of the safe call, ApiCall receives null as its request whenever getService()
        // yields null.
        return ApiCall(
            getService()?.fetchDetail(id = id),
            callback
        ).enqueue()
    }

    fun queryFeed(
        pageName: String?,
        lastId: Long?,
        offset: Long?,
        pageSize: Int?,
        keyword: String?,
        callback: BaseResponseObserver<FeedResp>
    ): ApiCall<FeedResp> {
        return ApiCall(
            getService()?.queryFeed(pageName, lastId, offset, pageSize, keyword),
            callback
        ).enqueue()
    }

    /**
     * The service is built only while the field is null and is then returned from the field, so
     * later calls reuse the same service.
     */
    private fun getService() = service.let {
        if (it == null) {
            service = HttpClientManager.createSecondaryService(NetworkService::class.java)
        }
        return@let service
    }
}
