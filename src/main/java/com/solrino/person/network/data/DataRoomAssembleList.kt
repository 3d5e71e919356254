/*
 * Wraps a nullable, mutable list of room entries.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataRoomAssembleList(
    var roomAssembleList: MutableList<DataRoomAssemble>?
) : BaseData {

    /**
     * 空列表
     */
    fun isRoomAssembleListEmpty(): Boolean {
        // A null list returns false, so only a present list with no items counts as empty.
        return roomAssembleList?.isEmpty() ?: false
    }
}
