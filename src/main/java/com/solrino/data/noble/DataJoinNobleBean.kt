/*
 * Mutable BaseData holder for a balance, a price, ids, a name and a level; every field starts at
 * zero or empty except the confirm flag, which starts true.
 */
package com.solrino.data.noble

import com.solrino.base.network.BaseData

class DataJoinNobleBean : BaseData {
    var balance: Long = 0
    var isNeedShowSecondConfirmDialog = true
    var anchorId: Long = 0
    var roomId: Long = 0
    var id: Long = 0
    var name = ""
    var level = 0
    var price: Long = 0
}
