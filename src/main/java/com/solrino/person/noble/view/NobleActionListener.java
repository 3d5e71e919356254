package com.solrino.person.noble.view;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataPayMarketInfo;

/**
 * 我的会员相关action监听器
 */
public interface NobleActionListener {

    /**
     * Callback contract for the noble views: the privilege view calls onMoreClick, and the drama
     * views call onPartitionClick with the partition id.
     */
    int ACTION_ONE = 1;
    int ACTION_TWO = 2;
    int ACTION_THREE = 3;

    /**
     * 分区点击，参数为分区id
     */
    void onPartitionClick(long id);

    void onCustomAction(String key, String value);

    void onNobleLevelSelected(int level);

    void onGoodsBuy(DataGoods goods, int position, DataPayMarketInfo payMarketInfo);

    /**
     * 点击更多
     */
    void onMoreClick();

    void onLevelSelected(int month);

}
