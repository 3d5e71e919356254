/*
 * Holds fixed IM flags; only imVersion is computed, from AppConstants, when the object
 * initializes.
 */
package app.im

import app.config.AppConstants

/**
 * IM（即时通讯）功能配置常量
 */
object ImConstants {

    const val ENABLED: Boolean = false

    /** IM 消息版本号 */
    @JvmField
    val imVersion: Int = AppConstants.IM_MSG_VERSION.toInt()

    const val CODE_VERSION: Int = 1
}
