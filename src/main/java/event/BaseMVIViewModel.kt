package event

/**
 * EventBus event of a playlist page; type 1: the user's own playlists changed and the list has to
 * be loaded again.
 */
class BaseMVIViewModel(val type: Int)
