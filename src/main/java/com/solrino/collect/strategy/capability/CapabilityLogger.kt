/*
 * Forwards capability-module messages to Logger2 under one shared tag.
 */
package com.solrino.collect.strategy.capability

import logging.Logger2

/**
 * 能力模块内部日志类
 */
internal object CapabilityLogger {

    private const val TAG = "Capability"

    /**
     * 记录普通日志
     */
    fun log(message: String) {
        Logger2.log(TAG, message)
    }
}
