/*
 * Holds one playlist tab's display name and a type code, which the companion defines as four
 * constant values.
 */
package com.solrino.data.radio

import com.solrino.base.network.BaseData

/**
 * 播放列表 tab对象
 */
class DataVoicePlayListTabResp(
    var type: Int,
    var name: String?
) : BaseData {
    companion object {
        const val TYPE_CURRENT = 1
        const val TYPE_HISTORY_RADIO = 2
        const val TYPE_HISTORY_MUSIC = 3

        const val TYPE_VOICE = 4
    }
}
