package novel

/**
 * Tells open pages that one book's data changed, so a page showing that book reloads it.
 */
class BookUpdateEvent(val novelId: Long?)
