package personalinfo

import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataBackgroundPicResp
import com.solrino.person.R
import com.solrino.person.helper.ThemeVariantHelper

/**
 * Defaults run on each construction, so the placeholder counts and the card background read
 * resources and the theme at that moment; copy() keeps the current values and never re-runs them.
 * Follows, fans, diamonds and praise start as the hyphen placeholder until a user's numbers come.
 * infoArrowIsFold also starts as null rather than false, so a fold icon state is only present once
 * it has been set. Every field is nullable, so readers must treat null as well as the default.
 */
data class PersonalInfoState(
    val userResp: LoginHolder? = null,                                         // 登录
    val viewVisible: Boolean? = false,
    val showLoginState: Boolean? = false,                                      // 未登录态/加载态
    val userName: String? = "",                                                // 用户名
    val showUserArrow: Boolean? = true,                                        // 用户名箭头
    val showFollowState: Boolean? = false,                                     // 关注
    val isFollowed: Boolean? = false,                                          // 已关注
    val isLiving: Boolean? = false,                                            // 直播态
    val roomInfo: DataLiveRoomInfo? = null,                           // 直播
    val showGuardSeal: GuardSealInfo? = null,                       // 守护印
    val showSmallShop: SmallShopInfo? = null,                       // 店铺
    val showCardDownRedPoint: Boolean? = false,                                // 名片下载 红点
    val isVip: Boolean? = false,
    val vipInfo: String? = "",
    val musicIdentity: String? = "",                                           // 音乐播主
    val showMusicIdentity: Boolean? = false,                                   // 音乐播主 bool
    val dramaMasterIdentity: String? = "",                                     // 戏剧播主
    val showDramaMasterIdentity: Boolean? = false,                             // 戏剧播主 bool
    val showWriterIdentity: Boolean? = false,                                  // 写手 bool
    val writerInfo: String? = "",                                              // 写手 播主认证文案
    val showWriterIntro: Boolean? = false,                                     // 写手 bool
    val writerIntro: String? = "",                                             // 写手 播主介绍文案
    val showIntroduction: Boolean? = false,                                    // 个人简介 bool
    val introduction: String? = "",                                            // 个人简介
    val ipLocation: String? = "",
    val showIpLocation: Boolean? = false,
    val showInfoFoldArrow: Boolean? = false,                                   // 个人介绍箭头 展开收起
    val infoArrowIsFold: Boolean? = null,                                      // 个人介绍箭头 展开收起图标
    val followsNum: String? = ResourceUtils.getString(R.string.person_hyphen), // 关注
    val fansNum: String? = ResourceUtils.getString(R.string.person_hyphen),    // 粉丝
    val diamondNum: String? = ResourceUtils.getString(R.string.person_hyphen), // 钻石
    val praisedNum: String? = ResourceUtils.getString(R.string.person_hyphen), // 赞
    val showPraised: Boolean? = false,                                         // 赞 bool
    val liveGuideData: LiveGuideData? = null,                         // 引导直播条数据
    val showRemarkView: Boolean? = false,                                      // 用户备注
    val showChatMsg: Boolean? = false,                                         // 转发
    val showEditorView: Boolean? = false,                                      // 创作者中心
    val showDiamondView: Boolean? = false,                                     // 钻石bool
    val showEditorRedPoint: Boolean? = false,                                  // 创作者中心 红点
    val showCardBg: Int? = if (ThemeVariantHelper.getThemeVariant() == "normal") {
        // Only the exact variant string "normal" selects this card background.
        R.drawable.rect_skin_ffffff_c9
    } else {
        // Any other variant, including null, selects this drawable, so a newly added theme falls
        // here unless it is matched above.
        R.drawable.rect_skin_ffffff_top_c12
    },                                                                          // 名片 背景资源(要根据主题修改)
    val sexBorderVisible: Boolean? = false,                                    // 性别年龄白色环
    val packTagVisible: Boolean? = false,                                      // 声吧tab 是否可见
    val backgroundPicResp: DataBackgroundPicResp? = null,             // 个人主页背景
    val profileViewAdapter: Boolean? = true
) : IUIState
