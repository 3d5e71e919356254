/*
 * Shared mutable static state: a stored time and the default group details tab.
 */
package liveroom

import page.source.PageSource

class GroupDetailsConfig {
    companion object {
        @JvmField
        var lastTime: Long = 0

        @JvmField
        var defaultTab = PageSource.GROUP_DETAILS_DYNAMIC_HOT
    }
}
