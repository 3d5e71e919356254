package com.solrino.collect.dynamic.flow

/**
 * The actions of a feed item's more dialog (DynamicActionHelper.showMoreDialog).
 */
interface MoreClickListener {
    fun onTopToggle()

    fun onDeleteConfirmed()

    fun onReport()
}
