package com.solrino.person.mine.adapters

import com.solrino.live.network.entity.data.DataLogin

/** The mine page's tool bar: shows the user and reports icon taps as ToolBarItem ordinals. */
interface ToolBarContract {
    enum class ToolBarItem { Setting, MyCustomerService, ScanCode, Search }

    fun setData(login: DataLogin?)

    fun setClickListener(listener: (Int) -> Unit)
}
