/*
 * Sends a note for review through HttpClientManager's secondary client. ApiService.getInstance
 * hands out one lazily built ApiService, whose requestNoData packs page, title, content and uid
 * into a form post to audit/note/publish, runs it through ApiCall's call with the caller's
 * observer and returns that ApiCall.
 */
package app.data.remote

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The request that AuditPublishNoteActivity sends: a note's title and content, posted for review. */
interface AuditNoteApi {

    @FormUrlEncoded
    @POST("audit/note/publish")
    fun publishNote(
        @Header("request-page") page: String?,
        @Field("title") title: String?,
        @Field("content") content: String?,
        @Field("uid") uid: String?
    ): Call<ResponseNoData>
}

class ApiService private constructor() {

    /**
     * Built by by lazy on the first requestNoData from the secondary client, not createService;
     * later requests reuse the same proxy.
     */
    private val api: AuditNoteApi by lazy { HttpClientManager.createSecondaryService(AuditNoteApi::class.java) }

    /** Posts the note; the answer carries no data, only whether it was taken. */
    fun requestNoData(
        page: String?,
        title: String?,
        content: String?,
        uid: String?,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData>? {
        return ApiCall(api.publishNote(page, title, content, uid), callback).call()
    }

    companion object {
        /**
         * by lazy builds the one ApiService on the first getInstance; the private constructor
         * keeps any other from existing.
         */
        private val service: ApiService by lazy { ApiService() }

        @JvmStatic
        fun getInstance(): ApiService = service
    }
}
