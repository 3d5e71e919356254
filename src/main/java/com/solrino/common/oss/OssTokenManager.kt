/*
 * Requests upload credentials from the server through a shared singleton. On first use the
 * TokenService is created from HttpClientManager and cached; each request wraps its call and
 * observer in an ApiCall and enqueues it.
 */
package com.solrino.common.oss

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import upload.response.UploadInfoResponse
import kotlin.jvm.JvmStatic

class OssTokenManager private constructor() {
    companion object {
        @JvmStatic
        val instance: OssTokenManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OssTokenManager()
        }
    }

    private var service: TokenService? = null

    private fun getService(): TokenService? {
        if (service == null) {
            service = HttpClientManager.createService(TokenService::class.java)
        }
        return service
    }

    fun requestCredentials(
        type: Int,
        param: String?,
        responseObserver: BaseResponseObserver<UploadInfoResponse>?
    ): ApiCall<UploadInfoResponse>? {
        // type and param go unchanged to requestUploadInfo, and whatever enqueue returns is handed
        // back to the caller.
        return ApiCall<UploadInfoResponse>(getService()?.requestUploadInfo(type, param), responseObserver).enqueue()
    }
}
