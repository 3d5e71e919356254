package event

/**
 * Posted on the event bus by a page that takes over the Feed module's place (the publish
 * entrance); nothing in this tree subscribes to it.
 */
class FeedModule(val pageId: Int)
