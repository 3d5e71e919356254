package report

import android.content.Context
import com.solrino.common.analytics.Analytics

/**
 * Reports the result of one content order (its type, order number and result) as an analytics
 * event, together with the caller's extra params.
 */
class OrderReporter private constructor() {

    private val params = HashMap<String, String>()

    fun setOrderType(orderType: Int): OrderReporter {
        params["order_type"] = orderType.toString()
        return this
    }

    fun setOrderNo(orderNo: String?): OrderReporter {
        if (orderNo != null) {
            params["order_no"] = orderNo
        }
        return this
    }

    /** 1 for a paid order, 2 otherwise. */
    fun setResultType(resultType: Int): OrderReporter {
        params["result_type"] = resultType.toString()
        return this
    }

    fun report(extra: Map<String, String?>?, context: Context?, contentId: Long, contentType: Int?, resultCode: String?) {
        extra?.forEach { (key, value) ->
            if (value != null) {
                params[key] = value
            }
        }
        params["content_id"] = contentId.toString()
        params["content_type"] = (contentType ?: 0).toString()
        if (resultCode != null) {
            params["result_code"] = resultCode
        }
        Analytics.getInstance().buildEvent(context, "pay_amount", "content_order")
            .setParams(params)
            .send()
    }

    companion object {
        @JvmStatic
        fun getInstance(): OrderReporter = OrderReporter()
    }
}
