/*
 * A mutable holder for one timeline entry, filled by chaining the with methods; each of these
 * overwrites one field and returns the same instance.
 */
package liveroom

import android.view.View
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.unitydata.TimelineItemResp

/**
 * 记录 timeline 上每一项的 index、offset、scene、item 与 view 等信息
 */
class TimelineItemBuilder(var index: Int = 0, var offset: Int = 0, var scene: DataLocalBlackScene? = null,var item:TimelineItemResp? = null, var view: View? = null) {

    fun withView(view: View?): TimelineItemBuilder{
        this.view = view
        return this
    }

    fun withScene(data: DataLocalBlackScene?): TimelineItemBuilder{
        this.scene = data
        return this
    }

    fun withIndex(index: Int): TimelineItemBuilder{
        this.index = index
        return this
    }

    fun withOffset(offset: Int):TimelineItemBuilder{
        this.offset = offset
        return this
    }

    /**
     * Null is accepted here and clears the stored item.
     */
    fun withItem(item : TimelineItemResp?):TimelineItemBuilder{
        this.item = item
        return this

    }


    companion object{
        /**
         * Gives a builder with index and offset at 0, and with scene, item and view all null.
         */
        @JvmStatic
        fun createDefault() = TimelineItemBuilder()
    }
}
