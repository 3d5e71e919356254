package collect

/**
 * Posted after a novel was put on or taken off the shelf from the reader.
 */
class CollectRefreshEvent(val novelId: Long)
