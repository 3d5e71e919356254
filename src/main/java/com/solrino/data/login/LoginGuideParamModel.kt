/*
 * Carries the parameters for a login guide: a required type code and an optional scene code, each
 * matching a companion constant. isFromTimeOrCount groups type codes 2 and 3 together.
 */
package com.solrino.data.login

import com.solrino.base.network.BaseData

data class LoginGuideParamModel(
    //页面类型: 直播 = 1; 短剧 = 2; 其他视频 = 3; 漫剧 = 4; 听歌 = 5; 听声音 = 6 @see LoginGuideParamModel.FROM_SCENE_
    var mFromScene: Int? = null,
    //类型 @see LoginGuideParamModel.FROM_TYPE_
    var mType: Int
) : BaseData {
    companion object {
        //其他
        const val FROM_TYPE_OTHER = 0

        //主页面
        const val FROM_TYPE_MAIN = 1

        const val FROM_TYPE_TIME = 2
        const val FROM_TYPE_COUNT = 3

        //贵族
        const val FROM_TYPE_MEMBER_GUIDE = 4

        //幸运猫
        const val FROM_TYPE_LUCKY_CAT_GUIDE = 7

        //回到前台
        const val FROM_TYPE_BACK_TO_FOREGROUND_GUIDE = 5

        //首次启动
        const val FROM_TYPE_FIRST_LAUNCH_GUIDE = 6

        const val FROM_SCENE_LIVE = 1
        const val FROM_SCENE_PLAYLET = 2
        const val FROM_SCENE_VIDEO_OTHER = 3
        const val FROM_SCENE_DRAMA = 4
        const val FROM_SCENE_MUSIC = 5
        const val FROM_SCENE_MUSIC_SOUND = 6
    }

    /**
     * Type 2 or 3 returns true; every other type, including 0 for other, returns false, and the
     * scene is not consulted.
     */
    fun isFromTimeOrCount(): Boolean {
        return mType == FROM_TYPE_TIME || mType == FROM_TYPE_COUNT
    }
}
