/*
 * Forwards gift card callbacks to CatalogFragment. Card clicks and wake requests go to the
 * fragment's presenter, the info button opens the awake style dialog, and state changes open the
 * gift rank screen. Every handler that takes a card returns early on null. Receiving on a card
 * with a live room lights it up, plays the fragment's animation and shows the selected small card.
 * onAnimationEnd later uses the fragment's awakeChanged flag to decide whether to reload the
 * catalog.
 */
package com.solrino.person.prinolia.catalog

import com.solrino.collect.prinolia.awake.AwakeStyleChooseDialog
import com.solrino.collect.rank.gift.GiftRankNavigator
import com.solrino.data.gift.wall.DataPrinoLiaBigCard
import com.solrino.person.R2
import giftcard.GiftCardCallback
import log.Logger2

class CatalogGiftCardListener(private val fragment: CatalogFragment) : GiftCardCallback() {

    override fun onCardClick(card: DataPrinoLiaBigCard?) {
        if (card == null) {
            return
        }
        fragment.catalogPresenter()?.loadWakeCondition(card.goodsId, false)
    }

    override fun onReceiveClick(card: DataPrinoLiaBigCard?) {
        if (card == null) {
            return
        }
        // Limited light-up cards are only logged: no request, no animation and no toast.
        if (card.isLimitLightUpStatus) {
            Logger2.info("CatalogFragment", "is limit light gift")
            return
        }
        // A null roomResp skips the light-up steps and falls straight through to the toast.
        val dataLiveRoomInfo = card.roomResp
        if (dataLiveRoomInfo != null) {
            // The fragment is marked for refresh before the light-up request is sent.
            fragment.needsRefresh = true
            fragment.catalogPresenter()?.lightUpRoom(card.lightStatus, dataLiveRoomInfo)
            fragment.animationHelper?.playAnimation()
            val smallCard = fragment.selectedSmallCard
            if (smallCard != null) {
                smallCard.showContentLayer()
                return
            }
        }
        // Also reached when no small card is selected
        fragment.showToastRes(R2.string.gift_not_live_not_give)
    }

    override fun onAnimationEnd() {
        // The flag is cleared before requestCatalog, so one change produces one reload.
        if (fragment.awakeChanged) {
            fragment.awakeChanged = false
            fragment.requestCatalog()
        }
        // Alpha is reset after every animation end, whether or not a reload happened.
        fragment.bigCard?.resetViewsAlpha()
    }

    override fun onWakeRequest(card: DataPrinoLiaBigCard?) {
        if (card == null) {
            return
        }
        fragment.catalogPresenter()?.loadGiftWake(card.goodsId)
    }

    override fun onInfoClick(card: DataPrinoLiaBigCard?) {
        if (card == null || card.goodsAwakeResp == null) {
            return
        }
        AwakeStyleChooseDialog.show(fragment.fragmentManager, card)
    }

    override fun onStateChanged(type: Int, id: Long) {
        // The last two arguments are fixed at 0 and 7 for every card.
        GiftRankNavigator.launch(fragment.context, type, id, 0, 7)
    }
}
