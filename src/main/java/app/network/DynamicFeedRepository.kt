/*
 * Requests one page of the dynamic feed: fetchFeedFlow joins the type codes into a string and
 * passes it, with the cursor and paging values, to a lazily built service; the resulting call is
 * wrapped in ApiCall and started with call().
 */
package app.network

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.response.ResponseDynamicFeedFlow

object DynamicFeedRepository {

    /**
     * Synchronized lazy creation builds the service once, even when the first calls come from
     * several threads.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createService() }

    private fun createService(): DynamicFeedApi {
        return HttpClientManager.createService(DynamicFeedApi::class.java)
    }

    private fun getService(): DynamicFeedApi = serviceLazy.value

    fun fetchFeedFlow(
        types: List<Int>,
        page: Int,
        pageSize: Int,
        cursor: String?,
        observer: BaseResponseObserver<ResponseDynamicFeedFlow?>?,
    ): ApiCall<ResponseDynamicFeedFlow?> {

        // Joins the codes with commas and no trailing comma: [1, 5, 9] gives "1,5,9", and an empty
        // list gives an empty string.
        val typeSB = StringBuilder()
        for (i in types.indices) {
            typeSB.append(types[i])
            if (i != types.size - 1) {
                typeSB.append(",")
            }
        }
        return ApiCall(getService().fetchFeedFlow(cursor, typeSB.toString(), page, pageSize), observer)
            .call()
    }
}
