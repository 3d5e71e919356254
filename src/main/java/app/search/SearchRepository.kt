/*
 * Wraps a lazily created search API service in a synchronized singleton. Each method builds one
 * service call from its arguments, wraps it in an ApiCall together with the caller's observer, and
 * returns whatever call() yields. setFollowState chooses between the subscribe and
 * cancel-subscribe endpoints, using the same uuid and source type for both. No state is shared
 * between requests except the service instance.
 */
package app.search

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag
import com.solrino.collect.search.data.resp.ResponseSearchResult
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord
import com.solrino.collect.search.data.resp.ResponseSearchTab
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseAdvs
import com.solrino.response.ResponseSearchCorrelationResult

open class SearchRepository private constructor() {

    /**
     * Created through HttpClientManager on first use; the default lazy mode is synchronized, so
     * concurrent first calls get one service.
     */
    private val service: SearchApi by lazy {
        HttpClientManager.createService(
            SearchApi::class.java
        )
    }

    fun fetchAdvs(
        type: Int,
        province: String?,
        city: String?,
        callback: BaseResponseObserver<ResponseAdvs>
    ): ApiCall<ResponseAdvs> {
        // The Int type is widened to Long before being passed to getAdvs.
        val call = service.getAdvs(type.toLong(), province, city)
        return ApiCall(call, callback).call()
    }

    fun fetchSearchResults(
        keyword: String?,
        type: Int,
        searchTab: String?,
        page: Int,
        pageSize: Int,
        longitude: Double?,
        latitude: Double?,
        sortType: String?,
        userId: Int?,
        cityCode: String?,
        requestId: String?,
        callback: BaseResponseObserver<ResponseSearchResult>
    ): ApiCall<ResponseSearchResult> {
        // Arguments are passed by position, so their order must stay aligned with
        // getSearchContent's parameters; nullable values are forwarded unchanged.
        val call = service.getSearchContent(
            keyword,
            type,
            searchTab,
            page,
            pageSize,
            longitude,
            latitude,
            sortType,
            userId,
            cityCode,
            requestId
        )
        return ApiCall(call, callback).call()
    }

    fun fetchHotSearchAndTags(
        tabType: String?,
        callback: BaseResponseObserver<ResponseHotSearchAndTag>
    ): ApiCall<ResponseHotSearchAndTag> {
        val call = service.getHotSearchData(tabType)
        return ApiCall(call, callback).call()
    }

    fun fetchSearchSpecialWords(
        keyword: String?,
        callback: BaseResponseObserver<ResponseSearchSpecialWord>
    ): ApiCall<ResponseSearchSpecialWord> {
        val call = service.getSpecialWord(keyword)
        return ApiCall(call, callback).call()
    }

    fun fetchSearchTabs(
        type: String?,
        callback: BaseResponseObserver<ResponseSearchTab>
    ): ApiCall<ResponseSearchTab> {
        val call = service.getSearchTab(type)
        return ApiCall(call, callback).call()
    }

    /**
     * Unlike the other methods, the callback and the returned ApiCall are nullable here.
     */
    fun fetchSearchCorrelation(
        keyword: String?,
        order: Long,
        longitude: Double?,
        latitude: Double?,
        requestId: String?,
        searchTab: String?,
        callback: BaseResponseObserver<ResponseSearchCorrelationResult>?
    ): ApiCall<ResponseSearchCorrelationResult>? {
        val call = service.getSearchCorrelation(
            keyword, order, longitude, latitude, requestId, searchTab
        )
        return ApiCall(call, callback).call()
    }

    fun setFollowState(
        ipUuid: String?,
        sourceType: Long,
        isFollow: Boolean,
        callback: BaseResponseObserver<ResponseNoData>
    ): ApiCall<ResponseNoData> {
        // true calls subscribeIp and false calls cancelIpSubscribe; either way the started ApiCall
        // is returned.
        return if (isFollow) {
            val call = service.subscribeIp(ipUuid, sourceType)
            ApiCall(call, callback).call()
        } else {
            val call = service.cancelIpSubscribe(ipUuid, sourceType)
            ApiCall(call, callback).call()
        }
    }

    companion object {
        @JvmStatic
        val instance: SearchRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchRepository()
        }

        @JvmStatic
        fun get(): SearchRepository = instance
    }
}
