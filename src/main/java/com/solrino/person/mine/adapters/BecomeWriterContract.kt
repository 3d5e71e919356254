/*
 * Lets the mine page show or hide the become-a-writer entry and hear its taps.
 */
package com.solrino.person.mine.adapters

import com.solrino.data.home.tab.DataTabList

/** The mine page's become-a-writer entry. */
interface BecomeWriterContract {
    fun setData(visible: Boolean, dataTabList: DataTabList?)

    /**
     * The callback receives the entry's link.
     */
    fun setOnClickCallback(block: (String) -> Unit)
}
