package collect

/**
 * Asks the pages that show a novel's shelf state to look it up again.
 */
class CollectRequestEvent(val novelId: Long)
