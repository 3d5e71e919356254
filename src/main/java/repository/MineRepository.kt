/*
 * Wraps the user center request in two callbacks. A successful answer goes to onLoaded, and a
 * missing or unsuccessful answer, like a transport failure, goes to onError.
 */
package repository

import app.person.api.ApiServiceHolder
import com.solrino.data.person.DataPersonalCenter
import com.solrino.person.network.response.ResponsePersonalCenter
import com.solrino.base.network.BaseResponseObserver

/**
 * Loads the mine page's data: the user center of one user (user, shortcuts, statistics, tabs)
 * from personal/homepage/getUserCenterInfo.
 */
class MineRepository {

    fun loadUserCenter(pageName: String?, uid: Long, onLoaded: (DataPersonalCenter?) -> Unit, onError: (Throwable) -> Unit) {
        ApiServiceHolder.getInstance().getUserCenterInfo(pageName, uid, object : BaseResponseObserver<ResponsePersonalCenter>() {
            override fun onSuccess(response: ResponsePersonalCenter?) {
                // A null response and one whose isSuccess is false are both reported as an
                // IllegalStateException. Only a successful answer reaches onLoaded, and its data
                // may still be null.
                if (response == null || !response.isSuccess) {
                    onError(IllegalStateException("user center answered no data"))
                    return
                }
                onLoaded(response.data)
            }

            // Transport and parse failures pass the observer's throwable through unchanged.
            override fun onErrorResult(throwable: Throwable) {
                onError(throwable)
            }
        })
    }
}
