package com.solrino.person.prinolia.racemap

import com.solrino.base.baseclass.BaseView
import com.solrino.data.gift.wall.DataPrinoLia

/**
 * The race map page as AlbumTaskPresenter sees it.
 */
interface AlbumTaskView : BaseView {

    fun getAnchorId(): Long

    fun showWall(data: DataPrinoLia)
}
