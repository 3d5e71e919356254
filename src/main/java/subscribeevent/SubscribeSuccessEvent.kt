package subscribeevent

/**
 * Posted when chapters of a novel were subscribed (bought), so pages showing it reload.
 */
class SubscribeSuccessEvent(val novelId: Long)
