/*
 * A linear layout manager whose list never scrolls vertically; horizontal scrolling behaves as in
 * the base class.
 */
package com.solrino.read.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoVerticallyLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )


    override fun canScrollVertically(): Boolean {
        return false
    }

}
