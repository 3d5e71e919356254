/*
 * Data object holding one integer iet, default 0, plus TYPE_FUNNYMAN.
 */
package com.solrino.data.user

import com.solrino.base.network.BaseData

class DataEntertainmentMark : BaseData {

    var iet = 0

    companion object {
        const val TYPE_FUNNYMAN = 1
    }
}
