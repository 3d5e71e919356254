/*
 * Mutable pair of a playback position and a playing flag, which defaults to false.
 */
package event

class PlaybackState(var position: Long,
                    var playing: Boolean = false)
