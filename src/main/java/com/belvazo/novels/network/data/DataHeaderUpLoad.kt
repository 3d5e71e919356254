/*
 * Data object carrying a single mutable url string.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

class DataHeaderUpLoad : BaseData {
    var url: String = ""
}
