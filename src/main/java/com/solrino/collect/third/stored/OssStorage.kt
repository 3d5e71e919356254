/*
 * Provides object storage through the Alibaba OSS SDK, registered as a route, with resumable
 * downloads and uploads in both blocking and callback forms. configPublicParams must run first: it
 * stores the parameters, chooses the endpoint and builds or refreshes the one OSS client that
 * every transfer reads. Until then each transfer reports failure because that client is null.
 * Downloads resume by requesting bytes from the local file's current length onward and appending
 * them, while uploads use the SDK's resumable upload with checkpoint records in a shared record
 * directory; asynchronous uploads are tracked by object key so cancelUpload can stop them.
 */
package com.solrino.collect.third.stored

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.Range
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.solrino.base.utils.file.FileUtils
import com.solrino.base.utils.store.StoragePaths
import com.solrino.common.oss.CloudStorageManager
import com.solrino.common.oss.OssEndpoints
import com.solrino.router.ali.IUxProvider
import logging.Logger2
import app.shared.AppConfig
import app.shared.AppContextHolder

import app.oss.StoredResult
import app.oss.TransferCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

@Route(path = "/sharedbox/OSS")
class OssStorage : IUxProvider, app.oss.OssStorage {
    val tag = "OssStorage"

    private var ossClient: OSS? = null

    /**
     * Endpoint the current client was built with; configPublicParams compares against it to decide
     * whether the client must be rebuilt.
     */
    private var endpoint = OssEndpoints.normalEndPoint

    private lateinit var params: CloudStorageManager.StorageParams

    /**
     * Running asynchronous uploads, one entry per object key; a second upload with the same key
     * replaces the earlier entry, so only the newest task for a key can be cancelled.
     */
    val uploadTasks = ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>>()

    companion object {
        // Relative path, resolved against the storage root directory by recordDirectory.
        val recordDirName = "${AppConfig.baseDirName()}${File.separator}oss_record"
    }


    //region API
    override fun configPublicParams(params: CloudStorageManager.StorageParams) {
        this.params = params
        // A null or blank bucket value falls back to the normal endpoint, so an empty setting
        // never reaches the client.
        val newEnd = params.bucket.takeUnless { it.isNullOrBlank() } ?: OssEndpoints.normalEndPoint
        // 记录旧endpoint,如果不一致,则更换endpoint
        if (newEnd != endpoint) {
           // Clearing the client makes updateCredentials build a fresh one with the new endpoint;
           // an existing client would only get its credential provider swapped and would keep the
           // old endpoint.
           ossClient =null
        }
        endpoint = newEnd
        updateCredentials()
    }

    override fun cancelUpload(objectKey: String) {
        // Finished uploads remove themselves from the map, so cancelling one that is done or
        // unknown returns here without doing anything.
        val task = uploadTasks.remove(objectKey) ?: return
        task.cancel()
    }

    /**
     * Blocking download that returns status 200 on success and 0 on any failure, including a null
     * client, in which case nothing is requested.
     */
    override fun syncDownloadFile(bucketName: String, objectKey: String, filePath: String): StoredResult {
        var result = false
        try {
            val client = ossClient
            if (client != null) {
                val get = GetObjectRequest(bucketName, objectKey)

                // Resume offset: if 1000 bytes already exist locally, the request asks for byte
                // 1000 onward; a missing file is created and the download starts from 0.
                var range = 0L
                val file = File(filePath)
                if (file.exists()) {
                    range = file.length()
                } else {
                    FileUtils.createFile(filePath)
                }
                Logger2.logInfo(tag, "syncDownloadFile range = $range")
                // An end of -1 leaves the range open, so the server sends everything from the
                // offset to the end of the object.
                get.range = Range(range, -1)
                var inputStream: InputStream? = null
                var output: FileOutputStream? = null
                try {
                    val getResult = client.getObject(get)
                    Logger2.logInfo(tag, "syncDownloadFile  Content-Length  = ${getResult.contentLength}")
                    inputStream = getResult.objectContent
                    // Append mode keeps the bytes already on disk, which is why the range starts
                    // at the file length.
                    output = FileOutputStream(file, true)
                    val buffer = ByteArray(2048)
                    var len = 0
                    while (true) {
                        len = inputStream.read(buffer)

                        if (len != -1) {
                            output.write(buffer, 0, len)
                        } else {
                            break
                        }
                    }
                    output.flush()

                    // Set only once the whole stream has been written and flushed; any exception
                    // leaves it false.
                    result = true
                    Logger2.logInfo("ContentType", getResult.metadata.contentType)
                } catch (ex: ClientException) {
                    result = false
                    ex.printStackTrace()
                    Logger2.logInfo(tag, "ClientException=" + ex.message)
                } catch (ex: ServiceException) {
                    result = false
                    Logger2.logInfo(tag, """
     ErrorCode=${ex.errorCode}
     RequestId=${ex.requestId}
     HostId=${ex.hostId}
     RawMessage=${ex.rawMessage}
     """.trimIndent())
                } catch (e: IOException) {
                    e.printStackTrace()
                    result = false
                    Logger2.logInfo(tag, "IOException=" + e.message)
                } finally {
                    try {
                        if (inputStream != null)
                            inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        if (output != null)
                            output.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: ServiceException) {
            Logger2.logException(tag, "ServiceException: ", e)
            result = false
        } catch (e: ClientException) {
            Logger2.logException(tag, "ClientException: ", e)
            result = false
        } catch (e: Throwable) {
            Logger2.logException(tag, "Throwable: ", e)
            result = false
        }
        // The message is always empty here; callers can tell success from failure only by the
        // status code.
        if (result) {
            return StoredResult(200, objectKey, "")
        }
        return StoredResult(0, objectKey, "")
    }

    override fun asyncDownloadFile(bucketName: String, objectKey: String, filePath: String, transferCallback: TransferCallback?) {
        try {
            val client = ossClient
            if (client != null) {
                val get = GetObjectRequest(bucketName, objectKey)
                var range = 0L
                val file = File(filePath)
                if (file.exists()) {
                    range = file.length()
                } else {
                    FileUtils.createFile(filePath)
                }
                get.range = Range(range, -1)
                // 异步获取
                client.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                        // 请求成功
                        val inputStream = result.objectContent
                        var outputStream: FileOutputStream? = null
                        var error: IOException? = null
                        try {
                            outputStream = FileOutputStream(file, true)
                            val buffer = ByteArray(2048)
                            var len: Int
                            while (true) {
                                len = inputStream.read(buffer)
                                if (len == -1) break
                                outputStream.write(buffer, 0, len)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            error = e
                        } finally {
                            try {
                                inputStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            try {
                                outputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        // A read or write error during copying is reported as failure even though
                        // the request itself succeeded; bytes already appended stay on disk for
                        // the next resume.
                        if (error == null) {
                            transferCallback?.onSuccess(objectKey, filePath)
                        } else {
                            transferCallback?.onFailure(error, objectKey, filePath)
                        }
                    }

                    override fun onFailure(request: GetObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                        // 请求异常
                        clientExcepion?.printStackTrace()
                        // Uses the client exception's message if there is one, otherwise the
                        // service exception's; if both are null the exception has no message.
                        transferCallback?.onFailure(Exception(clientExcepion?.message ?: serviceException?.message), objectKey, filePath)

                        if (serviceException != null) {
                            Logger2.logInfo(tag, """
     ErrorCode=${serviceException.errorCode}
     RequestId=${serviceException.requestId}
     HostId=${serviceException.hostId}
     RawMessage=${serviceException.rawMessage}
     """.trimIndent()
                            )
                        }

                    }
                })

            } else {
                // A null client is reported straight away through the callback, so the caller is
                // not left waiting.
                transferCallback?.onFailure(Exception("mOssClient is null"), objectKey, filePath)
            }
        } catch (e: ServiceException) {
            // Exceptions thrown while setting up the request are only logged; the callback is not
            // told about them.
            Logger2.logError(tag, "ServiceException: " + e.rawMessage)
        } catch (e: ClientException) {
            Logger2.logError(tag, "ClientException: " + e.message)
        } catch (e: Throwable) {
            Logger2.logError(tag, "Throwable: " + e.message)
        }
    }

    override fun syncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String): StoredResult {
        Logger2.logInfo(tag, "syncUploadFile")
        try {
            val client = ossClient
            if (client != null) {
                //断点续传
                val recordDirectory = recordDirectory
                Logger2.logInfo(tag, "recordDirectory:$recordDirectory")
                // The checkpoint directory must exist before the SDK can write resume records into
                // it.
                if (!ensureDirectory(recordDirectory)) {
                    return StoredResult(0, objectKey, "ss_record directory empty and create failed")
                }

                val put = ResumableUploadRequest(bucketName, objectKey, uploadFilePath, recordDirectory)
                val resilt = client.resumableUpload(put)
                // Passes through the SDK's HTTP status code, so success here is whatever status
                // the server returned.
                return StoredResult(resilt.statusCode, objectKey, "")
            } else {
                return StoredResult(0, objectKey, "mOssClient is null")
            }
        } catch (e: ServiceException) {
            Logger2.logException(tag, "ServiceException: ", e)
        } catch (e: ClientException) {
            Logger2.logException(tag, "ClientException: ", e)
        } catch (e: Throwable) {
            Logger2.logException(tag, "Throwable: ", e)
        }
        // Every caught exception ends here with status 0 and the same message as the null-client
        // branch.
        return StoredResult(0, objectKey, "mOssClient is null")
    }

    override fun asyncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String, callback: TransferCallback?) {
        Logger2.logInfo(tag, "asyncUploadFile")
        try {
            val client = ossClient
            if (client != null) {
                //断点续传
                val recordDirectory = recordDirectory
                Logger2.logInfo(tag, "recordDirectory:$recordDirectory")
                if (!ensureDirectory(recordDirectory)) {
                    callback?.onFailure(Exception("recordDirectory is empty"), objectKey, uploadFilePath)
                    return
                }

                val request = ResumableUploadRequest(bucketName, objectKey, uploadFilePath, recordDirectory)
                request.setProgressCallback { request, currentSize, totalSize ->
                    callback?.onProgress(currentSize, totalSize)
                }

                // The completion callback can run before the task is stored, so this flag and the
                // task reference let whichever side runs last remove the map entry.
                val finished = AtomicBoolean(false)
                val ownTask = AtomicReference<OSSAsyncTask<ResumableUploadResult>>()
                val task = client.asyncResumableUpload(request, object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                    override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                        callback?.onSuccess(objectKey, uploadFilePath)
                        finished.set(true)
                        // Removes only when the key still maps to this task, so a newer upload
                        // under the same key stays tracked.
                        ownTask.get()?.let { uploadTasks.remove(objectKey, it) }
                        Logger2.logInfo(tag, "onSuccess objectKey:$objectKey")

                    }

                    override fun onFailure(request: ResumableUploadRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {

                        val msg = clientExcepion?.message ?: serviceException?.message
                        finished.set(true)
                        ownTask.get()?.let { uploadTasks.remove(objectKey, it) }
                        Logger2.logInfo(tag, "onFailure objectKey:$objectKey $msg")
                        callback?.onFailure(Exception(msg), objectKey, uploadFilePath)
                    }

                })
                // Example: if onSuccess runs before this line, ownTask is still null and the
                // callback removes nothing; the task is then put into the map, finished reads
                // true, and the entry is removed here instead of lingering.
                ownTask.set(task)
                uploadTasks[objectKey] = task
                if (finished.get()) {
                    uploadTasks.remove(objectKey, task)
                }
            } else {
                callback?.onFailure(Exception("mOssClient is null"), objectKey, uploadFilePath)
            }
        } catch (e: ServiceException) {
            Logger2.logException(tag, "ServiceException: ", e)
        } catch (e: ClientException) {
            Logger2.logException(tag, "ServiceException: ", e)
        } catch (e: Throwable) {
            Logger2.logException(tag, "ServiceException: ", e)
        }

    }
    //endregion

    //region Private
    private fun ensureDirectory(path: String): Boolean {
        // An empty path counts as failure rather than resolving to the working directory.
        if (TextUtils.isEmpty(path)) {
            return false
        }
        var result = true
        val file = File(path)
        if (!file.exists()) {
            // mkdirs also creates missing parents; if the directory already exists the result
            // stays true.
            result = file.mkdirs()
        }
        if (!result) {
            Logger2.logInfo(tag, "oss_record directory empty and create failed")
        }
        return result
    }


    override fun init(context: Context?) {
    }

    private fun updateCredentials() {
        // Builds a new credential provider from the stored parameters on every call; params must
        // already be set, which configPublicParams does just before calling this.
        val credentialProvider = OSSStsTokenCredentialProvider(params.appId, params.endpoint, params.region)
        val client = ossClient
        if (client == null) {
            val context = AppContextHolder.instance.context
            // The client is created only once per endpoint; later calls keep it and only replace
            // its credentials.
            ossClient = OSSClient(context, endpoint, credentialProvider)
        } else {
            client.updateCredentialProvider(credentialProvider)
        }
    }

    /**
     * Resolves the record directory under the storage root and creates it on every read, so
     * ensureDirectory usually finds it already present.
     */
    val recordDirectory: String
        get() {
            val recordFile = File(StoragePaths.getInstance().getRootDir(), recordDirName)
            FileUtils.createDirs(recordFile)
            return recordFile.absolutePath

        }


    //endregion
}
