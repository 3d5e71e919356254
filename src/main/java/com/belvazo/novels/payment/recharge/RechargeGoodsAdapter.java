package com.belvazo.novels.payment.recharge;

import com.belvazo.novels.R;
import com.belvazo.novels.payment.member.MemberGoodsAdapter;
import com.solrino.data.gift.goods.DataGoods;

import app.shared.AppContextHolder;

/**
 * The recharge goods: each cell names the gold it buys.
 */
public class RechargeGoodsAdapter extends MemberGoodsAdapter {

    @Override
    protected String getName(DataGoods item) {
        return AppContextHolder.getInstance().getContext().getString(R.string.payment_goods_golds, item.getGolds());
    }
}
