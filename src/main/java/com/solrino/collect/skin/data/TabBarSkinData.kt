/*
 * Describes a tab bar's skin in three parts: button content (texts, margins, icons, background),
 * layout settings (heights, colors, resource and layout ids) and click-zoom behaviour. The parts
 * are fixed references, so callers set their fields in place; unset heights stay -1 and unset
 * colors and ids stay 0.
 */
package com.solrino.collect.skin.data

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View

class TabBarSkinData {
    var id = 0L
    val tabBarData = Data()
    val tabBarConfig = Config()
    val tabBarDiffConfig = DiffConfig()

    class Data {
        var btnTexts: List<String>? = null
        // Keyed by an Int rather than indexed like the list fields.
        var btnMargins: SparseArray<Margin>? = null
        var btnUnSelectedIcons: List<Drawable>? = null
        var btnSelectedIcons: List<Drawable>? = null
        var tabBarBg: Drawable? = null
    }

    class Config {
        // 总体高度
        var tabBarHeight: Int = -1

        // 背景高度
        var tabBarBgHeight: Int = -1

        // 按钮高度
        var tabBtnHeight: Int = -1
        var btnTextSelectedColor: Int = 0

        var btnTextUnSelectedColor: Int = 0

        var btnTextUnSelectedColorId: Int = 0

        var btnTextResId: Int = 0
        var btnIconResId: Int = 0

        var btnLayoutId: Int = 0
    }

    class DiffConfig {
        /**
         * Only two location values are defined below, 0 for all and 1 for icon.
         */
        var zoomViewLocation: Int = ZOOM_VIEW_LOCATION_ALL
        var isClickZooms: List<Boolean>? = null
        var onClickZoomAnim: OnClickZoomAnim? = null
    }

    class Margin(var start: Int, var end: Int) {

    }

    interface OnClickZoomAnim {
        fun zoom(view: View?)
    }

    companion object {
        const val ZOOM_VIEW_LOCATION_ALL: Int = 0
        const val ZOOM_VIEW_LOCATION_ICON: Int = 1
    }
}
