/*
 * Sends play-count reports to the server through a single shared reporter. The service interface
 * is created by HttpClientManager on first use and cached. reportPlayCount wraps the service's
 * reportOfflinePlay call and the caller's callback in an ApiCall and runs it.
 */
package com.solrino.sharedbox.analytics.radio

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.sharedbox.analytics.data.ReportPlayCountEvent

class PlayCountReporter {

    companion object {
        /**
         * SYNCHRONIZED lazy initialization creates one instance even when several threads call
         * getInstance at once.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlayCountReporter()
        }

        fun getInstance(): PlayCountReporter = lazyInstance.value
    }

    private var playCountApi: PlayCountApi? = null

    /**
     * Creates the service on the first call and reuses it afterwards; if creation returns null,
     * the next call tries again.
     */
    private fun getPlayCountService(): PlayCountApi? {
        if (playCountApi == null) {
            playCountApi = HttpClientManager.createService(PlayCountApi::class.java)
        }
        return playCountApi
    }

    /**
     * 播放次数上报
     */
    fun reportPlayCount(
        reqData: ReportPlayCountEvent?,
        requestPage: String,
        callback: BaseResponseObserver<ResponseNoData>?
    ): ApiCall<ResponseNoData>? {
        // The result of execute is returned to the caller, and the callback receives the response.
        return ApiCall(
            getPlayCountService()?.reportOfflinePlay(
                requestPage, reqData
            ), callback
        ).execute()
    }
}
