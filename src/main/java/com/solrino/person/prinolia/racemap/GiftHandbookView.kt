/*
 * Declares what its presenter can ask of the gift handbook page. It can deliver the wall data
 * together with tm, pass wake conditions and a wake success, dismiss the wake confirmation, bind
 * or reset the cards, and set the empty view's visibility.
 */
package com.solrino.person.prinolia.racemap

import com.solrino.base.baseclass.BaseView
import com.solrino.data.gift.awake.DataGiftWake
import com.solrino.data.gift.awake.DataGiftWakeCondition
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaBigCard

/**
 * The gift handbook page as GiftHandbookPresenter sees it.
 */
interface GiftHandbookView : BaseView {

    fun getPageName(): String

    fun onPrinoLia(data: DataPrinoLia?, tm: Long)

    fun onWakeCondition(isRefresh: Boolean, condition: DataGiftWakeCondition?)

    fun onWakeSuccess(wake: DataGiftWake?)

    fun dismissWakeConfirm()

    fun bindBigCard(data: DataPrinoLiaBigCard?)

    fun setEmptyVisibility(visible: Boolean?)

    fun resetCards(shouldShowEmpty: Boolean = false)
}
