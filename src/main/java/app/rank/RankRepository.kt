/*
 * Gathers rank, guard, hot-search, radio drama and rank-switch endpoints of RankApi behind one
 * repository, reached through the companion's instance. Each method picks a RankApi service,
 * builds the call from its arguments, hands that call and the caller's observer to ApiCall, and
 * returns whatever execute() gives back. The two RankApi services are built on first use and kept
 * in fields. The history one comes from HttpClientManager's secondary service and is used only for
 * the type 5 tab list. The Brief methods forward to their full versions with the page fixed at 1.
 */
package app.rank

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.rank.data.ResponseDataFansHostWithRule
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail
import com.solrino.collect.rank.data.ResponseGiftRank
import com.solrino.collect.rank.data.ResponseGuardRankingList
import com.solrino.collect.rank.data.ResponseHotWordDataBean
import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList
import com.solrino.collect.rank.data.ResponseRadioDramaRankList
import com.solrino.collect.rank.data.ResponseUserPrivacySettingSingle
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseRadioDramaFeeding
import com.solrino.response.ResponseRadioDramaSponsor
import com.solrino.response.ResponseRankTabList
import request.RequestTag

/**
 * 所有排行榜  接口
 *
 */
class RankRepository {

    /**
     * Built by getService on first use and reused afterwards; while it is null, methods that reach
     * it with the safe call pass a null call into ApiCall.
     */
    private var service: RankApi? = null
    /**
     * Both fields hold instances of the same RankApi interface from different HttpClientManager
     * factories; in this class only fetchRankTabList reads this one, when type is 5.
     */
    private var historyService: RankApi? = null

    private fun getService(): RankApi? {
        if (service == null) {
            service = HttpClientManager.createService(RankApi::class.java)
        }
        return service
    }

    private fun getHistoryService(): RankApi? {
        if (historyService == null) {
            historyService = HttpClientManager.createSecondaryService(RankApi::class.java)
        }
        return historyService
    }

    companion object {

        /**
         * The SYNCHRONIZED lazy builds the shared repository once, even when it is first reached
         * from several threads; the constructor stays public, so code may still create separate
         * instances with their own service fields.
         */
        val instance: RankRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RankRepository()
        }
    }

    /**
     * 广播剧排行榜
     */
    fun fetchRadioDramaRankList(requestPage: String?, type: Int, response: BaseResponseObserver<ResponseRadioDramaRankList>?): ApiCall<ResponseRadioDramaRankList?>? {
        // If getService() returns null, the safe call yields null, and ApiCall receives a null
        // call together with the observer.
        return ApiCall(getService()?.getRadioDramaRankList(requestPage, type), response).execute()
    }

    /**
     * 广播剧历史排行榜
     */
    fun fetchRadioDramaHistoryRankList(requestPage: String?, type: Int, response: BaseResponseObserver<ResponseRadioDramaHistoryRankList>?): ApiCall<ResponseRadioDramaHistoryRankList?>? {
        // Uses the primary service, as the current radio drama list does; only the RankApi method
        // differs.
        return ApiCall(getService()?.getRadioDramaHistoryRankList(requestPage, type), response).execute()
    }

    /**
     * 热搜
     */
    fun fetchHotWordList(requestPage: String?, type: Int, response: BaseResponseObserver<ResponseHotWordDataBean>?): ApiCall<ResponseHotWordDataBean?>? {
        return ApiCall(getService()?.getHotSearchRank(requestPage, type), response).execute()
    }

    /**
     * 守护排行榜
     */
    fun fetchGuardRankingList(requestPage: String?, roomId: Long, pageIndex: Int, pageSize: Int, requestTag: RequestTag?, response: BaseResponseObserver<ResponseGuardRankingList>?): ApiCall<ResponseGuardRankingList?>? {
        // roomId, pageIndex and pageSize pass through in the same order, and requestTag is
        // forwarded to RankApi with them.
        return ApiCall(getService()?.getGuardianList(requestPage, roomId, pageIndex, pageSize, requestTag), response).execute()
    }

    /**
     * 礼物
     */
    fun fetchGiftRank(requestPage: String?, type: Int, roomId: Long, uid: Long, response: BaseResponseObserver<ResponseGiftRank>?): ApiCall<ResponseGiftRank?>? {
        return ApiCall(getService()!!.getGoodRankList(requestPage, type, roomId, uid), response).execute()
    }

    /**
     * 排行榜-粉丝榜人气值页面
     */
    fun fetchFansHostWithRule(requestPage: String?, type: Long, requestTag: RequestTag?, response: BaseResponseObserver<ResponseDataFansHostWithRule>?): ApiCall<ResponseDataFansHostWithRule?>? {
        return ApiCall(getService()?.getFansHostWithRule(requestPage, type, requestTag), response).execute()
    }

    /**
     * 排行榜-追剧喂食榜单
     */
    fun fetchRadioDramaFeeding(requestPage: String?, radioDramaId: Long, response: BaseResponseObserver<ResponseRadioDramaFeeding>?): ApiCall<ResponseRadioDramaFeeding?>? {
        return ApiCall(getService()?.getRadioDramaFeeding(requestPage, radioDramaId), response).execute()
    }

    /**
     * 排行榜-追剧出资榜单
     */
    fun fetchRadioDramaSponsor(requestPage: String?, radioDramaId: Long, response: BaseResponseObserver<ResponseRadioDramaSponsor>?): ApiCall<ResponseRadioDramaSponsor?>? {
        return ApiCall(getService()?.getRadioDramaSponsor(requestPage, radioDramaId), response).execute()
    }

    /**
     * 排行榜-详情页
     * @param rankType 榜单类型
     * @param periodType    周期类型
     */
    fun fetchRankCommonDetail(rankType: Int, periodType: Int, requestPage: String?, pageNum: Int, pageSize: Int, response: BaseResponseObserver<ResponseDataRankCommonDetail>?): ApiCall<ResponseDataRankCommonDetail?>? {
        // RankApi takes pageSize before pageNum and the rank and period types last, so the
        // arguments are reordered here; e.g. fetchRankCommonDetail(2, 1, page, 3, 20, obs) sends
        // pageSize 20, pageNum 3, rankType 2, periodType 1.
        return ApiCall(getService()?.getRankCommonDetail(requestPage, pageSize, pageNum, rankType, periodType), response).execute()
    }

    /**
     * 排行榜-详情页，pageNum 固定为 1
     * @param rankType 榜单类型
     * @param periodType    周期类型
     */
    fun fetchRankCommonDetailBrief(rankType: Int, periodType: Int, requestPage: String?, pageSize: Int, response: BaseResponseObserver<ResponseDataRankCommonDetail>?): ApiCall<ResponseDataRankCommonDetail?>? {
        // Delegates with pageNum fixed at 1: the first page of pageSize items (callers pass 50).
        return fetchRankCommonDetail(rankType, periodType, requestPage, 1, pageSize, response)
    }

    /**
     * 历史榜单-详情页
     */
    fun fetchRankHistoryCommonDetail(type: Int, pageType: Int, requestPage: String?, page: Int, pageSize: Int, periodId: Int? = null, response: BaseResponseObserver<ResponseDataRankHistoryCommonDetail>?): ApiCall<ResponseDataRankHistoryCommonDetail?>? {
        // Same reordering as fetchRankCommonDetail: pageSize, then page, then type and pageType;
        // periodId, null by default, is passed through unchanged.
        return ApiCall(getService()?.getRankHistoryCommonDetail(requestPage, pageSize, page, type, pageType, periodId), response).execute()
    }

    /**
     * Sends the same request as fetchRankHistoryCommonDetail, with page 1 and periodId null.
     */
    fun fetchRankHistoryCommonDetailBrief(type: Int, pageType: Int, requestPage: String?, pageSize: Int, response: BaseResponseObserver<ResponseDataRankHistoryCommonDetail>?): ApiCall<ResponseDataRankHistoryCommonDetail?>? {
        return fetchRankHistoryCommonDetail(type, pageType, requestPage, 1, pageSize, null, response)
    }

    /**
     * 获取用户的排行榜设置，是否开放排行榜
     */
    fun fetchUserPrivacySetting(requestPage: String?, uid: Long, requestTag: RequestTag?, response: BaseResponseObserver<ResponseUserPrivacySettingSingle>?): ApiCall<ResponseUserPrivacySettingSingle?>? {
        return ApiCall(getService()?.getRankSwitchForUser(requestPage, uid, requestTag), response).execute()
    }

    /**
     * 根据排行榜类型获取TAB
     * type == 5 时使用 historyService
     */
    fun fetchRankTabList(requestPage: String?, type: Int, response: BaseResponseObserver<ResponseRankTabList>?): ApiCall<ResponseRankTabList?>? {
        // Type 5 goes to the secondary service's getRankTabList, which takes no type argument; any
        // other value, e.g. 3, calls getRankTabListByType(requestPage, 3) on the primary service.
        val call = if (type == 5) {
            getHistoryService()?.getRankTabList(requestPage)
        } else {
            getService()?.getRankTabListByType(requestPage, type)
        }
        // Both branches feed this single ApiCall, so the same observer receives the result
        // whichever service built the call.
        return ApiCall(call, response).execute()
    }

    /**
     * 守护排行榜-周期榜
     */
    fun fetchGuardRankingPeriod(roomId: Long, type: Int, page: Int, pageSize: Int, rankId: String?, requestTag: RequestTag?, response: BaseResponseObserver<ResponseGuardRankingList>?): ApiCall<ResponseGuardRankingList?>? {
        // The period, season and total guard lists take identical arguments and differ only in
        // endpoint: getAnchorWeeklyRankList here, getSingleRoomRankList for the season list and
        // getAnchorRankList for the total.
        return ApiCall(getService()?.getAnchorWeeklyRankList(roomId, type, page, pageSize, rankId, requestTag), response).execute()
    }

    /**
     * 守护排行榜-季榜
     */
    fun fetchGuardRankingSeason(roomId: Long, type: Int, page: Int, pageSize: Int, rankId: String?, requestTag: RequestTag?, response: BaseResponseObserver<ResponseGuardRankingList>?): ApiCall<ResponseGuardRankingList?>? {
        return ApiCall(getService()?.getSingleRoomRankList(roomId, type, page, pageSize, rankId, requestTag), response).execute()
    }

    /**
     * 守护排行榜-总榜
     */
    fun fetchGuardRankingTotal(roomId: Long, type: Int, page: Int, pageSize: Int, rankId: String?, requestTag: RequestTag?, response: BaseResponseObserver<ResponseGuardRankingList>?): ApiCall<ResponseGuardRankingList?>? {
        return ApiCall(getService()?.getAnchorRankList(roomId, type, page, pageSize, rankId, requestTag), response).execute()
    }

    /**
     * 设置用户属性接口
     */
    fun updateRankAttribute(requestPage: String?, key: Int, attribute: String, response: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData?>? {
        // key and attribute are forwarded unchanged to setUserAttribute, whose response type is
        // ResponseNoData.
        return ApiCall(getService()?.setUserAttribute(requestPage, key, attribute), response).execute()
    }

    /**
     * 修改排行榜 是否要显示
     */
    fun updateRankSwitch(requestPage: String?, value: Long, isOn: Boolean, response: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData?>? {
        // This method calls RankApi.updateRankSwitchForUser with a Long value and isOn, while
        // updateRankSwitchForAnchor below calls RankApi.updateRankSwitch with a Boolean value,
        // type and requestTag.
        return ApiCall(getService()?.updateRankSwitchForUser(requestPage, value, isOn), response).execute()
    }

    /**
     * 修改排行榜 是否要显示
     */
    fun updateRankSwitchForAnchor(requestPage: String?, value: Boolean, type: Int, requestTag: RequestTag?, response: BaseResponseObserver<ResponseNoData>?): ApiCall<ResponseNoData?>? {
        return ApiCall(getService()?.updateRankSwitch(requestPage, value, type, requestTag), response).execute()
    }
}
