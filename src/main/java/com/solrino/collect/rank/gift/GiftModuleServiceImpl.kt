package com.solrino.collect.rank.gift

import android.content.Context
import app.core.LiveRoomView
import app.live.stub.NoOpLiveCallback

/**
 * The gift module's service (ServiceLocator.giftModuleService) as far as this tree holds it: a gift
 * card's rank. The other members belong to the live room, which this tree does not hold, and answer
 * as NoOpLiveCallback does.
 */
class GiftModuleServiceImpl : LiveRoomView by NoOpLiveCallback() {

    /** The gift's rank (IndependentGiftRankFragment) of rankType for goodsId, the receiver's place marked. */
    override fun jumpToGiftRankList(context: Context, rankType: Int, goodsId: Long, receiverId: Long,
                                    fromPageHashCode: Int, sourceType: Int, disableJump: Boolean) {
        GiftRankNavigator.launch(context, rankType, goodsId, receiverId, sourceType)
    }
}
