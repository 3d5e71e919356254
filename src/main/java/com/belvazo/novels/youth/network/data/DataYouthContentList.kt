/*
 * Response payload that holds a nullable list of recommendation items for the youth content list.
 */
package com.belvazo.novels.youth.network.data

import com.solrino.base.network.BaseData
import com.solrino.read.homepage.network.data.DataRecommend

data class DataYouthContentList(
        var aldaTecData : ArrayList<DataRecommend>? = null
): BaseData {
}
