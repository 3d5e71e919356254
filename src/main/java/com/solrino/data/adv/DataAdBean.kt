/*
 * Holds one ad slot's settings as read from a network response: scene, media code, ad type, size,
 * count, timing intervals, reward and pass-through fields, all nullable with zero or empty
 * defaults. Two read-only properties are derived from these fields: insertion positions from the
 * nested insert rule, and a height-to-width ratio of the material size.
 */
package com.solrino.data.adv

import com.solrino.base.network.BaseData

data class DataAdBean(
    /**
     * 业务类型
     */
    var scene: Int? = 0,
    /**
     * Ad media code
     */
    var code: String? = "",

    /**
     * 类型:1:Banner,2:开屏,3:活动弹窗,4:插页,5:激励视频
     */
    var adType: Int? = 0,

    /**
     *期望图片的宽度，单位 dp
     */
    var width: Int? = 0,
    /**
     *期望图片的高度，单位 dp
     */
    var height: Int? = 0,

    /**
     * 本次请求预计返回的广告条数
     */
    var adCount: Int? = 0,
    var insertRule: InsertRuleResp? = null,
    /**
     * 获取结果超时时间
     */
    var timeout: Int? = 0,

    /**
     * Banner轮播时间(单位s)
     */
    var carouselInterval: Int? = 0,

    /**
     * 激励视频奖励名称
     */
    var rewardName: String? = "",
    /**
     * 激励视频奖励数量
     */
    var rewardCount: Int? = 0,
    /**
     * 当前用户ID
     */
    var userId: String? = "",
    /**
     * 透传字段，回调广告方时原样返回的参数
     */
    var extra: String? = "",
    /**
     * 广告请求间隔: 毫秒
     */
    var adRequestInterval: Long? = 0L,
    /**
     * 广告展示间隔: 毫秒
     */
    var displayInterval: Long? = 0L,
    /**
     * 资源URL宽度:百度优化使用
     */
    var materialWidth: Int? = 0,
    /**
     * 资源URL高度:百度优化使用
     */
    var materialHeight: Int? = 0,
) : BaseData {
    /**
     * Null whenever insertRule is null.
     */
    val insertPositions: List<Int>?
        get() = insertRule?.positions

    val bannerRatio: Float
        get() {
            var ratio = 0f
            // Stays 0 when either material dimension is null or zero, so the division below never
            // divides by zero; for example, 640 wide and 100 high gives 100 / 640 = 0.15625.
            if (materialWidth != null && materialHeight != null && materialWidth != 0 && materialHeight != 0) {
                ratio = materialHeight!!.toFloat() / materialWidth!!
            }

            return ratio
        }
}
