package guide

/**
 * Posted on the event bus to stop a pending follow-guide countdown on the profile page.
 */
class CancelFollowGuideTaskEvent
