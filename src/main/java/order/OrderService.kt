/*
 * Sends order requests through one SuitMallDetailPresenter service, which HttpClientManager
 * creates lazily on an instance's first request. These requests create orders, query order detail
 * or lists, and save an avatar decoration. getInstance returns one shared OrderService behind a
 * synchronized lazy, so every caller reuses the same instance and service. Each method builds a
 * call from the service and hands it, with the observer, to ApiCall, returning what its call()
 * returns.
 */
package order

import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.response.ResponseOrder
import com.solrino.response.ResponseSaveAvatarDecor
import request.RequestTag
import kotlin.jvm.JvmStatic
import orderdata.OrderDetailResp
import orderdata.OrderListResp

class OrderService {
    private val api by lazy { createApi() }


    /**
     * 创建订单
     */
    fun createOrder(userId:Long?,content:String?,userCouponId:Long?,tag: RequestTag?,
        observer: BaseResponseObserver<ResponseOrder>?
    ): ApiCall<ResponseOrder> {
        // The second and third arguments are fixed at 108 and 4 for every order, so only user,
        // coupon, content and tag vary per request.
        val call = api.createOrder(userId,108,4,userCouponId,content,tag)
        return ApiCall(call,observer).call()
    }

    /**
     * 查询订单
     */
    fun queryOrderDetail(orderNo:String?,userTaskId:Long?,tag: RequestTag?,
        observer: BaseResponseObserver<OrderDetailResp>?
    ): ApiCall<OrderDetailResp> {
        val call = api.queryOrderDetail(orderNo,userTaskId,tag)
        return ApiCall(call,observer).call()
    }

    /**
     * 查询订单
     */
    fun queryOrderList(orderNo:String?,orderId:Long?,tag: RequestTag?,
         observer: BaseResponseObserver<OrderListResp>?
    ): ApiCall<OrderListResp> {
        // A positive orderId selects the by-id query. For example, orderId 5 calls
        // queryOrderListById, while a null or 0 orderId falls back to the orderNo-only query.
        val call = if (orderId != null && orderId > 0) {
            api.queryOrderListById(orderNo,orderId,tag)
        } else {
            api.queryOrderList(orderNo,tag)
        }
        return ApiCall(call,observer).call()
    }


    /**
     * 保存头像定制
     */
    fun saveAvatarDecor(orderNo: String?, decorId: Int?,showId: Int?, tag: RequestTag?,
         observer: BaseResponseObserver<ResponseSaveAvatarDecor>?
    ): ApiCall<ResponseSaveAvatarDecor> {
        val call = api.saveAvatarDecor(orderNo,decorId,showId,tag)
        return ApiCall(call,observer).call()
    }


    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createApi(): SuitMallDetailPresenter {
            return HttpClientManager.createService(SuitMallDetailPresenter::class.java)
        }
        private fun createInstance() = OrderService()


        /**
         * JvmStatic lets Java callers write OrderService.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance() = instanceLazy.value
    }
}
