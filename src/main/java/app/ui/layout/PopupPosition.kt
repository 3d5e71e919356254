/*
 * Computes a popup's x or y position relative to the anchor's root view, using the on-screen
 * locations of both views. Each method tests the alignment bit flags in a fixed order and uses the
 * first that is set. If none is set, it centers the popup on the anchor.
 */
package app.ui.layout

import android.view.View
import com.solrino.popwindow.data.WonderfulPopGravity

object PopupPosition {
    /**
     * 根据对齐方式计算弹窗相对根视图的水平位置
     */
    fun calcHorizontalOffset(
        view: View,
        alignment: Int,
        popupWidth: Int,
        offset: Int
    ): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewLeft = location[0]
        val viewWidth = view.width

        val rootLocation = IntArray(2)
        // Without a root view the root location stays 0, so the result becomes a screen
        // coordinate.
        view.rootView?.getLocationOnScreen(rootLocation)
        val rootLeft = rootLocation[0]

        return when {
            // Example: view x 300, root x 0, width 100, popup 200, offset 10. TO_LEFT gives 90,
            // TO_RIGHT 410, ALIGN_LEFT 310, ALIGN_RIGHT 190 and centered 260. The offset is
            // subtracted for TO_LEFT and ALIGN_RIGHT.
            alignment and WonderfulPopGravity.TO_LEFT.code > 0 -> viewLeft - rootLeft - popupWidth - offset
            alignment and WonderfulPopGravity.TO_RIGHT.code > 0 -> viewLeft - rootLeft + viewWidth + offset
            alignment and WonderfulPopGravity.ALIGN_LEFT.code > 0 -> viewLeft - rootLeft + offset
            alignment and WonderfulPopGravity.ALIGN_RIGHT.code > 0 -> viewLeft - rootLeft + viewWidth - popupWidth - offset
            else -> viewLeft - rootLeft - (popupWidth - viewWidth) / 2 + offset
        }
    }

    /**
     * 根据对齐方式计算弹窗相对根视图的垂直位置
     */
    fun calcVerticalOffset(
        view: View,
        alignment: Int,
        popupHeight: Int,
        offset: Int
    ): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewTop = location[1]
        val viewHeight = view.height

        val rootLocation = IntArray(2)
        view.rootView?.getLocationOnScreen(rootLocation)
        val rootTop = rootLocation[1]

        return when {
            // When several flags are set, TO_ABOVE beats TO_BELOW, then ALIGN_TOP, then
            // ALIGN_BOTTOM. Centering uses integer division: popup 101 over view 50 shifts up by
            // 25.
            alignment and WonderfulPopGravity.TO_ABOVE.code > 0 -> viewTop - rootTop - popupHeight - offset
            alignment and WonderfulPopGravity.TO_BELOW.code > 0 -> viewTop - rootTop + viewHeight + offset
            alignment and WonderfulPopGravity.ALIGN_TOP.code > 0 -> viewTop - rootTop + offset
            alignment and WonderfulPopGravity.ALIGN_BOTTOM.code > 0 -> viewTop - rootTop + viewHeight - popupHeight - offset
            else -> viewTop - rootTop - (popupHeight - viewHeight) / 2 + offset
        }
    }
}
