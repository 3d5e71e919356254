/*
 * Decides whether the home-page login guide may be shown and, if so, passes it to
 * LoginGuideManager with a delay. showMainLoginGuide runs a series of early-return checks:
 * disabled guide, visitor mode, kicked-out launch, the resume flag, the main-show config, the
 * per-key show record, first launch and the ad case. Only when all of them pass does it turn the
 * resume flag off and call handleGuide. A first-launch marker is kept through
 * LoginGuideEmptySpHelper, and a per-instance SparseIntArray records which guide keys have been
 * shown.
 */
package com.solrino.collect.login.guide.impl

import android.util.SparseIntArray
import app.jump.JumpServiceHub
import log.Logger2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.guide.LoginGuide
import com.solrino.collect.login.guide.LoginGuideEmptySpHelper
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.data.login.LoginGuideParamModel

/**
 * 首页登录引导实现类
 * 
 * 负责处理首页的登录引导逻辑
 */
public class MainLoginGuideImpl : LoginGuide {

    public companion object {
        /**
         * 登录启动类型
         */
        private const val LAUNCH_TYPE_KEY = "key_login_guide_launch_type"
        
        /**
         * 默认启动类型
         */
        private const val DEFAULT_LAUNCH_TYPE = "-1"

        /**
         * 首次启动类型
         */
        private const val FIRST_LAUNCH_TYPE = "1"
    }

    /**
     * Cached launch marker. While it still equals DEFAULT_LAUNCH_TYPE, the stored value is read
     * again; once it changes, first-launch detection is skipped for this instance.
     */
    private var launchType = DEFAULT_LAUNCH_TYPE
    private val showCounts: SparseIntArray by lazy { createShowCounts() }

    private fun getLaunchType(defaultValue: String = DEFAULT_LAUNCH_TYPE): String {
        // A missing stored value and an empty one both map to defaultValue.
        return LoginGuideEmptySpHelper.instance.getString(LAUNCH_TYPE_KEY, defaultValue).ifEmpty { defaultValue }
    }

    private fun isDefaultLaunchType(): Boolean = launchType == DEFAULT_LAUNCH_TYPE

    private fun checkFirstLaunch(): Boolean {
        // Returns true only when nothing usable was stored. In that case it stores
        // FIRST_LAUNCH_TYPE, so later calls, even from a new instance, return false.
        launchType = getLaunchType()
        if (isDefaultLaunchType()) {
            launchType = FIRST_LAUNCH_TYPE
            LoginGuideEmptySpHelper.instance.putString(LAUNCH_TYPE_KEY, FIRST_LAUNCH_TYPE)
            return true
        }
        return false
    }

    private fun hasShownAllGuides(): Boolean {
        if (showCounts.size() <= 0) {
            return false
        }
        // Only keys 1 and 2 count. After put(1,1) alone the result is false; after put(1,1) and
        // put(2,1) it is true. Any value other than 1 on either key also gives false.
        val startupGuideCount = showCounts.get(1)
        val resumeGuideCount = showCounts.get(2)
        return startupGuideCount == 1 && resumeGuideCount == 1
    }

    private fun createShowCounts(): SparseIntArray {
        return SparseIntArray()
    }

    /**
     * 检查主登录引导配置是否开启
     * 
     * @return true 表示配置已开启，false 表示配置未开启
     */
    public override fun isMainShowConfigOn(): Boolean {
        val config = LoginGuideManager.getInstance().getConfig()
        return config != null && config.isMainShow
    }

    /**
     * 标记引导已显示
     */
    public fun markGuideShown() {
        // Records key 1 only, so a keyed show still waits for key 2.
        showCounts.put(1, 1)
    }

    /**
     * 显示首页登录引导（默认不标记为展示过）
     *
     * @return 是否弹窗成功
     */
    public fun show(): Boolean {
        return showMainLoginGuide()
    }

    /**
     * 显示首页登录引导
     * 
     * @return true 表示成功显示引导，false 表示未显示引导
     */
    public fun showMainLoginGuide(showKey: Int? = null): Boolean {
        // 检查登录引导是否被禁用
        if (isGuideDisabled()) {
            return false
        }

        // 检查访客模式，访客模式下不显示主登录引导
        if (JumpServiceHub.getInstance().appJumpService.isVisitorMode) {
            return false
        }

        // 检查用户是否被踢下线，用户因被踢下线重新启动 App 时不显示主登录引导
        if (LoginInfoManager.getInstance().isUserKickedLaunch) {
            Logger2.info("LoginGuideManager", "mainLoginGuide show intercept isUserKickedLaunch = true")
            return false
        }

        // 检查 Resume 引导是否可用
        if (!LoginGuideManager.getInstance().resumeGuideEnabled) {
            return false
        }

        // 传入 showKey 时记录展示，尚未全部展示过则跳过
        val skipShowedHandle = if (showKey != null) {
            showCounts.put(showKey, 1)
            !hasShownAllGuides()
        } else false

        // 检查首页登录引导配置是否开启
        if (!isMainShowConfigOn() || skipShowedHandle) {
            Logger2.info("LoginGuideManager", "mainLoginGuide showMainLoginGuide: ${isMainShowConfigOn()}")
            return false
        }

        val config = LoginGuideManager.getInstance()
        val showGuideOnFirstOpen = config.shouldShowOnFirstOpen()

        // 首次启动时，仅在配置允许时显示主登录引导
        val guideDelay = if (isDefaultLaunchType() && checkFirstLaunch()) {
            if (!showGuideOnFirstOpen) {
                Logger2.info("LoginGuideManager", "mainLoginGuide isFirstLaunch")
                return false
            } else {
                6
            }
        } else 1

        val isAdRest = config.startupGuideEnabled
        // 广告场景跳转，启动不显示主登录引导
        if (isAdRest && config.guideShown) {
            Logger2.info("LoginGuideManager", "mainLoginGuide is ad scheme")
            return false
        }

        Logger2.info("LoginGuideManager", "mainLoginGuide show login isAdRest:$isAdRest")

        // 关闭 Resume 引导
        config.resumeGuideEnabled = false

        // 传入 showKey 时清空展示记录
        if (showKey != null) {
            // After this reset, the next keyed sequence must again record both keys before a show.
            showCounts.clear()
        }

        // 显示首页引导
        config.handleGuide(this, LoginGuideParamModel(delay = guideDelay), true)
        return true
    }
}
