/*
 * Maps a strategy type to a new strategy instance and binds the optional map to it before
 * returning. Each call creates a fresh object; nothing is cached here.
 */
package com.solrino.collect.strategy.capability

import com.solrino.collect.strategy.BasicCapabilityStrategy
import com.solrino.collect.strategy.LiveRoomStrategy
import com.solrino.collect.strategy.NobleInterceptStrategy

object CapabilityStrategyFactory {

    /**
     * The id strings are not read inside create; selection uses the enum constant.
     */
    enum class CapabilityStrategyType(val id: String) {
        SDK("weiguang_sdk"),

        KILA("kilakila"),

        KGM("KGM")
    }

    /**
     * 创建策略对象
     */
    fun create(
        type: CapabilityStrategyType,
        map: Map<String, Any>? = null
    ): Capability {

        val strategy = when (type) {
            CapabilityStrategyType.SDK -> {
                LiveRoomStrategy()
            }

            CapabilityStrategyType.KILA -> {
                BasicCapabilityStrategy()
            }

            CapabilityStrategyType.KGM -> {
                NobleInterceptStrategy()
            }

        }
// 走bind接口
        strategy.bind(map)

        return strategy
    }
}
