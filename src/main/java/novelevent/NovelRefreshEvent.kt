package novelevent

/**
 * Asks the pages that show one novel to load it again.
 */
class NovelRefreshEvent(val novelId: Long?)
