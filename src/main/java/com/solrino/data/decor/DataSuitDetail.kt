/*
 * Holds one detail entry, a list of entries, and a nullable isAllDressed flag compared against
 * ALL_DRESSED_YES.
 */
package com.solrino.data.decor

import com.solrino.base.network.BaseData
import com.solrino.data.person.DataDecorCenterData

class DataSuitDetail : BaseData {
    var detailResp: DataDecorCenterData? = null
    var data: List<DataDecorCenterData>? = null
    var isAllDressed: Int? = null

    companion object {
        const val ALL_DRESSED_YES = 1
    }
}
