package com.solrino.collect.giftpanel;

/**
 * Told by the gift panel which gift the user picked (its type id).
 */
public interface GiftSendListener {

    void onGiftSelected(long goodsType);
}
