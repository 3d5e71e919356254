/*
 * Builds a lookup of frame entries from the "frame" array, keyed by each entry's index.
 */
package app.quavivio.frame

import android.util.SparseArray
import org.json.JSONObject

/**
 * Frame库
 */
class FrameLibrary(jsonObject: JSONObject) {

    val frames = SparseArray<FrameData>()

    init {
        jsonObject.getJSONArray("frame")?.let {
            for (i in 0 until (it.length() ?: 0)) {
                it.getJSONObject(i)?.let { frameObject ->
                    FrameData(frameObject).apply {
                        // A later entry with the same index replaces the earlier one in frames.
                        frames.put(index, this)
                    }
                }
            }
        }
    }
}
