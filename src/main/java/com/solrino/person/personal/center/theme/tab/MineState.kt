/*
 * Holds the screen state for a personal-center tab as one immutable value that implements
 * IUIState. It is split into five independent, nullable parts: header data, scroll and pull UI
 * values, a room-card red-dot flag, a scan-icon flag and background user info. Every part defaults
 * to null, so a new state carries nothing until a part is filled in. All types here are data
 * classes, so a change is made with copy() replacing one part, and equality compares every field.
 * No checks are declared, and the alpha and ratio floats start at 0f with no enforced range.
 */
package com.solrino.person.personal.center.theme.tab

import app.prinolia.PrinoLiaState
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.data.adv.DataAdBean
import com.solrino.data.gift.DataGiftCardResp
import com.solrino.data.home.tab.DataTabList
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataShortcut
import com.solrino.data.person.DataUserCenter
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.live.network.entity.data.DataLogin

/**
 * Null in any part means that part has not been set. For example, MineState(uiState =
 * UIState(toolbarAlpha = 0.5f)) leaves the other four parts null, while its UIState keeps the
 * remaining fields at 0f and false. Inside CompletePersonalData, becomeWriterTab and
 * showBecomeWriterTab are separate values, and nothing keeps them consistent.
 */
data class MineState(
    val completePersonalData: CompletePersonalData? = null,
    val uiState: UIState? = null,//UI状态实体
    val showCardDownRedPoint: ShowCardDownRedPoint? = null,//房卡下红点状态
    val scanIconShowState: ScanIconShowState? = null,//扫描图标显示状态
    val userBgState: UserBgState? = null,//背景改变状态
) : IUIState {
    /**
     * 头部信息
     */
    data class CompletePersonalData(
        val isCache: Boolean = false,
        val userResp: DataLogin? = null,
        val communicateResp: DataPersonalCommunicateResp? = null,
        val isVisitorMode: Boolean = false,//是否游客模式
        val openMemberTextResp: DataOpenMemberText? = null,
        val shortcutList: List<DataShortcut>? = null,
        val statisticInfo: DataStaticUserInfo? = null,
        val userCenterResp: DataUserCenter? = null,
        val giftCardResp: DataGiftCardResp? = null,
        val tabList: List<DataTabList>? = null,
        val liveCard: DataLiveRoomInfo? = null,//房卡
        val prinoLiaState: PrinoLiaState? = null,//礼物墙状态

        val becomeWriterTab: DataTabList? = null,//成为写手
        val showBecomeWriterTab: Boolean = false,//是否显示成为写手

        val isHost: Boolean = false,//用户身份
        val dataAdBean: DataAdBean? = null,//广告数据
    )

    /**
     * 扫描图标显示状态
     * */
    data class ScanIconShowState(val isShow: Boolean)

    /**
     * 房卡红点
     */
    data class ShowCardDownRedPoint(val isShow: Boolean)

    /**
     * UI状态
     */
    data class UIState(
        val toolbarAlpha: Float = 0f,//toolbar透明度
        val maskAlpha: Float = 0f,//遮罩透明度
        val decorBgCoverAlpha: Float = 0f,//头部背景
        val pullRatio: Float = 0f,//下拉比例
        val isHeadViewOpen: Boolean = false, //头部视图是否展开
        val showPullDownGuide: Boolean = false, //是否展示下拉新手引导
        val hasBackgroundPic: Boolean = false,//是否有背景图
    )

    /**
     * 背景图相关状态
     */
    data class UserBgState(
        val dataLogin: DataLogin?//用户信息
    )

}
