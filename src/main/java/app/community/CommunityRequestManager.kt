/*
 * Wraps the community API endpoints behind one shared object. Each public method builds a request
 * from CommunityApiService, passes it with the caller's observer to ApiCall, and returns what
 * call() gives back. The service is created by HttpClientManager.createService on first use and
 * reused after that. Every method forwards its arguments unchanged except
 * getPublishContentTabList, which sends a type of 0 as null. The results reach callers only
 * through the observers and the returned ApiCall.
 */
package app.community

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.search.data.resp.ResponseSearchResult
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseNotJoinGroupList
import com.solrino.response.ResponsePublishDynamicGroup
import network.response.DataMyGroupListResponse
import network.response.DataPublishActivityListResponse
import network.response.DataPublishActivityTabListResponse
import network.response.DataPublishContentListResponse
import network.response.DataPublishContentTabListResponse
import network.response.DataSelectGroupTabListResponse
import network.response.DataTopicListResponse

class CommunityRequestManager {

    companion object {
        /**
         * The synchronized lazy creates the single instance on the first read of instance; every
         * later read returns the same object.
         */
        private val instanceLazy: Lazy<CommunityRequestManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            instance()
        }

        private fun instance(): CommunityRequestManager {
            return CommunityRequestManager()
        }

        val instance: CommunityRequestManager
            get() = instanceLazy.value
    }

    /**
     * Held for the life of the shared instance once created.
     */
    private var service: CommunityApiService? = null

    private fun getService(): CommunityApiService? {
        // If createService returns null, the field stays null and the next call tries again.
        if (service == null) {
            service = HttpClientManager.createService(
                CommunityApiService::class.java,
            )
        }
        return service
    }

    fun processBatch(
        source: String?,
        groupId: String?,
        callback: BaseResponseObserver<ResponseNoData>?,
    ): ApiCall<ResponseNoData>? {
        // Both values go to submitAction unchanged, and the observer receives the outcome through
        // ApiCall.
        val req = getService()?.submitAction(source, groupId)
        return ApiCall(req, callback).call()
    }

    fun processFindById(
        source: String?,
        page: String?,
        callback: BaseResponseObserver<ResponseNotJoinGroupList>?,
    ): ApiCall<ResponseNotJoinGroupList>? {
        // page is a String here and is passed to getNotJoinGroupList as a String.
        val req = getService()?.getNotJoinGroupList(source, page)
        return ApiCall(req, callback).call()
    }

    fun performTaskWithCallback(
        query: String?,
        searchType: Int?,
        type: String?,
        sort: Int?,
        order: Int?,
        lat: Double?,
        lng: Double?,
        province: String?,
        city: String?,
        area: String?,
        callback: BaseResponseObserver<ResponseSearchResult>?,
    ): ApiCall<ResponseSearchResult>? {
        // All ten filters are passed by position in the declared order, so any change to this
        // parameter list must keep matching the service signature.
        val req = getService()?.search(query, searchType, type, sort, order, lat, lng, province, city, area)
        return ApiCall(req, callback).call()
    }

    fun getPublishActivityList(
        query: String?,
        pageNum: Int?,
        pageSize: Int?,
        offset: Int?,
        type: Int?,
        callback: BaseResponseObserver<DataPublishActivityListResponse>?,
    ): ApiCall<DataPublishActivityListResponse>? {
        // query, pageNum, pageSize, offset and type go to getPublishActivityList by position, in
        // the declared order.
        val req = getService()?.getPublishActivityList(query, pageNum, pageSize, offset, type)
        return ApiCall(req, callback).call()
    }

    fun processCreateBatch(
        query: String?,
        pageNum: Int?,
        callback: BaseResponseObserver<DataPublishActivityTabListResponse>?,
    ): ApiCall<DataPublishActivityTabListResponse>? {
        // Only the query and page number go to getPublishActivityTabList; no page size is sent.
        val req = getService()?.getPublishActivityTabList(query, pageNum)
        return ApiCall(req, callback).call()
    }

    fun getContentInfoList(
        groupId: String?,
        actId: Int?,
        actTabId: Int?,
        pageNum: Int?,
        pageSize: Int?,
        latitude: Double?,
        longitude: Double?,
        province: String?,
        city: String?,
        area: String?,
        contentType: Int?,
        callback: BaseResponseObserver<network.response.DataPublishContentListResponse>?,
    ): ApiCall<network.response.DataPublishContentListResponse>? {
        // The eleven arguments go to getPublishContentList in the same order, and null values pass
        // through as they are.
        val req =
            getService()?.getPublishContentList(
                groupId, actId, actTabId, pageNum, pageSize, latitude, longitude, province, city, area, contentType,
            )
        return ApiCall(req, callback).call()
    }

    fun getPublishContentTabList(
        query: String?,
        type: Int?,
        pageNum: Int?,
        offset: Int?,
        callback: BaseResponseObserver<DataPublishContentTabListResponse>?,
    ): ApiCall<DataPublishContentTabListResponse>? {
        // a type of 0 is sent as no type
        var type = type
        // For example, type 0 becomes null, while 3 or null is passed on as given.
        if (type == 0) {
            type = null
        }
        val req =
            getService()?.getPublishContentTabList(query, type, pageNum, offset)
        return ApiCall(req, callback).call()
    }

    fun processQueryList(
        groupId: String?,
        pageNum: Int?,
        pageSize: Int?,
        query: Int?,
        callback: BaseResponseObserver<DataMyGroupListResponse>?,
    ): ApiCall<DataMyGroupListResponse>? {
        // query is an Int here and is sent as the fourth argument of getMyGroupList.
        val req = getService()?.getMyGroupList(groupId, pageNum, pageSize, query)
        return ApiCall(req, callback).call()
    }

    fun getSelectGroupTabList(
        query: String?,
        callback: BaseResponseObserver<DataSelectGroupTabListResponse>?,
    ): ApiCall<DataSelectGroupTabListResponse>? {
        // Sends only the query string to getSelectGroupTabList.
        val req = getService()?.getSelectGroupTabList(query)
        return ApiCall(req, callback).call()
    }

    fun getPublishDynamicGroup(
        query: String?,
        value: Int?,
        callback: BaseResponseObserver<ResponsePublishDynamicGroup>?,
    ): ApiCall<ResponsePublishDynamicGroup>? {
        // The query and the Int value go to getPublishDynamicGroup by position, unchanged.
        val req = getService()?.getPublishDynamicGroup(query, value)
        return ApiCall(req, callback).call()
    }

    fun getTopicList(
        query: String?,
        page: Int,
        id: Int,
        sort: String?,
        callback: BaseResponseObserver<DataTopicListResponse>?,
    ): ApiCall<DataTopicListResponse>? {
        // page and id are non-null Ints, so callers must always supply both; sort may be null.
        val req = getService()?.getTopicList(query, page, id, sort)
        return ApiCall(req, callback).call()
    }
}
