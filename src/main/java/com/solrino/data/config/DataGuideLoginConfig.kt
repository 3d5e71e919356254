/*
 * Carries the login-guide settings per scene: nullable DataGuideLogin entries for each content
 * type opened while logged out, plus required flags for the login page, visitor backgrounding and
 * first launch.
 */
package com.solrino.data.config

import com.solrino.base.network.BaseData

/**
 * 各场景的登录引导配置
 */
data class DataGuideLoginConfig(
    // 首页是否展示
    val index: Boolean?,
    //未登录进入房间
    val room: DataGuideLogin?,
    //未登录进入视频
    val smallVideo: DataGuideLogin?,
    //未登录进入广播剧
    val radioDrama: DataGuideLogin?,
    //未登录进入声音
    val voice: DataGuideLogin?,
    //未登录进入合集
    val recordSet: DataGuideLogin?,
    //未登录进入播客单集
    val podcastEpisode: DataGuideLogin?,
    //是否打开登录页
    val loginPage: Boolean,
    //游客退到后台
    val visitorExitBack: Boolean,
    //第一次进入app是否弹窗
    val firstOpenApp: Boolean
) : BaseData {

    /**
     * A null index counts as false, so an absent home-page flag hides the guide.
     */
    fun isMainShow() = index ?: false
}
