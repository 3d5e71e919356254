/*
 * Adapts Amazon S3 to the app's OssStorage interface and registers it as a router provider.
 * configPublicParams stores the parameters and builds, once, an AmazonS3Client and a
 * TransferUtility on top of it. Transfers need that call first; until then the methods report
 * failure instead of reaching S3. The sync methods call the client on the calling thread and
 * return a StoredResult coded 200 or 0. The async methods hand work to the TransferUtility and
 * forward its listener events to a TransferCallback. Uploads in flight are kept in downloadTasks
 * by object key so cancelUpload can find them.
 */
package com.solrino.collect.third.stored

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.model.PutObjectRequest
import com.solrino.router.ali.IUxProvider

import app.oss.OssStorage
import app.oss.StoredResult
import app.oss.TransferCallback
import app.shared.AppContextHolder
import com.solrino.common.oss.CloudStorageManager

import logging.Logger2

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

@Route(path = "/sharedbox/S3")
class S3Storage : IUxProvider, OssStorage {

    /**
     * Built together with s3Client in initClient and null until configPublicParams runs; every
     * async method checks it before starting a transfer.
     */
    private var transferUtility: TransferUtility? = null

    /**
     * Used directly by the sync methods and shared with transferUtility, which is built on it.
     */
    private var s3Client: com.amazonaws.services.s3.AmazonS3Client? = null
    private val logTag = "S3Storage"
    /**
     * Observers of uploads started by asyncUploadFile, keyed by object key; entries are removed
     * when an upload completes, fails or errors, and a second upload to the same key replaces the
     * first entry.
     */
    private val downloadTasks = ConcurrentHashMap<String, TransferObserver>()

    /**
     * Set only by configPublicParams; reading it before then throws
     * UninitializedPropertyAccessException, which is why initClient is only called from there.
     */
    private lateinit var mParams: CloudStorageManager.StorageParams

    /**
     * Runs its body only while transferUtility is null, so a later configPublicParams swaps
     * mParams but keeps the first client, region and configuration.
     */
    private fun initClient() {
        if (transferUtility == null) {
            // Each getter reads mParams when the SDK asks for it, so credential values follow the
            // latest configPublicParams even though the client is not rebuilt.
            val credentialsProvider = object : AWSSessionCredentials {
                override fun getAWSAccessKeyId(): String {
                    Logger2.logWithTag(logTag, "getAWSAccessKeyId")
                    return mParams.appId.orEmpty()
                }

                override fun getAWSSecretKey(): String {
                    Logger2.logWithTag(logTag, "getAWSAccessKeyId")
                    return mParams.endpoint.orEmpty()
                }

                override fun getSessionToken(): String {
                    Logger2.logWithTag(logTag, "getSessionToken")
                    return mParams.region.orEmpty()
                }
            }
            val configuration = ClientConfiguration()
            // Forces the signer registered as S3SignerType instead of the one the SDK would choose
            // for the region.
            configuration.setSignerOverride("S3SignerType")

            // Falls back to US_EAST_1 when mParams.token is null or empty; otherwise the token is
            // looked up as a region name.
            var region = com.amazonaws.regions.Region.getRegion(Regions.US_EAST_1)
            if (!mParams.token.isNullOrEmpty()) {
                val f = com.amazonaws.regions.Region.getRegion(Regions.fromName(mParams.token))
                if (f != null) region = f
            }
            s3Client = com.amazonaws.services.s3.AmazonS3Client(credentialsProvider, region, configuration)
            // Creates the SDK's network-loss handler with the application context before the
            // TransferUtility is built.
            TransferNetworkLossHandler.getInstance(AppContextHolder.getInstance().context)

            transferUtility = TransferUtility.builder()
                .context(AppContextHolder.getInstance().context)
                .s3Client(s3Client).build()
        }
    }

    fun getDownloadTasks(): ConcurrentHashMap<String, TransferObserver> {
        return downloadTasks
    }

    fun getTag(): String {
        return logTag
    }

    /**
     * Nothing happens here; client setup is done by configPublicParams instead.
     */
    override fun init(context: Context?) {
    }

    @Throws(FileNotFoundException::class)
    override fun syncDownloadFile(bucketName: String, objectKey: String, filePath: String): StoredResult {
        Logger2.logWithTag(logTag, "syncDownloadFile")
        var success = false
        var msg: String = ""
        if (s3Client != null) {
            val s3Object = s3Client!!.getObject(bucketName, objectKey)
            // use closes the S3 content stream whether or not the copy succeeds.
            s3Object.getObjectContent().use { content ->
                val localFile = File(filePath)
                val outputStream = FileOutputStream(localFile)
                success = try {
                    content.copyTo(outputStream)
                    outputStream.flush()
                    outputStream.close()
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                } finally {
                    outputStream.close()
                }
            }
        } else {
            msg = "mS3Client is null"
        }
        // Code 200 on success, 0 otherwise; msg is only filled when the client is missing.
        return StoredResult(if (success) 200 else 0, objectKey, msg)
    }

    override fun asyncDownloadFile(
        bucketName: String,
        objectKey: String,
        filePath: String,
        callback: TransferCallback?
    ) {
        Logger2.logWithTag(logTag, "asyncDownloadFile")
        if (transferUtility != null) {
            // The download starts at once; this observer is not put into downloadTasks, so
            // cancelUpload cannot look it up.
            val observer: TransferObserver = transferUtility!!.download(bucketName, objectKey, File(filePath))
            observer.setTransferListener(object : com.amazonaws.mobileconnectors.s3.transferutility.TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    Logger2.logWithTag(logTag, "onStateChanged: $state,objectKey: $objectKey")
                    // Only COMPLETED and FAILED reach the callback; other states, such as paused
                    // or canceled, are logged and dropped.
                    when (state) {
                        TransferState.COMPLETED -> {
                            callback?.onSuccess(objectKey, filePath)
                        }
                        TransferState.FAILED -> {
                            callback?.onFailure(Exception("download failed"), objectKey, filePath)
                        }
                        else -> {
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    Logger2.logWithTag(logTag, "onProgressChanged: $bytesCurrent $bytesTotal")
                    callback?.onProgress(bytesCurrent, bytesTotal)
                }

                override fun onError(id: Int, ex: Exception) {
                    Logger2.logWithTag(logTag, "onError:${ex.message}, objectKey: $objectKey")
                    // Forwards the SDK's own exception, unlike the FAILED branch, which sends a
                    // generic one.
                    callback?.onFailure(ex, objectKey, filePath)
                }
            })
        } else {
            // Reports through the callback rather than throwing when configPublicParams has not
            // run.
            callback?.onFailure(Exception("mUtility is null"), objectKey, filePath)
        }
    }

    override fun configPublicParams(params: CloudStorageManager.StorageParams) {
        // Must be called before any transfer: it stores the params the credential getters read and
        // triggers the one-time client setup.
        this.mParams = params
        initClient()
    }

    override fun cancelUpload(objectKey: String) {
        // Looks up the observer that asyncUploadFile stored for this key and cancels its transfer
        // id through the utility.
        val observer: TransferObserver? = downloadTasks.get(objectKey)
        val id: Int = observer?.getId() ?: 0
        transferUtility?.cancel(id)
    }

    /**
     * Same contract as syncDownloadFile, blocking and returning 200 or 0, but here any putObject
     * exception is caught and its message, or an empty string, goes into the result.
     */
    override fun syncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String): StoredResult {
        Logger2.logWithTag(logTag, "asyncUploadFile")
        var success = false
        var msg = ""
        if (s3Client != null) {
            try {
                s3Client!!.putObject(PutObjectRequest(bucketName, objectKey, File(uploadFilePath)))
                success = true
            } catch (e: Exception) {
                msg = e.message ?: ""
                e.printStackTrace()
            }
        } else {
            msg = "mS3Client is null"
        }
        return StoredResult(if (success) 200 else 0, objectKey, msg)
    }

    override fun asyncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String, callback: TransferCallback?) {
        Logger2.logWithTag(logTag, "asyncUploadFile")
        if (transferUtility != null) {
            val observer: TransferObserver = transferUtility!!.upload(bucketName, objectKey, File(uploadFilePath))
            // Stored before the listener is set, so cancelUpload can reach the transfer as soon as
            // it is queued.
            downloadTasks.put(objectKey, observer)
            observer.setTransferListener(object : com.amazonaws.mobileconnectors.s3.transferutility.TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    Logger2.logWithTag(logTag, "onStateChanged: $state,objectKey: $objectKey")
                    // Each terminal branch calls the callback first and then drops the key from
                    // downloadTasks.
                    when (state) {
                        TransferState.COMPLETED -> {
                            callback?.onSuccess(objectKey, uploadFilePath)
                            downloadTasks.remove(objectKey)
                        }
                        TransferState.FAILED -> {
                            callback?.onFailure(Exception("download failed"), objectKey, uploadFilePath)
                            downloadTasks.remove(objectKey)
                        }
                        else -> {
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    Logger2.logWithTag(logTag, "onProgressChanged: $bytesCurrent $bytesTotal")
                    callback?.onProgress(bytesCurrent, bytesTotal)
                }

                override fun onError(id: Int, ex: Exception) {
                    Logger2.logWithTag(logTag, "onError: ${ex.message} objectKey: $objectKey")
                    callback?.onFailure(ex, objectKey, uploadFilePath)
                    downloadTasks.remove(objectKey)
                }
            })
        } else {
            callback?.onFailure(Exception("mUtility is null"), objectKey, uploadFilePath)
        }
    }
}
