package com.solrino.collect.share

import com.solrino.base.network.BaseData

/**
 * One entry of the share sheet: its icon, its name (a string resource) and the platform or action
 * type that a tap dispatches.
 */
data class ShareItemData(
    val shareIcon: Int,
    val sharePlatformName: Int,
    val sharePlatformType: Int
) : BaseData
