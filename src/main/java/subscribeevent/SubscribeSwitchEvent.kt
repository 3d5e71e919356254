package subscribeevent

/**
 * Posted when the auto-subscribe-new-chapters switch of a novel changed; switch is 2 for on, 1 for off.
 */
class SubscribeSwitchEvent(val novelId: Long, val switch: Int)
