/*
 * Gives callers one method per NovelApi endpoint. All of them share a single service instance,
 * which HttpClientManager's secondary-service factory builds on first use. A call goes from a
 * public wrapper to getService, then to the NovelApi method that builds the request, then into
 * ApiCall together with the caller's observer. Only the NovelApi method called in each body
 * decides which endpoint a wrapper reaches, so read that call rather than the wrapper's name when
 * changing or reusing one.
 */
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
 * calls call() and returns the result. Arguments, including nulls, are passed through unchanged, and
 * nothing is checked here.
 */
object ApiClient {

    /**
     * Cached NovelApi. It stays null until the first getService call, nothing in this object
     * resets it, and every wrapper goes through the same instance.
     */
    private var service: NovelApi? = null

    /**
     * Lazy getter: the first call creates the service and stores it in the field, and later calls
     * return the stored instance instead of creating another.
     */
    private fun getService(): NovelApi {
        if (service == null) { service = HttpClientManager.createSecondaryService(NovelApi::class.java) }
        return service!!
    }


    fun fetchBookListPage(type: Int?, page: Int?, size: Int?, callback: BaseResponseObserver<ResponseBookList?>?): ApiCall<ResponseBookList>? {
        val call = getService().getRecommendFirstPageList(type, page, size)
        return ApiCall(call, callback).call()
    }

    fun fetchBookList(token: String?, id: Long?, type: Int?, keyword: String?, page: Int?, callback: BaseResponseObserver<ResponseBookList?>?): ApiCall<ResponseBookList>? {
        val call = getService().getAuthorNovels(token, id, type, keyword, page)
        return ApiCall(call, callback).call()
    }

    fun fetchComments(token: String?, type: Int?, callback: BaseResponseObserver<BookLabelConfigResp>): ApiCall<BookLabelConfigResp>? {
        val call = getService().getSearchConditionList(token, type)
        return ApiCall(call, callback).call()
    }

    fun searchBooks(token: String?, type: Int?, page: Int?, size: Int?, callback: BaseResponseObserver<BookAutoUnlockResp>): ApiCall<BookAutoUnlockResp>? {
        val call = getService().getNovelUpdateSubList(token, type, page, size)
        return ApiCall(call, callback).call()
    }

    fun fetchRecommendList(token: String?, type: Int?, page: Int?, size: Int?, callback: BaseResponseObserver<BookAutoUnlockResp>): ApiCall<BookAutoUnlockResp>? {
        val call = getService().getAutoSubscribeList(token, type, page, size)
        return ApiCall(call, callback).call()
    }


    /**
     * bookId, chapterId, volumeId and type default to null. Because callback comes last and is not
     * a function type, a caller that skips any of them must name it: fetchRankList(token, bookId =
     * 5L, callback = obs) sends 5, null, null, null to getRankingNovelInfo.
     */
    fun fetchRankList(
        token: String?,
        bookId: Long? = null,
        chapterId: Long? = null,
        volumeId: Long? = null,
        type: Int? = null,
        callback: BaseResponseObserver<RankBookListResponse>
    ): ApiCall<RankBookListResponse>? {
        val call = getService().getRankingNovelInfo(token, bookId, chapterId, volumeId, type)
        return ApiCall(call, callback).call()
    }

    /**
     * Unlike most wrappers here, this one declares a non-null ApiCall return and requires a
     * non-null observer, as do fetchUserAllRead, fetchChapterContent and fetchBookDetailByTag.
     */
    fun fetchBookInfo(token: String?, id: Long?, callback: BaseResponseObserver<ChapterListResponse>): ApiCall<ChapterListResponse> {
        val call = getService().getChapterListById(token, id)
        return ApiCall(call, callback).call()
    }

    /**
     * Takes flag before token, the reverse of every other wrapper here that takes a token. Its
     * observer parameter is spelled callBack, so callers using named arguments must write
     * callBack.
     */
    fun fetchUserAllRead(flag: Int?, token: String?, callBack: BaseResponseObserver<UploadInfoResponse>): ApiCall<UploadInfoResponse> {
        val call = getService().getUploadToken(flag, token)
        return ApiCall(call, callBack).call()
    }

    /**
     * Takes no token; the whole DataReadEventList goes to uploadReadEvents as it is.
     */
    fun uploadReadEvents(data: DataReadEventList?, callback: BaseResponseObserver<ResponseNoData?>?): ApiCall<ResponseNoData>? {
        val call = getService().uploadReadEvents(data)
        return ApiCall(call, callback).call()
    }

    fun fetchTextByChapterId(token: String?, callback: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData>? {
        val call = getService().reportNovelRead(token)
        return ApiCall(call, callback).call()
    }

    /**
     * id, flag, page and size must be given as plain numbers, while chapterId, volumeId and type
     * accept null. All eight reach getChapterContent in this order.
     */
    fun fetchChapterContent(token: String?, id: Long, chapterId: Long?, volumeId: Long?, flag: Int, type: Int?, page: Int, size: Int, callback: BaseResponseObserver<BookChapterResponse>): ApiCall<BookChapterResponse> {
        val call = getService().getChapterContent(token, id, chapterId, volumeId, flag, type, page, size)
        return ApiCall(call, callback).call()
    }

    fun fetchBookDetail(token: String?, bookId: Long?, callback: BaseResponseObserver<SubscriptionsBatchResponse?>?): ApiCall<SubscriptionsBatchResponse>? {
        val call = getService().getBatchSubscriptionsConf(token, bookId)
        return ApiCall(call, callback).call()
    }

    fun fetchUserProfile(token: String?, id: Long, callback: BaseResponseObserver<YouthChapterPayButtonResponse>): ApiCall<YouthChapterPayButtonResponse>? {
        val call = getService().getChapterPayButton(token, id)
        return ApiCall(call, callback).call()
    }

    fun updateReadStatus(token: String?, id: Long, flag: Int, callback: BaseResponseObserver<ResponseNoData>): ApiCall<ResponseNoData>? {
        val call = getService().updateChapterSubscriptionById(token, id, flag)
        return ApiCall(call, callback).call()
    }

    fun fetchBanners(token: String?, callback: BaseResponseObserver<RankTabListResponse>): ApiCall<RankTabListResponse>? {
        val call = getService().getRecommendRankTabs(token)
        return ApiCall(call, callback).call()
    }

    /**
     * type is a required Int here, while the observer is typed for a nullable ProtocolInfoResponse
     * and must itself be non-null.
     */
    fun fetchTopicList(token: String?, type: Int,
        callback: BaseResponseObserver<ProtocolInfoResponse?>
    ): ApiCall<ProtocolInfoResponse>? {
        val call = getService().getProtocolConf(token, type)
        return ApiCall(call, callback).call()
    }

    fun postReadProgress(token: String?, id: Long, type: Int, callback: BaseResponseObserver<ResponseNoData>): ApiCall<ResponseNoData>? {
        val call = getService().updateNovelAutoSubAction(token, id, type)
        return ApiCall(call, callback).call()
    }

    fun updateReadChapter(
        token: String?,
        bookId: Long?,
        status: Int,
        callback: BaseResponseObserver<ResponseNoData>?
    ): ApiCall<ResponseNoData>? {
        val call = getService().updateChapterSubscription(token, bookId, status)
        return ApiCall(call, callback).call()
    }

    fun subscribeBook(token: String?, id: Long?, chapterId: Long?, status: Int, callback: BaseResponseObserver<ResponseNoData>): ApiCall<ResponseNoData>? {
        val call = getService().joinOrCancelCollect(token, id, chapterId, status)
        return ApiCall(call, callback).call()
    }

    fun fetchBookDetailByTag(token: String?, id: Long?, keyword: String?, chapterId: Long?, type: Int?, callback: BaseResponseObserver<ChapterListResponse>): ApiCall<ChapterListResponse> {
        val call = getService().getChapterListPaged(token, id, keyword, chapterId, type)
        return ApiCall(call, callback).call()
    }

    fun fetchUserInfo(token: String?, id: Long?, callback: BaseResponseObserver<BookResponse>?): ApiCall<BookResponse>? {
        val call = getService().getNovelInfo(token, id)
        return ApiCall(call, callback).call()
    }

    fun moveBook(token: String?, bookId: Long, chapterId: Long, callback: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData>? {
        val call = getService().addReadChapterRecord(token, bookId, chapterId)
        return ApiCall(call, callback).call()
    }

    /**
     * flag defaults to 1 but sits before the non-function callback. So
     * fetchSubscriptionsBatch(token, ids, callback = obs) sends 1, and any other flag must be
     * passed explicitly. novelChapterIds is a non-null String handed through without parsing.
     */
    fun fetchSubscriptionsBatch(token: String?, novelChapterIds: String, flag: Int = 1, callback: BaseResponseObserver<ChapterContentsResponse>): ApiCall<ChapterContentsResponse>? {
        val call = getService().getBatchChapterContents(token, novelChapterIds, flag)
        return ApiCall(call, callback).call()
    }

    /**
     * chapterIds here is a nullable String, unlike the non-null novelChapterIds of
     * fetchSubscriptionsBatch.
     */
    fun fetchChapterPrice(token: String?, id: Long?, chapterIds: String?, callback: BaseResponseObserver<BookChapterResponse?>?): ApiCall<BookChapterResponse>? {
        val call = getService().getChapterPrice(token, id, chapterIds)
        return ApiCall(call, callback).call()
    }

    /**
     * targetId defaults to null, so fetchPersonShare(token, 7L, callback = obs) calls
     * getNovelShareContent with 7 and null.
     */
    fun fetchPersonShare(token: String?, id: Long?, targetId: Long? = null, callback: BaseResponseObserver<ResponsePersonShareContent>): ApiCall<ResponsePersonShareContent>? {
        val call = getService().getNovelShareContent(token, id, targetId)
        return ApiCall(call, callback).call()
    }

    fun fetchCategoryGroupList(token: String?, type: Int, callback: BaseResponseObserver<CategoryGroupListResponse>?): ApiCall<CategoryGroupListResponse>? {
        val call = getService().getCategoryGroupList(token)
        return ApiCall(call, callback).call()
    }


}
