/*
 * Immutable bundle of nullable parameters: drama and set ids, biz type, source page,
 * recommendation info, comment anchoring and popup type. The private constructor means instances
 * come only from Builder.build(), usually through the companion builder { } block. Every Builder
 * field starts as null, and build() passes all of them explicitly. So any value left unset arrives
 * as null, and the constructor's 0 and empty-string defaults never apply.
 */
package com.solrino.data.radio

import com.solrino.base.network.BaseData

class DataRadioDetailJump private constructor(
    val radioDramaId: Long?,
    val radioDramaSetId: Long?,
    val bizType: Int?,
    val fromPage: Int? = 0,
    val fenquType: Long? = 0,
    val recommendSource: String? = "",
    val recommendType: Int? = 0,
    val isAnchorToComment: Boolean?,
    val sourcePageName: String?,
    val popViewType: Int?
) : BaseData {

    class Builder {

        private var radioDramaId: Long? = null
        private var radioDramaSetId: Long? = null
        private var bizType: Int? = null
        private var fromPage: Int? = null
        private var fenquType: Long? = null
        private var isAnchorToComment: Boolean? = null
        private var recommendSource: String? = null
        private var recommendType: Int? = null
        private var sourcePageName: String? = null
        private var popViewType: Int? = null

        fun radioDramaId(radioDramaId: Long?) = apply { this.radioDramaId = radioDramaId }
        /**
         * Fills radioDramaSetId even though the setter is named radioSetId.
         */
        fun radioSetId(radioDramaSetId: Long?) = apply { this.radioDramaSetId = radioDramaSetId }
        fun bizType(bizType: Int?) = apply { this.bizType = bizType }
        fun fromPage(fromPage: Int?) = apply { this.fromPage = fromPage }

        fun recommendType(recommendType: Int?) = apply {
            this.recommendType = recommendType
        }

        fun fenquType(fenquType: Long?) = apply {
            this.fenquType = fenquType
        }

        fun isAnchorToComment(isAnchorToComment: Boolean?) = apply {
            this.isAnchorToComment = isAnchorToComment
        }

        fun recommendSource(recommendSource: String?) = apply {
            this.recommendSource = recommendSource
        }

        fun sourcePageName(sourcePageName: String?) = apply {
            this.sourcePageName = sourcePageName
        }

        fun popViewType(popViewType: Int?) = apply {
            this.popViewType = popViewType
        }

        /**
         * Arguments are positional and must follow the constructor order. Several neighbours share
         * a type, such as the two Longs and the Int fields, so a swapped pair would still compile.
         */
        fun build() = DataRadioDetailJump(
            radioDramaId,
            radioDramaSetId,
            bizType,
            fromPage,
            fenquType,
            recommendSource,
            recommendType,
            isAnchorToComment,
            sourcePageName,
            popViewType
        )
    }

    companion object {

        /**
         * Runs init on a fresh Builder and builds at once. For example, builder {
         * radioDramaId(5L); bizType(1) } yields an object with those two values set and every
         * other field null.
         */
        fun builder(init: Builder.() -> Unit) = Builder().apply(init).build()
    }
}
