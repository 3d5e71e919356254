/*
 * Provides one shared repository for fetching the author list. The repository is created on the
 * first getInstance request, and it builds its AuthorListApi through HttpClientManager's secondary
 * service on first use. Each fetch hands the query arguments to that service and passes the
 * resulting call, with the caller's observer, to ApiCall.
 */
package author

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.read.accesory.author.network.data.ResponseDataAuthorList

/**
 *
 * description :作者列表仓库类
 */
class AuthorListRepository {

    companion object {
        private var instance: AuthorListRepository? = null

        fun getInstance(): AuthorListRepository? {
            if (null == instance) {
                instance = AuthorListRepository()
            }
            return instance
        }
    }

    private var api: AuthorListApi? = null
    private fun getApi(): AuthorListApi? {
        if (null == api) {
            // The service is built once and reused by every later fetch on this repository.
            api = HttpClientManager.createSecondaryService(AuthorListApi::class.java)
        }
        return api
    }

    /**
     * 作者列表接口
     */
    fun fetchAuthorList(
        keyword: String?,
        userId: Long?,
        page: Int?,
        sort: String?,
        lastId: Long?,
        observer: BaseResponseObserver<ResponseDataAuthorList>?
    ): ApiCall<ResponseDataAuthorList>? {
        // When getApi returns null, the safe call yields null, and that null call is still passed
        // to ApiCall.
        val call = getApi()?.getAuthorList(keyword, userId, page, sort, lastId)
        return ApiCall(call, observer).call()
    }
}
