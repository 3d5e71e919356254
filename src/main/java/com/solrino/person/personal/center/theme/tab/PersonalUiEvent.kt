/*
 * Defines the sealed set of UI events for the personal center, each a subtype of IUIEvent. Actions
 * that need no input are singleton objects, and actions that need input are data classes carrying
 * it as constructor values. Because the hierarchy is sealed, a Kotlin when over
 * PersonalCenterEvent can be exhaustive, so adding a subtype makes every such when without an else
 * branch handle it.
 */
package com.solrino.person.personal.center.theme.tab

import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.data.user.DataPassword
import com.solrino.data.user.level.DataLevelCenter
import com.solrino.live.network.entity.data.DataLogin

/**
 * The sealed modifier requires subtypes to be declared in this package and module.
 */
sealed class PersonalCenterEvent : IUIEvent {
    data class NavigateManagePwd(val password: DataPassword) : PersonalCenterEvent()

    /**
     * An object has one instance and compares by identity, so repeated emissions of it are equal;
     * data classes instead compare by their property values.
     */
    object RefreshEvent : PersonalCenterEvent()
    data class CloseHeadView(val isDelay: Boolean) : PersonalCenterEvent()
    data class NavigateToCreatorCenterItem(val itemType: Int) : PersonalCenterEvent()

    data class NavigateToBecomeWriterPage(val url: String) : PersonalCenterEvent()
    data class ShowToast(val message: String) : PersonalCenterEvent()
    data class ShowLevelDialog(val x: Int, val y: Int, val data: DataLevelCenter, val uid: Long) : PersonalCenterEvent()
    data class NavigateToBookShelfPage(val uid: Long) : PersonalCenterEvent()
    /**
     * scheme is nullable, so handlers must also cover the null case.
     */
    data class NavigateToCreatorCenter(val scheme: String?) : PersonalCenterEvent()

    object OpenWalletEvent : PersonalCenterEvent()
    object OpenHelpEvent : PersonalCenterEvent()
    object OpenSettingsEvent : PersonalCenterEvent()
    object OpenAvatarEditEvent : PersonalCenterEvent()
    data class NavigateToPrinoLia(val userId: Long, val mp4Id: Long) : PersonalCenterEvent()
    object OpenFansListEvent : PersonalCenterEvent()
    object OpenFollowListEvent : PersonalCenterEvent()
    data class NavigateToMemberCenter(val nobleId: Long) : PersonalCenterEvent()
    data class NavigateToMyCollect(
        val mRequestUid: Long,
        val tabId: Int,
    ) : PersonalCenterEvent()

    object OpenBadgeWallEvent : PersonalCenterEvent()
    object OpenPrivacyEvent : PersonalCenterEvent()
    object OpenMessageEvent : PersonalCenterEvent()
    object OpenCoinEvent : PersonalCenterEvent()
    object OpenVipEvent : PersonalCenterEvent()
    object OpenNobleEvent : PersonalCenterEvent()
    object OpenEditProfileEvent : PersonalCenterEvent()
    object OpenShareEvent : PersonalCenterEvent()

    /**
     * Both flags default to false, so callers may pass only the user.
     */
    data class NavigateToUserProfile(
        val user: DataLogin,
        val fromPull: Boolean = false,
        val withoutJumpAnim: Boolean = false,
    ) : PersonalCenterEvent()
    object OpenRechargePage : PersonalCenterEvent()
    object OpenDiamondEvent : PersonalCenterEvent()
    object OpenAwardTaskEvent : PersonalCenterEvent()
    object OpenOrderRecordEvent : PersonalCenterEvent()
    object HandleFloatingPermission : PersonalCenterEvent()
    object ShowBlockingPermissionGuide : PersonalCenterEvent()
    data class OpenRankAction(val uid: Long, val position: Int) : PersonalCenterEvent()
    object OpenMemberEvent : PersonalCenterEvent()
    object OpenSearchPage : PersonalCenterEvent()
}
