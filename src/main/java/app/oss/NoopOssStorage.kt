/*
 * Implements every storage operation as a stub that logs the method name under a fixed tag and
 * moves no data. Synchronous calls return code 0 with the given object key and a "not support"
 * message; asynchronous calls report failure through the callback with the key and local path.
 */
package app.oss

import com.solrino.common.oss.CloudStorageManager.StorageParams
import app.logging.Logger2

internal class NoopOssStorage : OssStorage {
	val logTag = "EmptyStorage"

	override fun configPublicParams(params: StorageParams) {
		Logger2.log(logTag, "configPublicParams")
	}

	override fun cancelUpload(objectKey: String) {
		Logger2.log(logTag, "cancelUpload")
	}

	override fun syncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String): StoredResult {
		Logger2.log(logTag, "syncUploadFile")
		return StoredResult(0, objectKey, "not support")
	}

	override fun asyncUploadFile(bucketName: String, objectKey: String, uploadFilePath: String, callback: TransferCallback?) {
		Logger2.log(logTag, "asyncUploadFile")
		// With a null callback the caller gets no signal at all.
		callback?.onFailure(Exception("not support"), objectKey, uploadFilePath)
	}

	override fun syncDownloadFile(bucketName: String, objectKey: String, filePath: String): StoredResult {
		Logger2.log(logTag, "syncDownloadFile")
		return StoredResult(0, objectKey, "not support")
	}

	override fun asyncDownloadFile(bucketName: String, objectKey: String, filePath: String, callback: TransferCallback?) {
		Logger2.log(logTag, "asyncDownloadFile")
		callback?.onFailure(Exception("not support"), objectKey, filePath)
	}
}
