/*
 * Function object that looks up the wrapped activity's ViewModelStore only when invoked, not when
 * constructed.
 */
package com.solrino.person.personal.homepage.theme

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

private class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
