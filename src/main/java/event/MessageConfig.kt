/*
 * Holds an Int message type, with TYPE_FIRST to TYPE_THIRD as consecutive hex constants, plus
 * nullable start and end times that default to 0.
 */
package event

class MessageConfig(
    var type: Int = 0,
    var startTime: Long? = 0,
    var endTime: Long? = 0
){

    companion object{
        const val TYPE_FIRST = 0x1001
        const val TYPE_SECOND = 0x1002
        const val TYPE_THIRD = 0x1003
    }

}
