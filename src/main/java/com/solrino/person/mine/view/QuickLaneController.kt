/*
 * Registers one item listener on the shortcut row and forwards taps to MineViewModel. bind passes
 * the loaded shortcuts into the row.
 */
package com.solrino.person.mine.view

import android.view.View
import com.solrino.base.baseclass.mvi.ItemClickListener
import com.solrino.data.person.DataShortcut
import com.solrino.person.mine.tab.HomeMineFragmentRead
import com.solrino.person.mine.tab.MineIntent
import model.QuickLaneData

/** Joins the shortcut row to the mine page: a tapped shortcut goes to the page's model. */
class QuickLaneController(private val fragment: HomeMineFragmentRead) {

    fun attach(view: QuickLaneContract) {
        view.setupItemListener(object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int, data: Any?) {
                // A null item, or one that is not a DataShortcut, is ignored.
                if (data is DataShortcut) {
                    fragment.sendIntent(MineIntent.ShortcutClick(data))
                }
            }
        })
    }

    fun bind(data: QuickLaneData, view: QuickLaneContract) {
        // The list goes through as it is, including null.
        view.setData(data.shortcuts)
    }
}
