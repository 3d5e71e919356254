/*
 * Supplies fixed channel codes to ChannelProvider callers. getChannelForKey ignores both context
 * and key and always returns the GP-prefixed code, while getChannelCode returns the plain code.
 */
package app.channel

import android.content.Context
import app.provider.ChannelProvider

class AppChannelConfig : ChannelProvider {

    companion object {
        // 渠道号统一定义
        private const val CHANNEL_CODE = "29"           // 渠道代码
        private const val GP_CHANNEL_CODE = "GP_29"     // 带 GP 前缀的渠道代码
    }

    /**
     * 获取指定key对应的渠道配置
     * 任何 key 都返回同一个渠道代码
     */
    override fun getChannelForKey(context: Context, key: String): String? {
        return GP_CHANNEL_CODE
    }

    /**
     * 获取默认渠道号
     */
    override fun getChannelCode(context: Context): String? {
        return CHANNEL_CODE
    }
}
