/*
 * Holds the edge-to-edge display settings in a mutable data class and exposes two presets.
 */
package com.solrino.common.activity

import com.solrino.base.network.BaseData

/**
 * 边距设置
 */
data class EdgeBundle(var isDark: Boolean? = false,// 是否为暗色模式
                      var isOpenEdgeToEdge: Boolean = true,// 是否开启全屏模式
                      var isAutoAdaptEdge: Boolean = true // 是否自动边距适配
) : BaseData {
    companion object {
        private val DEFAULT = EdgeBundle()
        private val DARK = EdgeBundle(true, true, false)
        /**
         * Both presets are single shared instances with var fields, so changing a returned bundle
         * changes it for every later caller.
         */
        fun getDarkBundle(): EdgeBundle {
            return DARK
        }

        fun getDefaultBundle(): EdgeBundle {
            return DEFAULT
        }
    }
}
