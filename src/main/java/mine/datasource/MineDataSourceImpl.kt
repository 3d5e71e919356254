/*
 * Serves the personal-center screen's data by turning account API calls into flows of Result
 * through toRequestFlow. The personal-center response is held in a lazily created repository.
 * fetchPersonalCenter stores the userId on that repository and attaches it through cacheableWith,
 * and the getters then read sections of the repository's current value. Small boolean flags are
 * read and written in preferences through context.
 */
package mine.datasource

import com.solrino.base.baseclass.mvi.datasource.BaseDataSource
import com.solrino.base.baseclass.mvi.datasource.cacheableWith
import com.solrino.base.baseclass.mvi.datasource.toRequestFlow
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.SpUtils
import com.solrino.base.network.ResponseNoData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCenter
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataUserCenter
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.person.utils.PersonalPrefs
import com.solrino.person.personal.center.theme.net.MineApiServices
import com.solrino.response.ResponseLevelCenter
import com.solrino.response.ResponsePassword
import kotlinx.coroutines.flow.Flow
import person.PersonalCenterRepository

class MineDataSourceImpl : BaseDataSource() {
    companion object {
        private const val TAG = "MineDataSourceImpl"
    }

    /**
     * Created on first use and shared by this instance's fetch, getter and clearCache calls.
     */
    private val repository : PersonalCenterRepository by lazy { PersonalCenterRepository() }

    fun fetchNoData(pageName: String): Flow<Result<ResponseNoData>> {
        return MineApiServices.getAccountApi()
            .getUpdatePasswordTip(pageName)
            .toRequestFlow()
    }

    fun fetchLevelCenter(userId: Long?, pageName: String?): Flow<Result<ResponseLevelCenter>> {
        // A null userId is sent to the API as 0.
        return MineApiServices.getAccountApi()
            .getUserLevelInfo(userId ?: 0L, pageName)
            .toRequestFlow()
    }

    fun fetchPassword(pageName: String): Flow<Result<ResponsePassword>> {
        return MineApiServices.getAccountApi()
            .checkMobileBind(pageName)
            .toRequestFlow()
    }

    /**
     * Delegates loading for the given userId to the repository, and the result may be null.
     */
    fun getPersonalCenter(userId: Long?): DataPersonalCenter? {
        return repository.loadPersonalCenter(userId)
    }

    /**
     * This getter and the ones below return null when the repository has no current value or the
     * requested section is absent.
     */
    fun getOpenMemberText(): DataOpenMemberText? {
        return repository.value?.openMemberTextResp
    }

    /**
     * Room info sits inside the communicate section, so both must be present.
     */
    fun getRoomInfo(): DataLiveRoomInfo? {
        return repository.value?.communicateResp?.roomResp
    }

    fun getUserCenter(): DataUserCenter? {
        return repository.value?.userCenterResp
    }

    fun getCommunicate(): DataPersonalCommunicateResp? {
        return repository.value?.communicateResp
    }

    fun getUserLogin(): DataLogin? {
        return repository.value?.userResp
    }

    fun fetchPersonalCenter(platform: String?, userId: Long?, themeVariant: Int?): Flow<Result<BaseResponse<DataPersonalCenter>>> {
        return MineApiServices.getAccountApi()
            .getUserCenterInfo(platform, userId, ThemeVariantHelper.getThemeVariant(), themeVariant)
            .toRequestFlow()
            .cacheableWith(repository.apply {
                this.userId = userId
            })
    }

    fun clearCache() {
        repository.clear()
    }

    //个人中心小黄点
    fun isShowInfoCardRedPoint(): Boolean {
        // The stored value is cast to Boolean, and false is the default passed for a missing key.
        return SpUtils.get(context, "is_show_info_card_redpoint", false) as Boolean
    }

    fun setShowInfoCardRedPoint(value: Boolean) {
        SpUtils.put(context, "is_show_info_card_redpoint", value)
    }

    ///是否开启扫码功能
    fun isQrcodeScanSwitchOn(): Boolean {
        // Unlike the red-dot flag, this flag uses PersonalPrefs and defaults to true.
        return PersonalPrefs.get(context, "qrcode_scan_switch", true) as Boolean
    }

    fun setQrcodeScanSwitch(value: Boolean) {
        PersonalPrefs.put(context, "qrcode_scan_switch", value)
    }
}
