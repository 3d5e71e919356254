/*
 * Inline helpers that treat a null or destroyed BaseView as inactive; runIfActive runs its block
 * only on an active view and returns that view, else null.
 */
package com.solrino.base.utils

import com.solrino.base.baseclass.BaseView

inline fun <U: BaseView> isActive(navigator: U?): Boolean {
    return navigator != null && !navigator.isDestroyedState
}

inline fun <U: BaseView> runIfActive(navigator: U?, block: U.() -> Unit): U? {
    return if (navigator != null) {
        navigator.takeIf { !it.isDestroyedState }?.also { it.block() }
    } else {
        null
    }

}
