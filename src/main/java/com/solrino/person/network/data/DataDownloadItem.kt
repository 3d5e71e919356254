/*
 * Describes one downloaded entry whose dbType string selects which of three payloads applies, and
 * converts it into DownOptBean records.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet

class DataDownloadItem : BaseData {

    var dbId = 0
    var dbType: String? = null
    var dbStatus = 0
    var radioDrama: DataRadioDrama? = null
    var radioDramaSet: DataRadioDramaSet? = null
    var roomInfo: DataLiveRoomInfo? = null

    /**
     * The codes are "1" radio, "2" record, "3" voice and "0" room; a null dbType matches none of
     * these checks.
     */
    fun isRadio(): Boolean {
        return "1" == dbType
    }

    fun isRecord(): Boolean {
        return "2" == dbType
    }

    fun isVoice(): Boolean {
        return "3" == dbType
    }

    fun isRoom(): Boolean {
        return "0" == dbType
    }

    /**
     * Radio yields one bean per set in setRespList, or null if that list is null; "2" and "3"
     * yield a single bean using the set id; any other or null type uses the room id; missing ids
     * become 0.
     */
    fun genDownOptBean(): List<DownOptBean>? {
        if (dbType != null) {
            when (dbType) {
                "1" -> {
                    return radioDrama?.setRespList?.map { DownOptBean(dbStatus,
                        it?.setId ?: 0, it?.dbId ?: 0, dbType) }
                }
                "2", "3" -> {
                    return listOf(DownOptBean(dbStatus,
                        radioDramaSet?.setId ?: 0, dbId, dbType))
                }
                else -> {
                    return listOf(DownOptBean(dbStatus,
                        roomInfo?.roomId ?: 0, dbId, dbType))
                }
            }
        } else {
            return listOf(DownOptBean(dbStatus,
                roomInfo?.roomId ?: 0, dbId, dbType))
        }
    }

}
