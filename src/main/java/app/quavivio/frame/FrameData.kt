/*
 * Turns one JSON object into a frame entry: "i" sets index, each "obj" item becomes a Frame with
 * that index, and elements end up sorted by order.
 */
package app.quavivio.frame

import org.json.JSONObject

/**
 * 解析 frame
 */
class FrameData(jsonObject: JSONObject) {

    var index = 0
    val elements = ArrayList<Frame>()

    class FrameOrderComparator : Comparator<Frame> {
        override fun compare(o1: Frame, o2: Frame): Int
                = compareValues(o1.order, o2.order)
    }

    init {
        index = jsonObject.getInt("i")
        jsonObject.getJSONArray("obj")?.let {
            for (i in 0 until (it.length() ?: 0)) {
                it.getJSONObject(i)?.let { elementObject ->
                    elements.add(Frame(index, elementObject))
                }
            }
        }
        // sortWith is stable, so orders 2,1,2 become 1,2,2 with the two 2s kept in JSON order.
        if (elements.size > 1) {
            elements.sortWith(FrameOrderComparator())
        }
    }
}
