/*
 * Declares what a presenter can ask of the gift catalog page. It can bind the wall data and a big
 * card, show or refresh the empty state, pass on a wake condition or a wake result, reset the big
 * card, and play or dismiss the guide dialog.
 */
package com.solrino.person.prinolia.catalog

import com.solrino.base.baseclass.BaseView
import com.solrino.data.gift.awake.DataGiftWake
import com.solrino.data.gift.awake.DataGiftWakeCondition
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaBigCard

/**
 * The gift catalog page as CatalogPresenter sees it.
 */
interface CatalogView : BaseView {

    fun getPageName(): String

    fun bindPrinoLia(prinoLia: DataPrinoLia?)

    fun showEmpty()

    fun updateEmptyState()

    fun bindBigCard(card: DataPrinoLiaBigCard?)

    fun updateWakeCondition(updateCard: Boolean, condition: DataGiftWakeCondition?)

    fun showWakeResult(wake: DataGiftWake?)

    fun resetBigCard()

    fun playGuideDialog()

    fun dismissGuideDialog()
}
