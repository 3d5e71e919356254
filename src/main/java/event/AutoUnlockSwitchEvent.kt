package event

/**
 * Posted when the user turns a book's auto unlock on or off in the auto-unlock list.
 */
class AutoUnlockSwitchEvent(val bookId: Long, val isChecked: Boolean)
