package com.solrino.collect.strategy.capability

/**
 * 判定后回调的任务：CapabilityPermissionManager.check 允许时调 onAllow，拒绝时先提示再调 onDeny。
 */
abstract class StrategyTask {

    abstract fun onAllow()

    open fun onDeny() {}
}
