package event

/**
 * Posted when a reader setting changes; type says which one (3 turn mode, 4 text, 5 more
 * settings, 6 lock screen mode, 7 menu).
 */
class ConfigChangeEvent(val type: Int)
