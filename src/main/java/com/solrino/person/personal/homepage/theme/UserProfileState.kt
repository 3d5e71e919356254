/*
 * Describes the state a profile screen renders, split into two separately nullable parts: the
 * user's login, live card, recruitment and display flags, and the tab list with its selected tab
 * ids and titles. A null part means that part has not been set.
 */
package com.solrino.person.personal.homepage.theme

import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.person.DataStaffRecruitmentResp
import personalinfo.LoginHolder

data class UserProfileState(

    var userInfoState: UserInfoState? = null,
    var updateTabList: UpdateTabList? = null,
) : IUIState {

    data class UserInfoState(

        val dataLogin: LoginHolder? = null,
        var liveCardResp: DataPersonalCommunicateResp? = null,
        val staffRecruitmentCenterEnterResp:
            DataStaffRecruitmentResp? = null,
        val isShowBackground: Boolean? = null,
        val isUserSelf: Boolean? = null,
    )

    /**
     * Ids and userId default to 0 rather than null, so an unset id reads the same as id 0.
     */
    data class UpdateTabList(
        val init: Boolean = false,
        val tabData: MutableList<DataPersonalTabList>? = null,
        val tabId: Int? = 0,
        var subTabId: Int? = 0,
        var titleArray: MutableList<String>? = null,
        var dynamicType: String? = null,
        val userId: Long = 0,
    )
}
