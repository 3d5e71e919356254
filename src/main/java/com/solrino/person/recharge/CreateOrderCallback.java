/*
 * Handles the reply to a create-order request for one recharge purchase. When the reply succeeds
 * and carries an order, it asks the person service to start payment and passes a PayResultListener
 * for the outcome. It also has the presenter report the Alipay-channel order. Any other outcome
 * makes the presenter show the failure and report result 2 with the best code and message
 * available. onResponse stores the HTTP code and message before handing off to the adapter, so
 * they are set if the adapter then calls onSuccess. PayResultListener reads presenter, activity
 * and payType from this object through package-visible fields.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.network.UxinHttpCallbackAdapter;
import com.solrino.base.network.UxinHeaders;
import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.response.ResponseOrder;

import app.core.ServiceLocator;

class CreateOrderCallback extends UxinHttpCallbackAdapter<ResponseOrder> {
    final BaseActivity activity;
    final DataGoods goods;
    final int payType;

    CreateOrderCallback(UserRechargePresenter presenter, BaseActivity activity, DataGoods goods, int payType) {
        this.presenter = presenter;
        this.activity = activity;
        this.goods = goods;
        this.payType = payType;
    }

    /**
     * 错误回调
     *
     * @param t Throwable
     */
    @Override
    public void onError(Throwable t) {
        presenter.onCreateOrderFailed();
        // Only a NetworkException supplies a code and message to report; any other throwable shows
        // the failure but sends no report.
        if (t instanceof NetworkException) {
            NetworkException networkException = (NetworkException) t;
            presenter.reportPayResult(null, 2,
                    networkException.getCode(),
                    networkException.getMessage());
        }
    }

    /**
     * 请求成功.
     *
     * @param response 请求成功返回的数据实体
     */
    @Override
    public void onSuccess(ResponseOrder response) {
        if (response != null && response.isSuccess()) {
            DataOrder order = response.getData();
            if (order != null) {
                // The listener keeps this callback so it can reach the presenter, activity and pay
                // type once payment finishes.
                ServiceLocator.getInstance().getPersonService().submitOrder(activity, goods, order, payType,
                        new PayResultListener(this, order), false);
                presenter.reportAlipayPayment(order.getOrderNo(), payType);
            } else {//下单失败，上报
                presenter.onCreateOrderFailed();
                presenter.reportPayResult(null, 2,
                        response.getBaseHeader().getCode(),
                        response.getBaseHeader().getMsg());
            }
        } else {//下单失败，上报
            presenter.onCreateOrderFailed();
            BaseHeader header = response != null ? response.getBaseHeader() : null;
            presenter.reportPayResult(null, 2,
                    header != null ? header.getCode() : code,
                    header != null ? header.getMsg() : httpMessage);
        }
    }

    final UserRechargePresenter presenter;
    int code;
    String httpMessage;

    @Override
    public void onResponse(ResponseOrder response, UxinHeaders headers, int code, String httpMessage, String extra) {
        this.code = code;
        this.httpMessage = httpMessage;
        super.onResponse(response, headers, code, httpMessage, extra);
    }
}
