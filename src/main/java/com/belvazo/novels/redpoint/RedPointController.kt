package com.belvazo.novels.redpoint

import app.api.ApiService
import com.belvazo.novels.homepage.HomePageView
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.response.ResponseRedPoint
import event.UnreadCountEvent
import org.greenrobot.eventbus.EventBus

/**
 * 首页红点：查询未读消息数，以粘性事件发给显示角标的页面
 */
class RedPointController(private var view: HomePageView?, private val pageName: String) {

    fun refresh() {
        fetchRedPoint()
    }

    fun fetchRedPoint() {
        val service = HttpClientManager.createSecondaryService(ApiService::class.java) ?: return
        ApiCall(service.getRedPoints(pageName), object : BaseResponseObserver<ResponseRedPoint>() {
            override fun onSuccess(response: ResponseRedPoint?) {
                // A response that arrives after the page is gone is dropped.
                if (view == null || response?.isSuccess != true) {
                    return
                }
                val data = response.data ?: return
                EventBus.getDefault().postSticky(UnreadCountEvent(data.unreadMessageNum))
            }

            override fun onErrorResult(throwable: Throwable) {}
        }).call()
    }

    fun unregisterListener() {
        view = null
    }
}
