/*
 * Identifies the anchor and room a traffic card is paid for.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataTrafficCardPayParam(
    val anchorUid: Long,
    val anchorName: String?,
    val roomId: Long
) : BaseData {

    /**
     * The three gold amounts start at 0, are set after construction and are ignored by equals, but
     * toString prints them.
     */
    var advGolds: Long = 0
    var commonGolds: Long = 0
    var nobleGolds: Long = 0

    override fun toString(): String {
        return "DataTrafficCardPayParam(anchorUid=$anchorUid, anchorName=$anchorName, roomId=$roomId, advGolds=$advGolds, commonGolds=$commonGolds, nobleGolds=$nobleGolds)"
    }
}
