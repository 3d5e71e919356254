/*
 * Strategy verdict; only Deny carries optional toast text and a redirect action.
 */
package com.solrino.collect.strategy.capability

sealed class CapabilityResult {
    object Allow : CapabilityResult()
    data class Deny(
        val toastMessage: String? = null,
        val redirectAction: RedirectAction? = null
    ) : CapabilityResult()
}
