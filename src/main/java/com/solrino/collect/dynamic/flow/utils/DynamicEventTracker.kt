/*
 * Builds analytics parameter maps from a feed timeline item and reports them as "consume" events
 * through the Analytics builder. trackEvent is the main path: sendConsumeEvent builds the params
 * with buildEventParams, merges any caller extras and adds item_source as extra data, then, only
 * for a non-empty gid, trackGroupEvent sends a second report through AnalyticsHelper. context and
 * dynamicStyle are shared mutable state, read at the moment of each report.
 * trackCommunityEventClick and trackSortClick build their own small maps and need no timeline
 * item.
 */
package com.solrino.collect.dynamic.flow.utils

import android.content.Context
import android.text.TextUtils
import app.core.ServiceLocator
import com.solrino.common.analytics.Analytics
import com.solrino.unitydata.TimelineItemResp
import analytics.AnalyticsHelper

/**
 * 瀑布流内动态卡片事件埋点工具类。
 *
 * 职责：构建各类埋点参数，并统一上报 consume 事件。
 */
class DynamicEventTracker(var context: Context?) {

    /** 上报为 dynamic_style 参数。 */
    var dynamicStyle: Int? = 1

    /** 提取动态的第一个 tagId。 */
    fun getFirstTagId(resp: TimelineItemResp?): String? {
        // Only the first tag is used; a null or empty tag list returns null instead of reaching
        // it[0].
        resp?.dynamicModel?.tagList?.takeIf { it.isNotEmpty() }?.let {
            return it[0].id.toString()
        }
        return null
    }

    /**
     * 构建埋点参数 Map，业务点击事件和曝光上报共用。
     *
     * @param data    时间线 item 数据
     * @param lastClk 上报为 location 参数
     */
    fun buildEventParams(data: TimelineItemResp, lastClk: Int?): HashMap<String, String?> {
        // The account is read once per call; when it is null, member_type is left out of the map.
        val account = ServiceLocator.getInstance().accountService.account
        // Absent ids are stored as null values, not skipped; for example, a null dynamicModel
        // still puts the "dynamic" and "user" keys with null.
        val map = HashMap<String, String?>(10)
        map["dynamic_type"] = "1"
        map["biz_type"] = data.bizType.toString()
        map["dynamic"] = data.dynamicModel?.id?.toString()
        map["user"] = data.dynamicModel?.userResp?.id?.toString()
        // This uses the same first-tag rule as getFirstTagId, but "group" is added only when a tag
        // exists.
        data.dynamicModel?.tagList?.takeIf { it.isNotEmpty() }?.let {
            map["group"] = it[0].id.toString()
        }
        data.dynamicModel?.let { model ->
            model.dynamicBindResp?.let { bind ->
                when {
                    // The branches are exclusive and checked in order (drama, then set, then
                    // goods), so a bind with both a drama and goods reports only radioId.
                    bind.bindDramaResp != null -> map["radioId"] = bind.bindDramaResp?.let { it.radioDramaId.toString() } ?: "0"
                    // A set binding reports both its drama id and its set id.
                    bind.bindSetResp != null -> {
                        map["radioId"] = bind.bindSetResp?.let { it.radioDramaId.toString() } ?: "0"
                        map["radiosetId"] = bind.bindSetResp?.let { it.setId.toString() } ?: "0"
                    }
                    !bind.bindGoodsRespList.isNullOrEmpty() -> {
                        bind.bindGoodsRespList?.let { goods ->
                            val sb = StringBuilder()
                            // Ids are joined with commas and no trailing separator, so goods ids 5
                            // and 9 give "5,9".
                            for (goodsResp in goods) {
                                if (sb.isNotEmpty()) sb.append(",")
                                sb.append(goodsResp.goodsId)
                            }
                            map["goodsid"] = sb.toString()
                        }
                    }
                }
                // This check is independent of the when above, so poiid can accompany any drama,
                // set or goods entry.
                if (!bind.bindPoiRespList.isNullOrEmpty()) {
                    bind.bindPoiRespList?.let { poi ->
                        val sb = StringBuilder()
                        for (poiResp in poi) {
                            if (sb.isNotEmpty()) sb.append(",")
                            sb.append(poiResp.id)
                        }
                        map["poiid"] = sb.toString()
                    }
                }
            }
        }
        data.dynamicModel?.groupActivityResp?.let {
            map["topic"] = it.id.toString()
        }
        // location is always put, holding null when lastClk is null.
        map["location"] = lastClk?.toString()
        data.audioResp?.let {
            map["audio"] = it.id.toString()
        }
        // dynamicStyle is read at call time, so changing it affects only later reports.
        map["dynamic_style"] = dynamicStyle?.toString()
        account?.let {
            map["member_type"] = it.memberType.toString()
        }
        return map
    }

    /** 以 gid 为事件名，上报分组 id 与动态 id。 */
    private fun trackGroupEvent(gid: String?, resp: TimelineItemResp?) {
        // A null item sends nothing.
        resp ?: return
        val groupId = resp?.tagResp?.id
        val did = resp?.dynamicModel?.id
        val params = HashMap<String, String?>(2)
        // The group id comes from tagResp, not from the tagList that buildEventParams reports as
        // "group".
        params["Um_Key_groupID"] = groupId.toString()
        // The dynamic id is added only when it is positive.
        if (did != null && did > 0) {
            params["Um_Key_dynamicId"] = did.toString()
        }
        AnalyticsHelper.report(context, gid, params)
    }

    /**
     * 基础 consume 上报内部方法：构建埋点参数并追加 item_source 后上报。
     */
    private fun sendConsumeEvent(
        uxaEventKey: String,
        resp: TimelineItemResp?,
        lastClk: Int?,
        extraParams: HashMap<String, String?>? = null
    ) {
        resp ?: return
        // Extras are merged after building, so a caller key with the same name replaces the built
        // value; passing "location" overrides the lastClk value.
        val params = buildEventParams(resp, lastClk)
        extraParams?.let { params.putAll(it) }
        val extra = HashMap<String, String?>(2)
        // item_source travels in the separate extra map, not in params.
        extra["item_source"] = resp.itemSource.toString()
        Analytics.builder()
            .event(context, "consume", uxaEventKey)
            .version("1")
            .params(params)
            .extra(extra)
            .track()
    }

    /**
     * 公开 consume 事件埋点上报；gid 非空时另以 gid 为事件名上报。
     */
    fun trackEvent(
        resp: TimelineItemResp?,
        uxaEventKey: String,
        gid: String? = null,
        lastClk: Int?,
        extraParams: HashMap<String, String?>? = null
    ) {
        // The consume report goes first, then the group report; both return early on a null item.
        sendConsumeEvent(uxaEventKey, resp, lastClk, extraParams)
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty gid triggers the second
        // report.
        if (!TextUtils.isEmpty(gid)) {
            trackGroupEvent(gid, resp)
        }
    }

    /** 社区事件点击上报（不走 item_source 流程）。 */
    fun trackCommunityEventClick(position: Int) {
        val params = HashMap<String, String?>()
        params["dynamic_style"] = dynamicStyle.toString()
        params["position"] = position.toString()
        Analytics.builder()
            .event(context, "consume", "click_community_event")
            .version("1")
            .params(params)
            .track()
    }

    /**
     * 筛选条件点击埋点。
     *
     * @param groupId 分组 id
     * @param sortType 0 为最热，其他为最新
     */
    fun trackSortClick(groupId: String, sortType: Int) {
        val params = HashMap<String, String?>(4)
        params["group_id"] = groupId
        // 0 maps to "hot"; any other value, such as 1 or -1, maps to "time".
        params["sort_type"] = if (0 == sortType) "hot" else "time"
        Analytics.builder()
            .event(context, "consume", "click_dynamic_sort")
            .version("1")
            .params(params)
            .track()
    }
}
