/*
 * Holds a storage call's status code, object key and message.
 */
package app.oss

data class StoredResult(
	var code: Int,
	var objectKey: String,
	var msg: String
)
