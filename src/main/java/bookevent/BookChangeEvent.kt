package bookevent

/**
 * Tells open pages that one book changed (its chapters or their state), so they reload it.
 */
class BookChangeEvent(val novelId: Long?)
