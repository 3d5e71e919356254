/*
 * Exposes suspend functions for account requests and book-list requests. Each one runs its service
 * call inside executeRequest from BaseApiModel and returns a Result. The two service instances are
 * created on first use and then reused: list calls go through the secondary client, and account
 * calls go through the main client.
 */
package com.solrino.person.personal.center.theme.net

import com.solrino.base.network.BaseApiModel
import com.solrino.base.network.HttpClientManager
import com.solrino.base.network.ResponseNoData
import com.solrino.response.ResponseBookList
import com.solrino.response.ResponsePassword

object MineApiModel : BaseApiModel() {

    private var listApi: BookListApi? = null
    /**
     * Creates the book-list service on the first call, caches it in listApi, and returns the same
     * instance on every later call.
     */
    private fun getListApi(): BookListApi {
        if (listApi == null) {
            listApi = HttpClientManager.createSecondaryService(BookListApi::class.java)
        }
        return listApi!!
    }

    private var accountApi: PersonalCenterApi? = null
    /**
     * Works the same way as getListApi but builds the service with createService, not
     * createSecondaryService.
     */
    private fun getAccountApi(): PersonalCenterApi {
        if (accountApi == null) {
            accountApi = HttpClientManager.createService(PersonalCenterApi::class.java)
        }
        return accountApi!!
    }

    suspend fun checkMobileBind(token: String?): Result<ResponsePassword> {
        return executeRequest({
            getAccountApi().checkMobileBind(token)
        })
    }

    /**
     * All arguments are forwarded unchanged and in the same order to the list service.
     */
    suspend fun getAuthorNovelList(
        token: String?,
        lastId: Long?,
        page: Int,
        siteId: String?,
        size: Int
    ): Result<ResponseBookList> {
        return executeRequest({
            getListApi().getAuthorNovelList(token, lastId, page, siteId, size)
        })
    }

    /**
     * Here the page is a nullable Long rather than an Int and is passed on as it is, together with
     * the app and channel ids.
     */
    suspend fun getCollectList(
        token: String?,
        page: Long?,
        appId: Int?,
        channelId: Int?
    ): Result<ResponseBookList> {
        return executeRequest({
            getListApi().getCollectList(token, page, appId, channelId)
        })
    }

    suspend fun setUserRemarkName(
        token: String?,
        user: Long,
        remarkName: String?
    ): Result<ResponseNoData> {
        return executeRequest({
            getAccountApi().setUserRemarkName(token, user, remarkName)
        })
    }
}
