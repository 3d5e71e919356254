package com.solrino.base.edge

/**
 * What EdgeHelper adds a system bar height to.
 */
internal enum class InsetTarget {
    STATUS_BAR_PADDING,
    NAVIGATION_BAR_PADDING,
    STATUS_BAR_MARGIN,
    NAVIGATION_BAR_MARGIN,
    BEGIN_FROM_STATUS_BAR
}
