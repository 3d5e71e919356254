/*
 * Resolves a scene to an allow or deny verdict through one shared strategy and acts on it. Both
 * check and isAllowed go through resolve, but only check invokes the task callbacks and gives deny
 * feedback by scheme jump or toast. The strategy is mutable state: setDefaultStrategy replaces it,
 * otherwise the first resolve builds and keeps a KILA strategy.
 */
package com.solrino.collect.strategy.capability

import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.utils.JumpUtils

/**
 * 能力权限管理器
 */
object CapabilityPermissionManager {

    /** 默认的拒绝提示文案 */
    const val DEFAULT_DENY_MESSAGE = "not setting permission"

    // 当前策略，可由外部设置默认策略
    private var strategy: Capability? = null

    private fun resolve(scene: CapabilityScene): CapabilityResult {
        // A strategy set earlier through setDefaultStrategy is kept; this only fills the gap on
        // first use.
        if (strategy == null) {
            strategy = CapabilityStrategyFactory.create(CapabilityStrategyFactory.CapabilityStrategyType.KILA)
        }
        return strategy?.createHandler(scene)
            ?: CapabilityResult.Deny(toastMessage = DEFAULT_DENY_MESSAGE) // 默认拒绝
    }

    private fun dispatch(scene: CapabilityScene, task: StrategyTask?) {
        when (val result = resolve(scene)) {
            is CapabilityResult.Allow -> task?.onAllow()
            is CapabilityResult.Deny -> {
                // Deny feedback is issued before the task's onDeny runs.
                handleDeny(result)
                task?.onDeny()
            }
        }
    }

    private fun handleDeny(deny: CapabilityResult.Deny) {
        when (deny.redirectAction?.actionType) {
            // A scheme jump needs both context and scheme; if either is null nothing is shown, not
            // even the toast.
            FeedbackMode.OPEN_SCHEME_PAGE -> {
                deny.redirectAction.context?.let { context ->
                    deny.redirectAction.scheme?.let { scheme ->
                        JumpUtils.openScheme(context, scheme)
                    }
                }
            }
            else -> deny.toastMessage?.let { ToastUtils.show(it) }
        }
    }

    /**
     * 对外唯一判断入口
     *
     * @param scene 能力场景
     * @param task 任务
     */
    fun check(scene: CapabilityScene?, task: StrategyTask?) {
        scene ?: return
        dispatch(scene, task)
    }

    /**
     * 设置默认策略
     */
    fun setDefaultStrategy(defaultStrategy: Capability) {
        strategy = defaultStrategy
    }

    /**
     * 判断当前能力是否允许执行（不做跳转 / Toast）
     * 仅作逻辑判定，适用于调用前的快速检查场景
     *
     * @param scene 能力场景，为空时直接返回 false
     * @return true 表示允许，false 表示被拒绝
     */
    fun isAllowed(scene: CapabilityScene?): Boolean {
        scene ?: return false
        return resolve(scene) is CapabilityResult.Allow
    }
}
