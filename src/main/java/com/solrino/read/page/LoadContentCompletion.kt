/*
 * Calls the optional action and ignores the scope and unit arguments; a null action does nothing.
 */
package com.solrino.read.page

import kotlinx.coroutines.CoroutineScope

class LoadContentCompletion(private val action: (() -> Unit)?) {

    fun invoke(scope: CoroutineScope, unit: Unit) {
        action?.invoke()
    }
}
