package com.solrino.person.mine.adapters

import com.solrino.person.mine.tab.HomeMineFragmentRead
import com.solrino.person.mine.tab.MineIntent
import model.BecomeWriterData

/** Joins the become-a-writer entry to the mine page; a tap opens the entry's link. */
class BecomeWriterController(private val fragment: HomeMineFragmentRead) {

    fun attach(view: BecomeWriterContract) {
        view.setOnClickCallback { url -> fragment.sendIntent(MineIntent.BecomeWriterClick(url)) }
    }

    fun bind(data: BecomeWriterData, view: BecomeWriterContract?) {
        view?.setData(data.visible, data.tab)
    }
}
