package com.solrino.person.prinolia.colection

import com.solrino.base.baseclass.BaseView
import com.solrino.person.network.data.DataGiftsCollectionTab

/**
 * The collection tab as GiftCollectionPresenter sees it.
 */
interface PersonalWorksView : BaseView {

    fun onCollectionLoaded(data: DataGiftsCollectionTab)

    fun updateEmptyView()
}
