/*
 * Holds one room entry that combines a live room with text, id and icon fields; equals and
 * hashCode are keyed on the room id, so entries for the same room collapse in sets and maps.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataLiveRoomInfo

import java.util.Objects

data class DataRoomAssemble(
    var sourceText: String?,
    var roomResp: DataLiveRoomInfo?,
    var title: String?,
    var timeStr: String?,
    var remarkText: String?,
    var clue: Int?,
    var dataSource: Int?,
    var radioDramaId: Long?,
    var radioDramaSetId: Long?,
    var cvId: Long?,
    var coverPic: String?,
    var isUploader: Boolean?,
    var roomLivingIcon: String?
) : BaseData {
    // Two entries with rooms are equal by room id; otherwise by identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // The cast is safe because the class check above passed; entries with room id 5 but
        // different titles compare equal here.
        return if (roomResp != null && (other as DataRoomAssemble).roomResp != null) {
            roomResp?.roomId == other.roomResp?.roomId
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Hashes only the room id so that equal entries share a hash; without a room it falls back
        // to the identity hash.
        return if (roomResp != null) {
            Objects.hash(roomResp?.roomId)
        } else {
            super.hashCode()
        }
    }

    /**
     * Lists all thirteen constructor properties in declaration order.
     */
    override fun toString(): String {
        return "DataRoomAssemble(sourceText=$sourceText, roomResp=$roomResp, title=$title, timeStr=$timeStr, " +
                "remarkText=$remarkText, clue=$clue, dataSource=$dataSource, radioDramaId=$radioDramaId, " +
                "radioDramaSetId=$radioDramaSetId, cvId=$cvId, coverPic=$coverPic, isUploader=$isUploader, " +
                "roomLivingIcon=$roomLivingIcon)"
    }
}
