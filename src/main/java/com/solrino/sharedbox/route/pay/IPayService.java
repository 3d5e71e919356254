/*
 * Declares the payment calls: loading goods into a callback, showing the top-up page, and paying
 * an order with a pay type and optional dialog. It also covers handling a returned callback Uri, a
 * boolean tryPay, release, and a pending-order query.
 */
package com.solrino.sharedbox.route.pay;

import android.app.Activity;
import android.net.Uri;

import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;
import com.solrino.router.ali.IUxProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import goods.GoodsListCallback;

/**
 * 支付服务接口
 */
public interface IPayService extends IUxProvider {
    /**
     * 加载商品列表
     */
    void loadGoods(@Nullable List<? extends DataGoods> mallList, @Nullable GoodsListCallback callback);

    /**
     * 显示充值页面
     */
    void showPayPage(@NotNull Activity context);

    /**
     * 支付订单
     */
    void payOrder(@NotNull Activity activity, @Nullable DataGoods goods, @NotNull DataOrder order, int payType, @Nullable PayCallback payCallback, boolean showDialog);

    /**
     * 处理支付回调URI
     */
    void handleCallbackUri(@NotNull Uri uri);

    /**
     * Unlike payOrder, this takes an order number instead of a DataOrder and returns a boolean.
     */
    boolean tryPay(@Nullable Activity activity, int type, @Nullable String orderNo, @Nullable PayCallback callback);

    void release();

    void queryPendingOrders();
}
