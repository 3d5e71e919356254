/*
 * Search distribution entry that wraps optional content holding a scheme.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSearchDistribution(var content: DataSearchDistributionContent? = null) : BaseData {

    /**
     * Returns null when content or its scheme is null.
     */
    fun getScheme(): String? {
        return content?.scheme
    }
}
