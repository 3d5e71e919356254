/*
 * Yields CreationExtras on each call, using the optional provider when one is set and falling back
 * to the activity's defaultViewModelCreationExtras when it is null.
 */
package com.solrino.person.personal.homepage.theme

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

private class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke() = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
