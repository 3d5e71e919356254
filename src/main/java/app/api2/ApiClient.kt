package app.api2

import app.api.model.BookChapterResponse
import app.api.model.BookResponse
import app.api.model.CategoryGroupListResponse
import app.api.model.ChapterContentsResponse
import app.api.model.ChapterListResponse
import app.api.model.ProtocolInfoResponse
import app.api.model.RankBookListResponse
import app.api.model.RankTabListResponse
import app.api.model.SubscriptionsBatchResponse
import app.api.model.YouthChapterPayButtonResponse
import app.homepage.response.BookAutoUnlockResp
import app.homepage.response.BookLabelConfigResp
import upload.response.UploadInfoResponse
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.read.network.data.DataReadEventList
import com.solrino.response.ResponseBookList
import com.solrino.response.ResponsePersonShareContent

/**
 * Thin wrappers over NovelApi. Each one builds the request, wraps it with its callback in ApiCall,
 * calls d() and returns the result. Arguments, including nulls, are passed through unchanged, and
 * nothing is checked here.
 */
object ApiClient {

    private var service: NovelApi? = null

    /**
     * Created through createSecondaryService on first use, then cached in service and reused by
     * every later call.
     */
    private fun getService(): NovelApi {
        if (service == null) { service = HttpClientManager.createSecondaryService(NovelApi::class.java) }
        return service!!
    }


    /**
     * Overloaded with the keyword variant below. The argument list alone decides which NovelApi
     * method is used, so passing arguments positionally must match one signature exactly.
     */
    fun fetchBookList(type: Int?, page: Int?, size: Int?, callback: BaseResponseObserver<ResponseBookList>?): ApiCall<ResponseBookList>? {
        val call = getService().fetchBookList(type, page, size)
        return ApiCall(call, callback).d()
    }

    fun fetchBookList(token: String?, id: Long?, type: Int?, keyword: String?, page: Int?, callback: BaseResponseObserver<ResponseBookList>?): ApiCall<ResponseBookList>? {
        val call = getService().fetchBookList(token, id, type, keyword, page)
        return ApiCall(call, callback).d()
    }

    fun fetchLabels(token: String?, type: Int?, callback: BaseResponseObserver<BookLabelConfigResp>): ApiCall<BookLabelConfigResp>? {
        val call = getService().fetchLabels(token, type)
        return ApiCall(call, callback).d()
    }

    fun fetchSearchResults(token: String?, type: Int?, page: Int?, size: Int?, callback: BaseResponseObserver<BookAutoUnlockResp>): ApiCall<BookAutoUnlockResp>? {
        val call = getService().fetchSearchResults(token, type, page, size)
        return ApiCall(call, callback).d()
    }

    fun fetchSurpriseList(token: String?, type: Int?, page: Int?, size: Int?, callback: BaseResponseObserver<BookAutoUnlockResp>): ApiCall<BookAutoUnlockResp>? {
        val call = getService().fetchSurpriseList(token, type, page, size)
        return ApiCall(call, callback).d()
    }


    /**
     * Every query argument defaults to null. A caller that skips any of them must pass callback by
     * name, because it follows the defaulted parameters.
     */
    fun fetchBookDetail(
        token: String?,
        bookId: Long? = null,
        chapterId: Long? = null,
        volumeId: Long? = null,
        type: Int? = null,
        callback: BaseResponseObserver<RankBookListResponse>
    ): ApiCall<RankBookListResponse>? {
        val call = getService().fetchBookDetail(token, bookId, chapterId, volumeId, type)
        return ApiCall(call, callback).d()
    }

    fun fetchUserMsgCount(token: String?, id: Long?, callback: BaseResponseObserver<ChapterListResponse>): ApiCall<ChapterListResponse> {
        val call = getService().fetchUserMsgCount(token, id)
        val apiCall = ApiCall(call, callback).d()
        return apiCall
    }

    fun fetchUserAllRead(flag: Int?, token: String?, callBack: BaseResponseObserver<UploadInfoResponse>): ApiCall<UploadInfoResponse> {
        val call = getService().fetchUserAllRead(flag, token)
        val apiCall = ApiCall(call, callBack).d()
        return apiCall
    }

    /**
     * Takes a request body instead of a token. Both data and callback may be null.
     */
    fun fetchDetailBatch(data: DataReadEventList?, callback: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData>? {
        val call = getService().fetchDetailBatch(data)
        return ApiCall(call, callback).d()
    }

    fun fetchTextByChapterId(token: String?, callback: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData>? {
        val call = getService().fetchTextByChapterId(token)
        return ApiCall(call, callback).d()
    }

    /**
     * id, flag, page and size are required, while chapterId, volumeId and type may be null.
     */
    fun fetchChapterList(token: String?, id: Long, chapterId: Long?, volumeId: Long?, flag: Int, type: Int?, page: Int, size: Int, callback: BaseResponseObserver<ChapterContentsResponse>): ApiCall<ChapterContentsResponse> {
        val call = getService().fetchChapterList(token, id, chapterId, volumeId, flag, type, page, size)
        val apiCall = ApiCall(call, callback).d()
        return apiCall
    }

    fun fetchChapterDetail(token: String?, bookId: Long, callback: BaseResponseObserver<BookChapterResponse>?): ApiCall<BookChapterResponse>? {
        val call = getService().fetchChapterDetail(token, bookId)
        return ApiCall(call, callback).d()
    }

    fun fetchUserAnalysis(token: String?, id: Long, callback: BaseResponseObserver<YouthChapterPayButtonResponse>): ApiCall<YouthChapterPayButtonResponse>? {
        val call = getService().fetchUserAnalysis(token, id)
        return ApiCall(call, callback).d()
    }

    fun fetchChapterUnlockInfo(token: String?, id: Long, flag: Int, callback: BaseResponseObserver<ResponseNoData>): ApiCall<ResponseNoData>? {
        val call = getService().fetchChapterUnlockInfo(token, id, flag)
        return ApiCall(call, callback).d()
    }

    fun fetchAdCallback(token: String?, callback: BaseResponseObserver<RankTabListResponse>): ApiCall<RankTabListResponse>? {
        val call = getService().fetchAdCallback(token)
        return ApiCall(call, callback).d()
    }

    fun fetchChapterPriceBatch(token: String?,
        callback: BaseResponseObserver<ProtocolInfoResponse>
    ): ApiCall<ProtocolInfoResponse>? {
        val call = getService().fetchChapterPriceBatch(token)
        return ApiCall(call, callback).d()
    }

    fun postReward(token: String?, id: Long, type: Int, callback: BaseResponseObserver<ResponseNoData>): ApiCall<ResponseNoData>? {
        val call = getService().postReward(token, id, type)
        return ApiCall(call, callback).d()
    }

    /**
     * status is required even when bookId is null.
     */
    fun doUpdateAutoSubs(
        token: String?,
        bookId: Long?,
        status: Int,
        callback: BaseResponseObserver<ResponseNoData>?
    ): ApiCall<ResponseNoData>? {
        val call = getService().doUpdateAutoSubs(token, bookId, status)
        return ApiCall(call, callback).d()
    }

    fun updateBookSubscription(token: String?, id: Long?, chapterId: Long?, status: Int, callback: BaseResponseObserver<ResponseNoData>): ApiCall<ResponseNoData>? {
        val call = getService().updateBookSubscription(token, id, chapterId, status)
        return ApiCall(call, callback).d()
    }

    fun fetchBookInfoWithUnlock(token: String?, id: Long?, keyword: String?, chapterId: Long?, type: Int?, callback: BaseResponseObserver<ChapterListResponse>): ApiCall<ChapterListResponse> {
        val call = getService().fetchBookInfoWithUnlock(token, id, keyword, chapterId, type)
        val apiCall = ApiCall(call, callback).d()
        return apiCall
    }

    fun fetchBookDetailById(token: String?, id: Long?, callback: BaseResponseObserver<BookResponse>?): ApiCall<BookResponse>? {
        val call = getService().fetchBookDetailById(token, id)
        return ApiCall(call, callback).d()
    }

    fun updateReadRecord(token: String?, bookId: Long, chapterId: Long, callback: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData>? {
        val call = getService().updateReadRecord(token, bookId, chapterId)
        return ApiCall(call, callback).d()
    }

    /**
     * flag defaults to 1. Callers that omit it must name callback. novelChapterIds is sent as one
     * string, with no splitting or validation here.
     */
    fun fetchSubscriptionsBatch(token: String?, novelChapterIds: String, flag: Int = 1, callback: BaseResponseObserver<SubscriptionsBatchResponse>): ApiCall<SubscriptionsBatchResponse>? {
        val call = getService().fetchSubscriptionsBatch(token, novelChapterIds, flag)
        return ApiCall(call, callback).d()
    }

    /**
     * chapterIds is passed through as a single string, so any list format is up to the caller.
     */
    fun fetchChapterContents(token: String?, id: Long?, chapterIds: String?, callback: BaseResponseObserver<ChapterContentsResponse>?): ApiCall<ChapterContentsResponse>? {
        val call = getService().fetchChapterContents(token, id, chapterIds)
        return ApiCall(call, callback).d()
    }

    /**
     * targetId defaults to null. Omitting it also needs callback passed by name.
     */
    fun fetchPersonShareContent(token: String?, id: Long?, targetId: Long? = null, callback: BaseResponseObserver<ResponsePersonShareContent>): ApiCall<ResponsePersonShareContent>? {
        val call = getService().fetchPersonShareContent(token, id, targetId)
        return ApiCall(call, callback).d()
    }

    fun fetchCategoryGroupList(token: String?, type: Int, callback: BaseResponseObserver<CategoryGroupListResponse>?): ApiCall<CategoryGroupListResponse>? {
        val call = getService().fetchCategoryGroupList(token, type)
        return ApiCall(call, callback).d()
    }


}
