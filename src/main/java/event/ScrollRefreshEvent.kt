package event

/**
 * Asks the teen-mode home to scroll its list to the top and load its first page again; nothing in
 * this tree posts it.
 */
class ScrollRefreshEvent
