package record

/**
 * Posted when the reader of a novel closes.
 */
class ReadFinishEvent(val novelId: Long)
