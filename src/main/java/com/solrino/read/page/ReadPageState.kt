package com.solrino.read.page

/**
 * The page the reader shows of its current chapter; -1 while a newly opened book shows none yet.
 */
object ReadPageState {
    var pageIndex: Int = -1
        private set

    fun update(index: Int) {
        pageIndex = index
    }
}
