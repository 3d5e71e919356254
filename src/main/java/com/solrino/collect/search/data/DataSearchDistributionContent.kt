/*
 * Holds the scheme string that DataSearchDistribution.getScheme reads.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSearchDistributionContent(var scheme: String? = null) : BaseData
