/*
 * Bundles one play request: the calling context and page, an action code, a single audio or a
 * list, set and radio ids, player-page jump flags and extra parameters.
 */
package com.solrino.data.radio

import android.content.Context

/**
 * 播放类型的拓展参数
 */
class VoicePlayExtra {

    /**
     * The action field is meant to hold one of these codes; its default 0 matches none of them.
     */
    companion object {
        //按钮点击播放单个音频
        const val ACTION_PLAY_AUDIO = 4097
        //按钮点击播放多个音频
        const val ACTION_PLAY_ALL = 4098
        //链接点击播放单个音频
        const val ACTION_PLAY_VOICE_BY_ID = 4099

        const val ACTION_CLICK_PLAY_MIXTURE_AUDIO = 4100


    }

    //上下文信息
    var context: Context? = null

    //关联页面名称
    var pageName: String? = null

    //具体行为
    var action:Int = 0

    var audio:DataRadioDramaSet? = null

    var audioList:List<DataRadioDramaSet>? = null


    var setId: Long? = 0

    var radioId: Long? = 0

    var isSamePlayJumpPlayerPage: Boolean = false

    var isUnLockJumpPlayerPage: Boolean = false

    var isJumpPlayerPager: Boolean = false

    var extraParams: Map<String, Any>? = null
}
