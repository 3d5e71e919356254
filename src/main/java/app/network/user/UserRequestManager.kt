/*
 * Wraps the user-related API endpoints behind one shared instance. Each request method takes
 * UserApiService from getService, builds a call with the given arguments, and hands it with the
 * observer to ApiCall. The service is built by HttpClientManager.createSecondaryService on first
 * use. visitorLogin is the one method with logic of its own. It runs query and, on success, writes
 * the visitor id to LoginInfoManager and posts an event on EventBus.
 */
package app.network.user

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.VisitorLoginSuccessEvent
import com.solrino.response.ResponseLogin
import app.homepage.response.BookCategoryListResp
import app.homepage.response.BookCollectionListResp
import app.homepage.response.BookTagListResp
import app.homepage.response.RecommendListResp
import app.homepage.response.UserMenuResp
import app.bus.EventBus
import configmodel.CHConfigurationResponse
import response.ResponseReceiveWelfareInfo
import response.ResponseReceiveWelfareSuccess

class UserRequestManager {

    companion object {
        /**
         * The synchronized lazy builds the single instance on the first getInstance call and
         * returns the same object after that.
         */
        private val instanceLazy: Lazy<UserRequestManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            instance()
        }

        private fun instance(): UserRequestManager {
            return UserRequestManager()
        }

        /**
         * JvmStatic lets Java code call UserRequestManager.getInstance() without going through the
         * companion.
         */
        @JvmStatic
        fun getInstance(): UserRequestManager = instanceLazy.value
    }

    /**
     * Created on first use by getService and kept after that.
     */
    private var service: UserApiService? = null

    fun processBatch(
        source: String?,
        pageNum: String?,
        regionId: Long?,
        pageSize: Int,
        callback: BaseResponseObserver<RecommendListResp>,
    ): ApiCall<RecommendListResp>? {
        // The service method performTaskWithCallback receives source, pageNum, regionId and
        // pageSize in that order.
        val req = getService()?.performTaskWithCallback(source, pageNum, regionId, pageSize)
        return ApiCall(req, callback).call()
    }

    fun query(
        region: String?,
        pageSize: String?,
        page: String?,
        callback: BaseResponseObserver<ResponseLogin>,
    ): ApiCall<ResponseLogin> {
        // region, pageSize and page go to the login endpoint in that order; visitorLogin fills
        // only the first.
        val req = getService()?.login(region, pageSize, page)
        return ApiCall(req, callback).call()
    }

    /**
     * The visitor login: while nobody is logged in and no visitor id is stored yet, asks the backend
     * for one and stores it (the visitor_id header, the chat and customer service read it), then
     * tells the pages to reload for the visitor.
     */
    fun visitorLogin(source: String?) {
        // A stored visitor id of 0 counts as none, so after a failed or empty response the next
        // call asks the backend again.
        if (LoginInfoManager.getInstance().isLogin || LoginInfoManager.getInstance().visitorUserID != 0L) {
            return
        }
        query(source, null, null, object : BaseResponseObserver<ResponseLogin>() {
            override fun onSuccess(response: ResponseLogin?) {
                // A response without a uid ends here, storing nothing and posting no event.
                val visitorUserId = response?.data?.uid ?: return
                // The id is stored before the event is posted, so anything that reacts to the
                // event already finds it.
                LoginInfoManager.getInstance().setVisitorUserID(visitorUserId)
                EventBus.post(VisitorLoginSuccessEvent())
            }

            // Errors are ignored, so the stored visitor id stays 0.
            override fun onErrorResult(throwable: Throwable) {}
        })
    }

    fun processDeleteQuery(
        type: String?,
        page: Int,
        callback: BaseResponseObserver<BookCategoryListResp>,
    ): ApiCall<BookCategoryListResp>? {
        // type and page go to getBookCategoryList unchanged.
        val req = getService()?.getBookCategoryList(type, page)
        return ApiCall(req, callback).call()
    }

    fun processCreateBatch(
        source: String?,
        category: Int?,
        lastId: Long?,
        type: Int?,
        tag: String?,
        timestamp: Long?,
        callback: BaseResponseObserver<BookCollectionListResp>,
    ): ApiCall<BookCollectionListResp> {
        // All six values go to getBookCollectionList by position, in the declared order, with
        // nulls passed through.
        val req = getService()?.getBookCollectionList(source, category, lastId, type, tag, timestamp)
        return ApiCall(req, callback).call()
    }

    fun getTagInfo(
        source: String?,
        keyword: String?,
        count: Int,
        callback: BaseResponseObserver<BookTagListResp>,
    ): ApiCall<BookTagListResp> {
        // source, keyword and the non-null count go to getBookTagList in that order.
        val req = getService()?.getBookTagList(source, keyword, count)
        return ApiCall(req, callback).call()
    }

    fun fetchUserInfo(
        pageName: String?,
        callback: BaseResponseObserver<UserMenuResp>?,
    ): ApiCall<UserMenuResp>? {
        val req = getService()?.getUserMenu(pageName)
        return ApiCall(req, callback).call()
    }

    fun closeAccount(
        pageName: String?,
        callback: BaseResponseObserver<ResponseNoData>?,
    ): ApiCall<ResponseNoData>? {
        val req = getService()?.closeAccount(pageName)
        return ApiCall(req, callback).call()
    }

    fun fetchByTwoKeys(
        pageName: String?,
        redeemCode: String?,
        callback: BaseResponseObserver<ResponseReceiveWelfareSuccess>?,
    ): ApiCall<ResponseReceiveWelfareSuccess>? {
        // Both the page name and the redeem code go to receiveWelfare unchanged.
        val req = getService()?.receiveWelfare(pageName, redeemCode)
        return ApiCall(req, callback).call()
    }

    fun statusQueryPage(
        pageName: String?,
        callback: BaseResponseObserver<CHConfigurationResponse>,
    ): ApiCall<CHConfigurationResponse> {
        val req = getService()?.getConfiguration(pageName)
        return ApiCall(req, callback).call()
    }

    fun fetchList(
        pageName: String?,
        callback: BaseResponseObserver<ResponseReceiveWelfareInfo>?,
    ): ApiCall<ResponseReceiveWelfareInfo>? {
        val req = getService()?.getWelfareInfo(pageName)
        return ApiCall(req, callback).call()
    }

    /**
     * Public, so callers can also reach UserApiService directly through the shared instance.
     */
    fun getService(): UserApiService? {
        if (service == null) {
            // If createSecondaryService returns null, the field stays null and the next call tries
            // again.
            service = HttpClientManager.createSecondaryService(
                UserApiService::class.java,
            )
        }
        return service
    }

}
