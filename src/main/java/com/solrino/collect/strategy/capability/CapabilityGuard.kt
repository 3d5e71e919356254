package com.solrino.collect.strategy.capability

/**
 * 入口：执行判定 + 跳转 / Toast
 *
 * @receiver 能力场景（CapabilityScene）
 * @param task 判定后回调的任务
 */
fun CapabilityScene.handle(task: StrategyTask?) {
    // Unlike isAllowed, a deny here shows a toast or opens a page.
    CapabilityPermissionManager.check(this, task)
}

/**
 * 入口：判断是否允许，不做跳转 / Toast
 *
 * @receiver 能力场景
 * @return true 表示允许，false 表示被拒绝
 */
fun CapabilityScene.isAllowed(): Boolean {
    return CapabilityPermissionManager.isAllowed(this)
}
