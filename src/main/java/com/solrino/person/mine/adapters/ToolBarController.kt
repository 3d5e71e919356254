package com.solrino.person.mine.adapters

import com.solrino.person.mine.tab.HomeMineFragmentRead
import com.solrino.person.mine.tab.MineIntent
import model.ToolBarData

/** Joins the tool bar to the mine page: taps go to the page's model, the user comes from it. */
class ToolBarController(private val fragment: HomeMineFragmentRead) {

    fun attach(view: ToolBarContract) {
        view.setClickListener { item -> fragment.sendIntent(MineIntent.ToolBarClick(item)) }
    }

    fun bind(data: ToolBarData, view: ToolBarContract) {
        view.setData(data.user)
    }
}
