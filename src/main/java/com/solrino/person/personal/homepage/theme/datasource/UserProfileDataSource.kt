/*
 * Wraps the account API calls for one user's profile and caches parts of their responses. Callers
 * set the user id first, because every request sends the stored userId. The base-info and
 * data-info requests then store the login data, live room info and home user through their getData
 * callbacks. Until those callbacks have run, the getters return null.
 */
package com.solrino.person.personal.homepage.theme.datasource

import com.solrino.base.baseclass.mvi.datasource.BaseDataSource
import com.solrino.base.baseclass.mvi.datasource.toRequestFlow
import com.solrino.base.network.BaseResponse
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataUserBaseInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.person.network.data.DataHomeUser
import com.solrino.person.network.response.ResponsePersonTab
import com.solrino.person.personal.center.theme.net.MineApiServices
import kotlinx.coroutines.flow.Flow

class UserProfileDataSource : BaseDataSource() {

    private var userId: Long? = null
    private var loginData: DataLogin? = null
    private var liveRoomInfo: DataLiveRoomInfo? = null
    private var homeUser: DataHomeUser? = null

    /**
     * An unset id reads as 0 here, while the requests still send the raw nullable value.
     */
    fun getUserId(): Long {
        return userId ?: 0
    }

    fun setUserId(userId: Long?) {
        this.userId = userId
    }

    fun setLoginData(loginData: DataLogin?) {
        this.loginData = loginData
    }

    fun getLoginData(): DataLogin? {
        return loginData
    }

    fun getLiveRoomInfo(): DataLiveRoomInfo? {
        return liveRoomInfo
    }

    fun getPersonalTabs(language: String?): Flow<Result<ResponsePersonTab>> {
        return MineApiServices.getAccountApi().getDynamicTabList(
            language,
            userId,
            ThemeVariantHelper.getThemeVariant(),
        ).toRequestFlow()
    }

    /**
     * isDealErrorCode is passed through to the request flow so the caller can handle error codes.
     * The callback overwrites both cached fields from the same response, so liveRoomInfo becomes
     * null when the response has no live card or no room.
     */
    fun getUserBaseInfo(showToast: String?, isDealErrorCode: (Int?, String?) -> Boolean): Flow<Result<BaseResponse<DataUserBaseInfo>>> {
        val call = MineApiServices.getAccountApi().getUserBaseInfo(showToast, userId)
        return call.toRequestFlow(
            isDealErrorCode = isDealErrorCode,
        ).getData({ resp ->
            loginData = resp.userResp
            liveRoomInfo = resp.liveCardResp?.roomResp
        })
    }

    fun getUserDataInfo(showToast: String?): Flow<Result<BaseResponse<DataHomeUser>>> {
        val formCall =
            MineApiServices.getAccountApi().getUserDataInfo(showToast, userId).toRequestFlow()
        return formCall.getData({
            homeUser = it
        })
    }

    companion object {
        private const val TAG12 = "UserProfileDataSourceImpl"
    }
}
