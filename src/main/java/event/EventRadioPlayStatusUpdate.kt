/*
 * Carries a radio's set id, radio id and play state, with defaults of zero and false.
 */
package event

data class EventRadioPlayStatusUpdate(
    var setId: Long = 0,
    var radioId: Long = 0,
    var isPlaying: Boolean = false
){

    /**
     * Produces the same text format that the data class would generate itself.
     */
    override fun toString() =
        "EventRadioPlayStatusUpdate(setId=$setId, radioId=$radioId, isPlaying=$isPlaying)"
}
