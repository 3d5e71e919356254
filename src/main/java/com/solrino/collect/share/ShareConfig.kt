/*
 * Share settings holding an optional list of custom share icons.
 */
package com.solrino.collect.share

import com.solrino.base.network.BaseData

data class ShareConfig(
    var customIconList: List<ShareItemData>? = null
) : BaseData
