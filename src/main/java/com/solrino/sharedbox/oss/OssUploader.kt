/*
 * Uploads one local file to cloud storage in two asynchronous steps. It first asks OssTokenManager
 * for upload credentials for the given type and request page. It then configures the
 * CloudStorageManager instance with them and uploads the file under a key built from the returned
 * path, the date, the account uid and a timestamp. Progress, the remote url and each failure shown
 * here reach the listener, which is read when each callback fires, so set it before calling
 * upload.
 */
package com.solrino.sharedbox.oss

import app.core.ServiceLocator
import app.oss.TransferCallback
import app.time.TimeFormatter
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.oss.CloudStorageManager
import com.solrino.common.oss.OssTokenManager
import logging.Logger2
import upload.response.UploadInfoResponse
import java.io.File

/**
 * Uploads one local file at a time to the cloud storage: it fetches the upload credentials for the
 * given type, then uploads the file under the bucket's path, and reports progress, the remote url
 * or the failure to its listener.
 */
class OssUploader {

    interface OssUploadListener {
        fun onProgress(currentSize: Long, totalSize: Long)

        fun onSuccess(ossUrl: String?)

        fun onFailed(message: String?)
    }

    /**
     * Read through listener?. at each report, so replacing or clearing it during an upload
     * redirects or drops the later reports.
     */
    private var listener: OssUploadListener? = null
    /**
     * Passed as is to the credentials request; null is allowed.
     */
    private var requestPage: String? = null

    fun setUploadListener(listener: OssUploadListener?) {
        this.listener = listener
    }

    fun setRequestPage(requestPage: String?) {
        this.requestPage = requestPage
    }

    /**
     * Returns at once, and results arrive later through the listener. A null, empty or nonexistent
     * path fails synchronously, before any request is made.
     */
    fun upload(localPath: String?, type: Int) {
        if (localPath.isNullOrEmpty() || !File(localPath).exists()) {
            listener?.onFailed("local file not exist: $localPath")
            return
        }
        OssTokenManager.instance.requestCredentials(type, requestPage, object : BaseResponseObserver<UploadInfoResponse>() {
            override fun onSuccess(response: UploadInfoResponse?) {
                val info = response?.data
                if (info == null) {
                    listener?.onFailed("query oss config failure, no data")
                    return
                }
                // The instance from getInstance is reconfigured with fresh params on every
                // credentials response that has data.
                val client = CloudStorageManager.getInstance()
                client.setParams(
                    CloudStorageManager.StorageParams.Builder()
                        .setAppId(info.ctxd)
                        .setEndpoint(info.ctxs)
                        .setRegion(info.ctx)
                        .setBucket(info.ctep)
                        .setProvider(info.provider)
                        .setToken(info.region)
                        .build()
                )
                val timestamp = System.currentTimeMillis()
                // The text after the last dot, or jpg when there is no dot: /x/photo.png gives
                // png.
                val suffix = localPath.substringAfterLast('.', "jpg")
                // Example: filePath uploads, formatted date D, uid 42 and timestamp 1700 give
                // uploads/D/42_1700.png, so the millisecond timestamp varies the key between
                // uploads by one account.
                val objectKey = info.filePath + File.separator + TimeFormatter.formatDate(timestamp) + File.separator +
                    ServiceLocator.getInstance().getAccountService().getAccount()?.uid + "_" + timestamp + "." + suffix
                client.uploadFile(info.bucketName, objectKey, localPath, object : TransferCallback() {
                    override fun onProgress(currentSize: Long, totalSize: Long) {
                        listener?.onProgress(currentSize, totalSize)
                    }

                    override fun onSuccess(objectUrl: String?, objectKey: String?) {
                        Logger2.log(TAG, "upload onSuccess ossUrl = $objectUrl")
                        // Hands on the url the storage client returned, which may be null.
                        listener?.onSuccess(objectUrl)
                    }

                    override fun onFailure(e: Exception?, objectKey: String?, filePath: String?) {
                        // The exception's message, or null when there is no exception or message.
                        listener?.onFailed(e?.message)
                    }
                })
            }

            // The credentials request failed, so no upload is attempted.
            override fun onErrorResult(throwable: Throwable) {
                listener?.onFailed("query oss config failure, error:" + throwable.message)
            }
        })
    }

    companion object {
        private const val TAG = "OssUploader"
    }
}
