/*
 * A no-argument function object that hands back the wrapped activity's
 * defaultViewModelProviderFactory whenever called, deferring the lookup until then.
 */
package com.solrino.person.personal.homepage.theme

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

private class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
