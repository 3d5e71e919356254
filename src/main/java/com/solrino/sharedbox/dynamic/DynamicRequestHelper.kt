/*
 * Reports a user action on a dynamic to the server through CommentApi, but only when an account is
 * logged in; otherwise nothing is sent. Both response callbacks are empty, so callers get no
 * result and any failure is dropped.
 */
package com.solrino.sharedbox.dynamic

import app.api.CommentApi
import app.core.ServiceLocator
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import kotlin.jvm.JvmStatic

/**
 * 动态相关请求辅助
 */
object DynamicRequestHelper {

    /**
     * Fixed codes for the sourceType argument; sendDynamicAction passes any Int through without
     * checking it against these.
     */
    const val SOURCE_TYPE_FEED = 4
    const val SOURCE_TYPE_DETAIL = 6
    const val SOURCE_TYPE_PROFILE = 21
    const val SOURCE_TYPE_TOPIC = 32

    /**
     * 上报动态行为，未登录时不上报
     */
    @JvmStatic
    fun sendDynamicAction(
        dynamicType: Int,
        dynamicId: Long,
        actionType: Int,
        sourceType: Int,
        source: String?
    ) {
        if (!ServiceLocator.getInstance().getAccountService().isLogin) return
        CommentApi.getApi().postDynamicAction(
            dynamicType,
            dynamicId,
            actionType,
            sourceType,
            source,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                }

                override fun onErrorResult(throwable: Throwable) {
                }
            })
    }
}
