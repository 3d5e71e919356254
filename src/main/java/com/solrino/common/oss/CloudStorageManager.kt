/*
 * Routes file uploads, downloads and upload cancellation to one storage backend, which
 * resolveStorage picks anew on each call. One lazily created instance holds the state: either a
 * single active backend, or an OSS and S3 pair picked by the provider number in StorageParams.
 * setActiveStorage and setProviders each clear the other mode. setParams stores the params and
 * pushes them only to the backends already set at that moment. Each public transfer method first
 * rejects null or empty arguments, and resolveStorage falls back to a no-op storage when params or
 * providers are missing.
 */
package com.solrino.common.oss

import app.oss.NoopOssStorage
import app.oss.OssStorage
import app.oss.StoredResult
import app.oss.TransferCallback
import log.Logger2
import java.io.FileNotFoundException
import kotlin.jvm.JvmStatic

class CloudStorageManager private constructor() {

    /**
     * When non-null, this backend serves every call whatever the provider number is; setProviders
     * clears it.
     */
    private var activeStorage: OssStorage? = null
    private var ossStorage: OssStorage? = null
    private var s3Storage: OssStorage? = null
    /**
     * The no-op storage is created on first need and reused for both the missing-params case and
     * the missing-provider case.
     */
    private var fallbackStorage: NoopOssStorage? = null

    private var params: StorageParams? = null

    /**
     * Checks run in this order: params, then the active backend, then the OSS/S3 pair. An active
     * backend is therefore ignored until setParams has been called.
     */
    private fun resolveStorage(): OssStorage {
        val currentParams = params
        if (currentParams == null) {
            Logger2.warn(TAG, "params is null")
            return fallbackStorage ?: NoopOssStorage().also { fallbackStorage = it }
        }
        val active = activeStorage
        if (active != null) return active

        val oss = ossStorage
        val s3 = s3Storage
        if (oss == null || s3 == null) {
            Logger2.warn(TAG, "iCloudStorageOss or iCloudStorageS3 is null, oss: $oss, s3: $s3")
            return fallbackStorage ?: NoopOssStorage().also { fallbackStorage = it }
        }

        Logger2.warn(TAG, "provider ${currentParams.provider}")
        // Provider 1 selects OSS and 2 selects S3. Any other value, such as 3 or null, returns a
        // fresh NoopOssStorage that is not cached in fallbackStorage.
        return when (currentParams.provider) {
            PROVIDER_OSS -> oss
            PROVIDER_S3 -> s3
            else -> {
                Logger2.warn(TAG, "provider is error, provider: ${currentParams.provider}")
                return NoopOssStorage()
            }
        }
    }

    fun downloadFile(bucketName: String?, objectKey: String?, filePath: String?, callback: TransferCallback?) {
        Logger2.info(TAG, "bucketName=$bucketName objectKey=$objectKey filePath=$filePath")
        // Invalid input is reported through the callback, if one is given, and never reaches a
        // backend; objectKey and filePath go back exactly as passed, possibly null.
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            callback?.onFailure(Exception("bucketName or objectKey or filePath is null"), objectKey, filePath)
            return
        }
        resolveStorage().asyncDownloadFile(bucketName, objectKey, filePath, callback)
    }

    fun uploadFile(bucketName: String?, objectKey: String?, uploadFilePath: String?, callback: TransferCallback?) {
        Logger2.info(TAG, "bucketName=$bucketName objectKey=$objectKey uploadFilePath=$uploadFilePath")
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || uploadFilePath.isNullOrEmpty()) {
            callback?.onFailure(Exception("bucketName or keyObject or uploadFilePath is null"), objectKey, uploadFilePath)
            return
        }
        resolveStorage().asyncUploadFile(bucketName, objectKey, uploadFilePath, callback)
    }


    /**
     * A null or empty key is ignored silently; otherwise the key goes to the backend's
     * cancelUpload.
     */
    fun deleteFile(objectKey: String?) {
        Logger2.info(TAG, "objectKey is null")
        if (objectKey.isNullOrEmpty()) return
        resolveStorage().cancelUpload(objectKey)
    }

    /**
     * The new backend does not receive the stored params here; only a later setParams call passes
     * them on.
     */
    fun setActiveStorage(storage: OssStorage?) {
        activeStorage = storage
        ossStorage = null
        s3Storage = null
    }

    fun setProviders(oss: OssStorage?, s3: OssStorage?) {
        this.ossStorage = oss
        this.s3Storage = s3
        activeStorage = null
    }

    /**
     * Returns this so that calls can be chained.
     */
    fun setParams(params: StorageParams): CloudStorageManager {
        this.params = params
        activeStorage?.configPublicParams(params)
        ossStorage?.configPublicParams(params)
        s3Storage?.configPublicParams(params)
        return this
    }

    class StorageParams private constructor(
        val appId: String?,
        val endpoint: String?, //oss 参数
        val region: String?, //s3 参数
        val bucket: String?,
        val provider: Int?,
        val token: String?,
    ) {

        class Builder {
            private var appId: String? = null
            private var endpoint: String? = null
            private var region: String? = null
            private var bucket: String? = null
            /**
             * Defaults to PROVIDER_OSS, so params built without setProvider resolve to the OSS
             * backend.
             */
            private var provider: Int? = PROVIDER_OSS
            private var token: String? = null
            fun setAppId(appId: String?): Builder {
                this.appId = appId
                return this
            }

            fun setEndpoint(endpoint: String?): Builder {
                this.endpoint = endpoint
                return this
            }

            fun setRegion(region: String?): Builder {
                this.region = region
                return this
            }

            fun setBucket(bucket: String?): Builder {
                this.bucket = bucket
                return this
            }

            fun setProvider(provider: Int?): Builder {
                this.provider = provider
                return this
            }

            fun setToken(token: String?): Builder {
                this.token = token
                return this
            }

            fun build(): StorageParams {
                return StorageParams(appId, endpoint, region, bucket, provider, token)
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun downloadFileSync(bucketName: String?, objectKey: String?, filePath: String?): StoredResult {
        Logger2.info(TAG, "bucketName=$bucketName objectKey=$objectKey filePath=$filePath")
        // Invalid input returns a StoredResult built from 0, the key (or an empty string when the
        // key is null) and a message, instead of calling a backend.
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            return StoredResult(0, objectKey ?: "", "bucketName or objectKey or filePath is null")
        }
        return resolveStorage().syncDownloadFile(bucketName, objectKey, filePath)
    }

    fun uploadFileSync(bucketName: String?, objectKey: String?, uploadFilePath: String?): StoredResult {
        Logger2.info(TAG, "bucketName=$bucketName objectKey=$objectKey uploadFilePath=$uploadFilePath")
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || uploadFilePath.isNullOrEmpty()) {
            return StoredResult(0, objectKey ?: "", "bucketName or keyObject or uploadFilePath is null")
        }
        return resolveStorage().syncUploadFile(bucketName, objectKey, uploadFilePath)
    }

    companion object {

        private const val TAG = "CloudFileManager"
        private const val PROVIDER_OSS = 1
        private const val PROVIDER_S3 = 2

        /**
         * The synchronized lazy creates the instance once, so concurrent first calls receive the
         * same object.
         */
        private val lazyInstance: CloudStorageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudStorageManager()
        }

        @JvmStatic
        fun getInstance(): CloudStorageManager {
            return lazyInstance
        }
    }
}
