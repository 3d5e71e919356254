/*
 * Client for the decoration and suit HTTP endpoints. Each request method asks the DecorApi2
 * service for the matching call, wraps it with the caller's observer in an ApiCall, starts it with
 * call() and returns that ApiCall. The service comes from HttpClientManager.createService on first
 * use and is then reused by the instance. getInstance hands out one shared instance that is
 * created lazily under a lock.
 */
package app.decor.api

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.response.ResponseDecorCenterList
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUseDecorationResult
import decor.BackgroundDetailResponse
import decor.CommonDetailResponse
import decor.TabListResponse
import request.RequestTag

class DecorApi {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first requests still create the
     * service only once per instance.
     */
    private val serviceLazy = lazy { createService() }

    private fun getService(): DecorApi2 = serviceLazy.value

    companion object {
        private val instanceLazy: Lazy<DecorApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createService() = HttpClientManager.createService(DecorApi2::class.java)

        private fun createInstance(): DecorApi = DecorApi()

        @JvmStatic
        fun getInstance(): DecorApi = instanceLazy.value
    }

    fun requestBackgroundList(token: String?, id: Long?,
                              tag: RequestTag?, observer: BaseResponseObserver<BackgroundDetailResponse?>?): ApiCall<BackgroundDetailResponse?> {
        return ApiCall(getService().fetchBackgroundDetail(token, id, tag), observer).call()
    }

    fun requestDecorCenterList(token: String?, type: Int?,
                               tag: RequestTag?, observer: BaseResponseObserver<ResponseDecorCenterList?>?): ApiCall<ResponseDecorCenterList?> {
        return ApiCall(getService().fetchDecorCenterList(token, type, tag), observer).call()
    }

    /**
     * Despite its name, this requests the tab list (fetchTabList) and delivers a TabListResponse.
     */
    fun requestDecorDetail(token: String?,
                           tag: RequestTag?, observer: BaseResponseObserver<TabListResponse?>?): ApiCall<TabListResponse?> {
        return ApiCall(getService().fetchTabList(token, tag), observer).call()
    }

    /**
     * Sends the decoration type and id to fetchCommonDetail, which yields a CommonDetailResponse.
     */
    fun requestDecorDownload(token: String?, type: Int?, id: Long?,
                             tag: RequestTag?, observer: BaseResponseObserver<CommonDetailResponse?>?): ApiCall<CommonDetailResponse?> {
        return ApiCall(getService().fetchCommonDetail(token, type, id, tag), observer).call()
    }

    /**
     * Unlike the other requests, the two use-decoration calls take no RequestTag; the ids and both
     * type codes are passed to the service as given, nulls included.
     */
    fun requestUseDecor(token: String?, id: Long?,
                        dType: Int?, type: Int?, observer: BaseResponseObserver<ResponseUseDecorationResult?>?): ApiCall<ResponseUseDecorationResult?> {
        return ApiCall(getService().useDecor(token, id, dType, type), observer).call()
    }

    /**
     * Same as requestUseDecor, but it also sends scriptId through useDecorWithSubItem.
     */
    fun requestUseDecorWithId(token: String?, id: Long?,
                              dType: Int?, type: Int?, scriptId: Long?, observer: BaseResponseObserver<ResponseUseDecorationResult?>?): ApiCall<ResponseUseDecorationResult?> {
        return ApiCall(getService().useDecorWithSubItem(token, id, dType, type, scriptId), observer).call()
    }

    /**
     * This fetches the dressed list (fetchDressedList) for the given type rather than sending
     * anything to save.
     */
    fun requestSaveAvatarDecor(token: String?, type: Int?,
                               tag: RequestTag?, observer: BaseResponseObserver<ResponseSaveAvatarDecor?>?): ApiCall<ResponseSaveAvatarDecor?> {
        return ApiCall(getService().fetchDressedList(token, type, tag), observer).call()
    }

    /**
     * The suit response and order types are referenced by fully qualified name because they are
     * not imported.
     */
    fun requestSuitDetail(token: String?, suitId: Long?,
                          tag: RequestTag?, observer: BaseResponseObserver<suit.ResponseSuitDetail?>?): ApiCall<suit.ResponseSuitDetail?> {
        return ApiCall(getService().fetchSuitDetail(token, suitId, tag), observer).call()
    }

    /**
     * Buys the suit with the user's beans; roomId is the live room the mall was opened from, 0
     * when none.
     */
    fun requestBuySuit(token: String?, suitId: Long?, roomId: Long?,
                       tag: RequestTag?, observer: BaseResponseObserver<com.solrino.response.ResponseOrder?>?): ApiCall<com.solrino.response.ResponseOrder?> {
        return ApiCall(getService().buySuit(token, suitId, roomId, tag), observer).call()
    }
}
