package readevent

/**
 * Posted after a subscription with the novel's auto-buy (next chapter) state, or null when it is
 * unknown.
 */
class SubscribeStatusEvent(val novelId: Long, val autoBuy: Boolean?, val needReload: Boolean = false)
