/*
 * Lets the mine page fill its shortcut row and hear item taps.
 */
package com.solrino.person.mine.view

import com.solrino.base.baseclass.mvi.ItemClickListener
import com.solrino.data.person.DataShortcut

/** The mine page's shortcut row. */
interface QuickLaneContract {
    fun setData(list: List<DataShortcut>?)

    fun setupItemListener(obj: ItemClickListener)
}
