package com.solrino.person.personal.center.theme.tab

import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.data.user.DataPassword
import com.solrino.data.user.level.DataLevelCenter
import com.solrino.live.network.entity.data.DataLogin

/**
 * Sealed, so a `when` over these events with no else branch stops compiling until every new
 * subtype gets a branch.
 */
sealed class PersonalUiEvent : IUIEvent {
    data class NavigateManagePwd(val data: DataPassword) : PersonalUiEvent()

    /**
     * Payload-free events are single objects, so repeated emissions are equal; a collector that
     * drops equal consecutive values would skip the repeat.
     */
    object RefreshEvent : PersonalUiEvent()
    data class CloseHeadView(val isDelay: Boolean) : PersonalUiEvent()
    data class NavigateToCreatorCenterItem(val itemType: Int) : PersonalUiEvent()

    data class NavigateToBecomeWriterPage(val url: String) : PersonalUiEvent()
    data class ShowToast(val message: String) : PersonalUiEvent()
    data class ShowLevelDialog(val x: Int, val y: Int, val data: DataLevelCenter, val uid: Long) : PersonalUiEvent()
    data class NavigateToBookShelfPage(val uid: Long) : PersonalUiEvent()
    /**
     * The scheme is nullable, so handlers must cope with null.
     */
    data class NavigateToCreatorCenter(val scheme: String?) : PersonalUiEvent()

    object OpenWalletEvent : PersonalUiEvent()
    object OpenHelpEvent : PersonalUiEvent()
    object OpenSettingsEvent : PersonalUiEvent()
    object OpenAvatarEditEvent : PersonalUiEvent()
    data class NavigateToPrinoLia(val userId: Long, val mp4Id: Long) : PersonalUiEvent()
    object OpenFansListEvent : PersonalUiEvent()
    object OpenFollowListEvent : PersonalUiEvent()
    data class NavigateToMemberCenter(val nobleId: Long) : PersonalUiEvent()
    data class NavigateToMyCollect(
        val mRequestUid: Long,
        val tabId: Int,
    ) : PersonalUiEvent()

    object OpenBadgeWallEvent : PersonalUiEvent()
    object OpenPrivacyEvent : PersonalUiEvent()
    object OpenMessageEvent : PersonalUiEvent()
    object OpenCoinEvent : PersonalUiEvent()
    object OpenVipEvent : PersonalUiEvent()
    object OpenNobleEvent : PersonalUiEvent()
    object OpenEditProfileEvent : PersonalUiEvent()
    object OpenShareEvent : PersonalUiEvent()

    /**
     * Both flags default to false, so passing only the user leaves them off.
     */
    data class NavigateToUserProfile(
        val user: DataLogin,
        val fromPull: Boolean = false,
        val withoutJumpAnim: Boolean = false,
    ) : PersonalUiEvent()
}
