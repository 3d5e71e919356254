/*
 * Bundles a room id, entry message id, room details and first-entry flag, each null until set.
 */
package com.solrino.data.live

import com.solrino.base.network.BaseData

data class DataRoomSingleHot(
    var roomId: Long? = null,//房间id
    var entryMessageId: Long? = null,
    var roomResp: DataLiveRoomInfo? = null,//房间详情
    var isNewChannelUser: Boolean? = null//是否首次进入(渠道进入的用户)
) : BaseData
