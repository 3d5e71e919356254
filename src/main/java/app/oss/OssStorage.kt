package app.oss

import com.solrino.common.oss.CloudStorageManager.StorageParams

/**
 * One cloud storage provider (OSS, S3, or the no-op one): uploads and downloads files by bucket
 * and object key.
 */
interface OssStorage {

    fun configPublicParams(params: StorageParams)

    fun cancelUpload(objectKey: String)

    fun syncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String): StoredResult

    fun asyncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String, callback: TransferCallback?)

    fun syncDownloadFile(bucketName: String, objectKey: String, filePath: String): StoredResult

    fun asyncDownloadFile(bucketName: String, objectKey: String, filePath: String, callback: TransferCallback?)
}
