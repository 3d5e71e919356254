/*
 * Wraps the user-related endpoints of UserApiService behind a shared instance. Each method passes
 * its arguments unchanged to the matching service method and wraps the returned call with the
 * observer in an ApiCall. It then invokes call() on that ApiCall and returns the result, so
 * callers get an ApiCall typed to the response. The service itself is built by HttpClientManager
 * only on first use.
 */
package user

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseFansList
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUserInfo
import response.DataShellConsumeRecordResp
import response.DataShellMallResp
import response.DataShellMallTabResp
import response.DataShellInfoResp
import request.RequestTag
import kotlin.jvm.JvmStatic

class UserNetwork {

    /**
     * Uses Kotlin lazy in its default synchronized mode, so the service is created once on the
     * first request rather than when UserNetwork is constructed.
     */
    private val apiServiceLazy = lazy { HttpClientManager.createService(UserApiService::class.java) }

    /**
     * Every request reads the service through this getter, which triggers creation on first
     * access.
     */
    private val apiService: UserApiService get() = apiServiceLazy.value

    /**
     * Sends uid, page, page size and the ordering option without a RequestTag, unlike most calls
     * here.
     */
    fun getFansList(
        uid: Long?, page: Int?, pageSize: Int?,
        orderPrivilege: String?,
        observer: BaseResponseObserver<ResponseFansList>?
    ): ApiCall<ResponseFansList> {
        return ApiCall(
            apiService.getFansList(uid, page, pageSize, orderPrivilege),
            observer
        ).call()
    }

    fun getDecorList(
        type: String?, page: Int?, pageSize: Int?,
        observer: BaseResponseObserver<DataShellConsumeRecordResp>?
    ): ApiCall<DataShellConsumeRecordResp> {
        return ApiCall(
            apiService.getDecorList(type, page, pageSize),
            observer
        ).call()
    }

    fun saveAvatarDecor(
        decorId: String?, userId: Int?,
        decorType: Int?, requestTag: RequestTag?,
        observer: BaseResponseObserver<ResponseSaveAvatarDecor>?
    ): ApiCall<ResponseSaveAvatarDecor> {
        return ApiCall(
            apiService.saveAvatarDecor(decorId, userId, decorType, requestTag),
            observer
        ).call()
    }

    /**
     * Looks up by bizType and id, both nullable and passed on as they are.
     */
    fun getUserInfo(
        bizType: String?,
        id: String?,
        observer: BaseResponseObserver<ResponseUserInfo>?
    ): ApiCall<ResponseUserInfo> {
        return ApiCall(
            apiService.getUserInfo(bizType, id),
            observer
        ).call()
    }

    /**
     * Pages by latelyTime together with pageSize rather than by a page number.
     */
    fun getGiftRecords(
        id: String?, latelyTime: Long?, pageSize: Int?,
        receivable: Int?, requestTag: RequestTag?,
        observer: BaseResponseObserver<DataShellMallResp>?
    ): ApiCall<DataShellMallResp> {
        return ApiCall(
            apiService.getGiftRecords(id, latelyTime, pageSize, receivable, requestTag),
            observer
        ).call()
    }

    fun getLiveRecords(
        bizType: String?, requestTag: RequestTag?,
        observer: BaseResponseObserver<DataShellMallTabResp>?
    ): ApiCall<DataShellMallTabResp> {
        return ApiCall(
            apiService.getLiveRecords(bizType, requestTag),
            observer
        ).call()
    }

    fun getRoomStatus(
        roomId: String?,
        requestTag: RequestTag?,
        observer: BaseResponseObserver<DataShellInfoResp>?
    ) : ApiCall<DataShellInfoResp> {
        return ApiCall(
            apiService.getRoomStatus(roomId, requestTag),
            observer
        ).call()
    }

    /**
     * Sends type, uid, tuid and floor with the tag, and the response type carries no data.
     */
    fun updateRelation(
        type: String?, uid: Long?, tuid: Long?, floor: Long?,
        tag: RequestTag?,
        observer: BaseResponseObserver<ResponseNoData>?
    ): ApiCall<ResponseNoData> {
        return ApiCall(
            apiService.updateRelation(type, uid, tuid, floor, tag),
            observer
        ).call()
    }

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserNetwork() }
    }
}
