/*
 * Describes a deny redirect; a scheme jump needs both scheme and context.
 */
package com.solrino.collect.strategy.capability

import android.content.Context

data class RedirectAction(
        val actionType: FeedbackMode,
        val scheme: String? = null,
        val context: Context? = null
)
