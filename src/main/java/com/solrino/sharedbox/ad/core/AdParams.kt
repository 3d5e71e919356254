package com.solrino.sharedbox.ad.core

import java.util.LinkedList
import java.util.Queue

/**
 * 广告加载参数配置类
 * 采用建造者模式构建不可变的广告参数对象
 *
 * @property adType 广告类型标识，用于区分不同广告（如开屏、插屏、信息流等）
 * @property adCodeId 广告位唯一标识符（广告位ID）
 * @property adCount 需要加载的广告数量（默认1个）
 * @property loadType 加载模式（默认LOAD模式）
 * @property pxSize 广告位像素尺寸
 * @property dpSize 广告位dp尺寸
 * @property slideIntervalTime 广告切换间隔时间
 * @property insertPositionQueue 广告插入位置队列
 * @property outTime 广告超时时间
 * @property rewardAmount 激励广告奖励金额
 * @property rewardName 激励广告奖励名称
 * @property isVerified 是否需要服务器验证（激励广告验证）
 */
class AdParams private constructor(
    /** 广告类型标识  */
    val adType: AdSlotType?,
    /** 广告位ID  */
    val adCodeId: String,
    /** 广告数量  */
    private val adCount: Int,
    /** 加载模式  */
    val loadType: LoadMode,
    /** 像素尺寸  */
    val pxSize: AdPxSize?,
    /** dp尺寸  */
    val dpSize: AdDpSize?,
    /** 广告切换间隔时间  */
    val slideIntervalTime: Int?,
    val insertPositionQueue: Queue<Int>?,
    /** 超时时间  */
    val outTime: Int?,
    /** 激励广告奖励金额  */
    val rewardAmount: Int,
    /** 激励广告奖励名称  */
    val rewardName: String?,
    /** 激励广告验证标识  */
    val isVerified: Boolean,
    /** 激励广告额外数据  */
    val extraData: Any?,
    val mediaExtra: String,
    val uid: String,
) {
    /**
     * adCount is private, so this getter is the only way to read it.
     */
    fun getAdCount(): Int = adCount


    /**
     * 广告参数构建器
     * 必须提供的必填参数：
     * - adCodeId（广告位ID）
     */
    class AdParamsBuilder {
        /**
         * Only adCodeId is required; every other field keeps the default or null set here unless a
         * setter is called.
         */
        private var adType: AdSlotType? = null
        private var adCodeId: String? = null // 广告位ID
        private var adCount: Int = 1 // 广告数量（默认1个）
        private var loadType = LoadMode.LOAD // 加载模式（默认LOAD）
        private var pxSize: AdPxSize? = null // 像素尺寸
        private var dpSize: AdDpSize? = null //dp尺寸
        private var slideIntervalTime: Int? = null //广告切换间隔时间
        /**
         * build() passes a copy of this list, so every AdParams built from this builder gets its
         * own queue, and the field is never null even though the AdParams type allows it.
         */
        private var insertPositionQueue = LinkedList<Int>() // 广告插入位置队列

        private var outTime: Int? = null // 超时时间
        /**
         * Reward fields default to amount 0 and not verified.
         */
        private var rewardAmount = 0 // 激励广告奖励金额
        private var rewardName: String? = null // 激励广告奖励名称
        private var isVerified = false // 服务器验证标识
        private var extraData: Any? = null // 激励视频额外数据
        /**
         * mediaExtra and uid default to empty strings because AdParams declares them non-null.
         */
        private var mediaExtra = "" // 额外媒体数据
        private var uid = ""

        /**
         * 设置广告位ID（必填参数）
         * @param adCodeId 广告位唯一标识
         */
        fun setAdCodeId(adCodeId: String): AdParamsBuilder {
            this.adCodeId = adCodeId
            return this
        }

        /**
         * 设置广告加载数量（默认1个）
         * @param adCount 需要加载的广告数量
         */
        fun setAdCount(adCount: Int): AdParamsBuilder {
            this.adCount = adCount
            return this
        }

        /**
         * Chains like the other setters, returning this builder through apply.
         */
        fun setAdType(adType: AdSlotType)= apply { this.adType = adType }

        /**
         * 构建最终的广告参数对象
         * @throws IllegalArgumentException 当未设置广告位ID时抛出
         */
        fun build(): AdParams {
            // requireNotNull throws IllegalArgumentException if setAdCodeId was never called; all
            // other values go in as they stand.
            return AdParams(
                adType,
                requireNotNull(adCodeId) { "adCodeId must not be null" },
                adCount,
                loadType,
                pxSize,
                dpSize,
                slideIntervalTime,
                LinkedList(insertPositionQueue),
                outTime,
                rewardAmount,
                rewardName,
                isVerified,
                extraData,
                mediaExtra,
                uid,
            )
        }

        fun setDpSize(dpSize: AdDpSize): AdParamsBuilder {
            this.dpSize = dpSize
            return this
        }

        fun setExtraData(extraData: Any?): AdParamsBuilder {
            this.extraData = extraData
            return this
        }

        fun setInsertPositionQueue(list: MutableList<Int>?): AdParamsBuilder {
            // A null or empty list is ignored, so positions set earlier stay: [2, 5] followed by
            // an empty list still leaves [2, 5].
            if (list.isNullOrEmpty()) return this
            // A non-empty list replaces the stored positions instead of appending to them.
            insertPositionQueue.clear()
            insertPositionQueue.addAll(list)
            return this
        }

        fun setLoadType(loadType: LoadMode): AdParamsBuilder {
            this.loadType = loadType
            return this
        }

        fun setMediaExtra(mediaExtra: String): AdParamsBuilder {
            this.mediaExtra = mediaExtra
            return this
        }

        fun setOutTime(outTime: Int): AdParamsBuilder {
            this.outTime = outTime
            return this
        }

        fun setPxSize(pxSize: AdPxSize): AdParamsBuilder {
            this.pxSize = pxSize
            return this
        }

        fun setRewardAmount(rewardAmount: Int): AdParamsBuilder {
            this.rewardAmount = rewardAmount
            return this
        }

        fun setRewardName(rewardName: String?): AdParamsBuilder {
            this.rewardName = rewardName
            return this
        }

        fun setSlideIntervalTime(slideIntervalTime: Int): AdParamsBuilder {
            this.slideIntervalTime = slideIntervalTime
            return this
        }

        fun setVerified(verified: Boolean): AdParamsBuilder {
            isVerified = verified
            return this
        }

        fun setUid(uid: String): AdParamsBuilder {
            this.uid = uid
            return this
        }

        /**
         * isVerified and extraData are not included in this text.
         */
        override fun toString(): String {
            return "Builder(adType=$adType, adCodeId=$adCodeId, adCount=$adCount, loadType=$loadType, pxSize=$pxSize, dpSize=$dpSize, slideIntervalTime=$slideIntervalTime, insertPositionQueue=$insertPositionQueue, outTime=$outTime, rewardAmount=$rewardAmount, rewardName=$rewardName, mediaExtra='$mediaExtra', uid='$uid')"
        }
    }
}
