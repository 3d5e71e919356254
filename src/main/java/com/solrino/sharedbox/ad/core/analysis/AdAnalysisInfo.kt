/*
 * Holds nullable analytics fields for one ad, created only through the nested fluent Builder,
 * because the constructor is private and each setter returns the builder.
 */
package com.solrino.sharedbox.ad.core.analysis

class AdAnalysisInfo private constructor(
    var adId: Long?,
    var timestamp: Long?,
    var count: Int?,
    var position: Int?
) {

    var userId: Long? = null

    class Builder {
        private var adId: Long? = null
        private var timestamp: Long? = null
        private var count: Int? = null
        private var position: Int? = null
        private var userId: Long? = null

        fun withAdId(adId: Long?) = apply { this.adId = adId }
        fun withTimestamp(timestamp: Long?) = apply { this.timestamp = timestamp }
        fun withCount(count: Int?) = apply { this.count = count }
        fun withPosition(position: Int?) = apply { this.position = position }
        fun setUserId(userId: Long?) = apply { this.userId = userId }
        /**
         * userId is not a constructor parameter, so build assigns it on the new instance after
         * construction.
         */
        fun build() = AdAnalysisInfo(adId, timestamp, count, position).also { it.userId = userId }
    }
}
