package com.solrino.collect.giftpanel;

import com.solrino.data.gift.goods.DataGoods;

/**
 * Told by a page of gifts when one of its gifts is picked or dropped.
 */
public interface GiftPageListener {

    void onGiftSelected(long typeId);

    void onGiftPageSelect(ReGiftPageFragment page, DataGoods currentGift, boolean selected);
}
