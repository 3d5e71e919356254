/*
 * Forwards gift card callbacks to GiftHandbookFragment. Clicks and wake requests go to the
 * handbook presenter, the info button opens the awake style dialog, and state changes launch the
 * gift rank screen. Null cards are ignored by every handler that takes one. A receive on a card
 * with a live room marks homepageResumeHandled, asks the presenter to jump to the room and plays
 * the awake animation. onAnimationEnd reloads the handbook when needsRefresh is set, then resets
 * the big card's alpha.
 */
package com.solrino.person.prinolia.racemap

import com.solrino.collect.prinolia.awake.AwakeStyleChooseDialog
import com.solrino.collect.rank.gift.GiftRankNavigator
import com.solrino.data.gift.wall.DataPrinoLiaBigCard
import com.solrino.person.R2
import giftcard.GiftCardCallback
import log.Logger2

class GiftHandbookCardListener(private val fragment: GiftHandbookFragment) : GiftCardCallback() {

    override fun onCardClick(card: DataPrinoLiaBigCard?) {
        if (card == null) {
            return
        }
        fragment.handbookPresenter()?.loadWakeCondition(card.goodsId, false)
    }

    override fun onReceiveClick(card: DataPrinoLiaBigCard?) {
        if (card == null) {
            return
        }
        // Limited light-up cards are logged and dropped without a toast.
        if (card.isLimitLightUpStatus) {
            Logger2.info("GiftHandbookFragment", "is limit light gift")
            return
        }
        // Without roomResp, nothing is requested and the toast below is shown.
        val dataLiveRoomInfo = card.roomResp
        if (dataLiveRoomInfo != null) {
            // The flag is set before jumpToLiveRoom, so it is already true when the jump starts.
            fragment.homepageResumeHandled = true
            fragment.handbookPresenter()?.jumpToLiveRoom(card.lightStatus, dataLiveRoomInfo)
            fragment.awakeHelper?.playAnimation()
            val smallCard = fragment.selectedCard
            if (smallCard != null) {
                smallCard.showContentLayer()
                return
            }
        }
        // Also reached when no small card is selected
        fragment.showToastRes(R2.string.gift_not_live_not_give)
    }

    override fun onAnimationEnd() {
        if (fragment.needsRefresh) {
            // Cleared before loadPrinoLia, so one change causes one refresh unless the flag is
            // set again.
            fragment.needsRefresh = false
            fragment.loadPrinoLia()
        }
        // Runs on every animation end, after any reload has been started.
        fragment.bigCardView?.resetViewsAlpha()
    }

    override fun onWakeRequest(card: DataPrinoLiaBigCard?) {
        if (card == null) {
            return
        }
        fragment.handbookPresenter()?.loadGiftWake(card.goodsId)
    }

    override fun onInfoClick(card: DataPrinoLiaBigCard?) {
        if (card == null || card.goodsAwakeResp == null) {
            return
        }
        AwakeStyleChooseDialog.show(fragment.fragmentManager, card)
    }

    override fun onStateChanged(type: Int, id: Long) {
        // Uses the fixed trailing arguments 0 and 7, the same as the catalog listener.
        GiftRankNavigator.launch(fragment.context, type, id, 0, 7)
    }
}
