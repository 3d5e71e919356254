package com.solrino.popwindow.data

/**
 * Where a pop sits against its anchor view. Each code is one bit, so a horizontal and a vertical
 * value can be told apart in one mask; CENTER (0) centres the pop on the anchor.
 */
enum class WonderfulPopGravity(val code: Int) {
    CENTER(0),
    TO_LEFT(1),
    TO_RIGHT(1 shl 1),
    ALIGN_LEFT(1 shl 2),
    ALIGN_RIGHT(1 shl 3),
    TO_ABOVE(1 shl 4),
    TO_BELOW(1 shl 5),
    ALIGN_TOP(1 shl 6),
    ALIGN_BOTTOM(1 shl 7),
}
