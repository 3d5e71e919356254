package com.solrino.read.page.delegate

/** Callbacks of the page-turning delegates. */
object PageDelegateCallbacks {
    /** Told when a page-turn animation has finished. */
    interface PageAnimationListener {
        fun onAnimationEnd()
    }
}
