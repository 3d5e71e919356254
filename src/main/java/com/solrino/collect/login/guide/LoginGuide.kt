package com.solrino.collect.login.guide

/**
 * One place that may show the login guide, as LoginGuideManager.handleGuide asks it.
 */
interface LoginGuide {
    /** The guide may not show here now, whatever shouldShow says. */
    fun isBlocked(): Boolean

    fun shouldShow(): Boolean

    fun isMainShowConfigOn(): Boolean
}
