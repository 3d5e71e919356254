package com.solrino.common.oss

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import upload.response.UploadInfoResponse

/**
 * Asks the server where an upload of a type goes (upload/token): bucket, folder and provider.
 */
interface TokenService {

    @FormUrlEncoded
    @POST("upload/token")
    fun requestUploadInfo(@Field("type") type: Int, @Header("request-page") requestPage: String?): Call<UploadInfoResponse>
}
