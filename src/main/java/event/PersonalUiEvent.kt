package event

/**
 * EventBus event of the personal pages; type 1: the user's own playlists changed.
 */
class PersonalUiEvent(val type: Int)
