package com.solrino.person.prinolia.racemap

import com.solrino.data.gift.wall.DataPrinoLia

/**
 * The race map as its opened gift handbook sees it: the wall it loaded, moving the map to a race
 * and closing the handbook.
 */
interface WallCallback {

    fun onWallLoaded(wall: DataPrinoLia?)

    fun getWall(): DataPrinoLia?

    fun scrollToTab(tabId: Long)

    fun dismiss()
}
