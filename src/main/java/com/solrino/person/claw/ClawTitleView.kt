/*
 * Renders the claw title as white, 18 sp, fake-bold text whose top padding depends on the item's
 * switchOn flag.
 */
package com.solrino.person.claw

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.sharedbox.utils.DensityUtils

class ClawTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var item: ClawInfo? = null
    init {
        initStyle()
    }

    private fun initStyle() {
        setTextColor(Color.WHITE)
        setTextSize(18f)
        paint?.isFakeBoldText = true
    }

    fun setData(item: ClawInfo?) {
        if (item == this.item) {
            return
        }
        this.item = item
        // The left inset is always 24 dp. The 20 dp top padding applies only when switchOn is not
        // true, so false and null both get it.
        val horizontalEdge = DensityUtils.dpToPx(24)
        if (item?.switchOn == true) {
            setPadding(horizontalEdge, 0 , 0, 0)
        } else {
            setPadding(horizontalEdge, DensityUtils.dpToPx(20), 0, 0)
        }

        text = item?.title
    }
}
