/*
 * Lets the user pick light or dark mode, or, on Android 10 and above, follow the system night
 * setting. The current choice lives in the isSelected flags of the two select icons and the system
 * switch icon. selectLightMode and selectDarkMode restyle both option rows and, when given a real
 * mode value, store it through DarkModeManager. initContentView builds the views, syncs them with
 * DarkModeManager, registers a download listener and fetches the dark mode config. Taps, and the
 * locked-mode callbacks, are routed into the two select methods, and each tap also logs an
 * analytics event.
 */
package com.solrino.person.setting.darkmode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.CircleProgressBar
import com.solrino.collect.skin.SkinSettings
import com.solrino.collect.skin.darkmode.DarkModeListener
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.common.analytics.Analytics
import com.solrino.person.R2
import log.Logger2
import net.melsatia.RequestInfoProvider
import skin.support.SkinResourceHelper

/**
 * 深色模式设置页面
 */
class DarkModeSettingActivity : BaseMVPActivity<DarkModeSettingPresenter>(),
    DarkModeSettingView, View.OnClickListener {

    /**
     * Hidden on devices below Android 10, where following the system is not offered.
     */
    private var systemSwitchGroup: Group? = null
    private var systemSwitchIcon: ImageView? = null

    private var lightModeIcon: ImageView? = null
    private var selectLightModeIcon: ImageView? = null
    private var selectLightModeText: TextView? = null
    private var selectLightModeBg: View? = null

    private var darkModeIcon: ImageView? = null
    private var selectDarkModeIcon: ImageView? = null
    private var selectDarkModeText: TextView? = null
    private var selectDarkModeBg: View? = null

    private var downloadBg: View? = null
    private var downloadProgress: CircleProgressBar? = null
    private var downloadText: TextView? = null

    /**
     * Built on first use in showRetryDialog and reused for later failures.
     */
    private var confirmDialog: CommonUseDialog? = null

    companion object {
        const val TAG = "DarkModeSettingActivity"
        /**
         * Sentinel for the select methods meaning restyle only, without storing a new mode through
         * setSelectAndColorMode.
         */
        const val NO_COLOR_MODE: Int = -1

        /**
         * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. Contexts that
         * implement RequestInfoProvider also pass their channel as key_source_page.
         */
        fun start(context: Context) {
            val intent = Intent(context, DarkModeSettingActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (context is RequestInfoProvider) {
                intent.putExtra(
                    "key_source_page",
                    context.getChannel()
                )
            }
            context.startActivity(intent)
        }
    }

    /**
     * Greys the dark row and highlights the light row. isCloseSystemSwitch turns off follow-system
     * only when the switch icon is visible. restoreDefault runs on every call, including the
     * initial render from initView.
     */
    private fun selectLightMode(isCloseSystemSwitch: Boolean = false, selectColorMode: Int = NO_COLOR_MODE) {
        Logger2.info(TAG, "selectLightMode isCloseSystemSwitch = $isCloseSystemSwitch selectColorMode = $selectColorMode")
        selectDarkModeText?.setTextColor(
            ResourceUtils2.getColor(
                R2.ColorRes.color_27292B
            )
        )
        selectDarkModeIcon?.isSelected = false
        selectDarkModeBg?.visibility = View.GONE
        selectLightModeText?.setTextColor(
            ResourceUtils2.getColor(
                R2.ColorRes.person_theme_color
            )
        )
        selectLightModeIcon?.isSelected = true
        selectLightModeBg?.visibility = View.VISIBLE

        //如果处于跟随系统状态，关闭跟随系统
        if (isCloseSystemSwitch && systemSwitchIcon?.visibility == View.VISIBLE) {
            systemSwitchIcon?.isSelected = false
        }

        // The stored mode pairs selectColorMode with SkinSettings.getColorMode(); the dark path
        // pairs it with getSkinType() instead.
        if (selectColorMode != NO_COLOR_MODE) {
            //切换成了白天模式
            DarkModeManager.getInstance()
                .setSelectAndColorMode(this, selectColorMode, SkinSettings.getColorMode())
        }

        DarkModeManager.getInstance().restoreDefault()
    }

    /**
     * Mirrors selectLightMode for the dark row. restoreDefault runs only when isSwitch is true,
     * and checkDarkResWithSelect runs on every call. So the initial call from initView, which uses
     * the defaults, only restyles and re-checks resources.
     */
    private fun selectDarkMode(
        isCloseSystemSwitch: Boolean = false,
        selectColorMode: Int = NO_COLOR_MODE,
        isSwitch: Boolean = false
    ) {
        Logger2.info(TAG, "selectDarkMode isCloseSystemSwitch = $isCloseSystemSwitch selectColorMode = $selectColorMode")
        //如果是深色模式可用的情况，使用代码设置文字颜色
        if (DarkModeManager.getInstance().hasDarkRes()) {
            selectLightModeText?.setTextColor(
                ResourceUtils2.getColor(
                    R2.ColorRes.color_white
                )
            )
        } else {
            SkinResourceHelper.setTextColor(
                selectLightModeText,
                R2.ColorRes.color_text
            )
        }
        selectLightModeIcon?.isSelected = false
        selectLightModeBg?.visibility = View.GONE
        selectDarkModeText?.setTextColor(ResourceUtils2.getColor(R2.ColorRes.person_theme_color))
        selectDarkModeIcon?.isSelected = true
        selectDarkModeBg?.visibility = View.VISIBLE

        //如果处于跟随系统状态，关闭跟随系统
        if (isCloseSystemSwitch && systemSwitchIcon?.visibility == View.VISIBLE) {
            systemSwitchIcon?.isSelected = false
        }
        if (selectColorMode != NO_COLOR_MODE) {
            //切换成了黑天模式
            DarkModeManager.getInstance()
                .setSelectAndColorMode(this, selectColorMode, SkinSettings.getSkinType())
        }
        if (isSwitch) {
            DarkModeManager.getInstance().restoreDefault()
        }
        //刷新整个渲染树
        DarkModeManager.getInstance().checkDarkResWithSelect(this, TAG)
    }

    /**
     * The confirm button re-runs checkDarkResWithSelect. This restarts the same resource check
     * that the download listener reports on.
     */
    private fun showRetryDialog() {
        if (confirmDialog == null) {
            confirmDialog = CommonUseDialog(this)
            confirmDialog?.hideTitleView()
            confirmDialog?.setConfirmBtnText(R2.StringRes.down_page_status_retry)
            confirmDialog?.setMessge(R2.StringRes.person_dark_mode_downloading_retry)
            confirmDialog?.setConfirmClickListener { _ ->
                //重新刷新
                DarkModeManager.getInstance().checkDarkResWithSelect(this, TAG)
            }
        }
        confirmDialog?.show()
    }

    private fun initView() {
        lightModeIcon = findViewById(R2.Id.iv_light_mode)
        selectLightModeIcon = findViewById(R2.Id.iv_select_light_mode)
        selectLightModeText = findViewById(R2.Id.tv_select_light_mode)
        selectLightModeBg = findViewById(R2.Id.bg_select_light_mode)

        darkModeIcon = findViewById(R2.Id.iv_dark_mode)
        selectDarkModeIcon = findViewById(R2.Id.iv_select_dark_mode)
        selectDarkModeText = findViewById(R2.Id.tv_select_dark_mode)
        selectDarkModeBg = findViewById(R2.Id.bg_select_dark_mode)

        downloadBg = findViewById(R2.Id.bg_download)
        downloadProgress = findViewById(R2.Id.pb_download)
        downloadText = findViewById(R2.Id.tv_download)

        systemSwitchIcon = findViewById(R2.Id.iv_system_switch)
        systemSwitchGroup = findViewById(R2.Id.group_system_switch)

        //只有安卓10.0以上才有跟随系统模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemSwitchIcon?.isSelected = DarkModeManager.getInstance().isSelectSystemSwitchMode()
            systemSwitchIcon?.setOnClickListener(this)
        } else {
            systemSwitchGroup?.visibility = View.GONE
            Logger2.info(TAG, "smaller than Android 10 hide system switch")
        }

        //初始化点击模式的样式
        if (DarkModeManager.getInstance().isDarkAppColorMode()) {
            selectDarkMode()
        } else {
            selectLightMode()
        }

        lightModeIcon?.setOnClickListener(this)
        selectLightModeIcon?.setOnClickListener(this)
        selectLightModeText?.setOnClickListener(this)

        darkModeIcon?.setOnClickListener(this)
        selectDarkModeIcon?.setOnClickListener(this)
        selectDarkModeText?.setOnClickListener(this)
    }

    /**
     * onReset shows the download overlay. onSkinChanged hides it. onModeChanged hides it and
     * offers the retry dialog. onDurationChanged forwards progress to the bar. The listener is
     * registered before the fetch, so callbacks caused by the fetch reach it.
     */
    private fun observeDarkModeDownload() {
        val darkModeListener = object : DarkModeListener {
            override fun onReset() {
                downloadBg?.visibility = View.VISIBLE
                downloadProgress?.visibility = View.VISIBLE
                downloadText?.visibility = View.VISIBLE
            }

            override fun onModeChanged(modeName: String?) {
                downloadBg?.visibility = View.GONE
                downloadProgress?.visibility = View.GONE
                downloadText?.visibility = View.GONE
                showRetryDialog()
            }

            override fun onSkinChanged(skinName: String?) {
                downloadBg?.visibility = View.GONE
                downloadProgress?.visibility = View.GONE
                downloadText?.visibility = View.GONE
            }

            override fun onDurationChanged(progress: Long) {
                downloadProgress?.setProgress(progress)
            }
        }
        DarkModeManager.getInstance().setDarkModeListener(darkModeListener)
        DarkModeManager.getInstance().fetchDarkModeConfig(this, TAG)
    }

    /**
     *  如果需要使用其他的view封装，此处要自定义并返回
     */
    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * initView must run before observeDarkModeDownload. Otherwise the listener's view fields are
     * still null and its callbacks update nothing.
     */
    override fun initContentView(bundle: Bundle?) {
        setContentView(R2.Layout2.activity_dark_mode_setting)
        initView()
        observeDarkModeDownload()
        //埋点
        Analytics.getInstance().begin(this, "default", "dark_mode_page_show")
            .setPosition("7").commit()
    }

    override fun createPresenter(): DarkModeSettingPresenter {
        return DarkModeSettingPresenter()
    }

    override fun getStatisticsPage(): String {
        return "dark_mode_setting"
    }

    override fun onDestroy() {
        // The manager keeps the listener, which refers to this activity's views, so it is cleared
        // before the activity is torn down.
        DarkModeManager.getInstance().setDarkModeListener(null)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // A null view ends the handler here, so v can be used without a null check below.
        v?.id ?: return
        when (v.id) {
            R2.Id.iv_light_mode,
            R2.Id.tv_select_light_mode,
            R2.Id.iv_select_light_mode -> {
                // Tapping the already-selected option does nothing and logs no event.
                if (selectLightModeIcon?.isSelected == true) {
                    return
                }
                //亮色模式切换
                val params: MutableMap<String, String> = HashMap(2)
                params["type"] = "0"
                Analytics.getInstance().begin(this, "default",
                    "dark_mode_click").setPosition("1").setParams(params).commit()
                selectLightMode(true, SkinSettings.getColorMode())
            }
            R2.Id.iv_dark_mode,
            R2.Id.iv_select_dark_mode,
            R2.Id.tv_select_dark_mode -> {
                if (selectDarkModeIcon?.isSelected == true) {
                    return
                }
                //暗色模式切换 判断darkconfig是否存在 不存在提示无法切换
                if (!DarkModeManager.getInstance().hasDarkRes()
                    && DarkModeManager.getInstance().getDarkModeConfig() == null
                ) {
                    ToastUtils.show(
                        R2.StringRes.person_dark_config_not_exsit
                    )
                    return
                }
                val params: MutableMap<String, String> = HashMap(2)
                params["type"] = "1"
                Analytics.getInstance().begin(this@DarkModeSettingActivity,
                    "default", "dark_mode_click")
                    .setPosition("1").setParams(params).commit()
                // isSwitch true makes selectDarkMode call restoreDefault before re-checking dark
                // resources.
                selectDarkMode(true, SkinSettings.getSkinType(), true)
            }
            R2.Id.iv_system_switch -> {
                // The config check applies only when the switch is being turned on. Turning it off
                // needs no dark resources.
                if (systemSwitchIcon?.isSelected == false) {
                    //暗色模式切换 判断darkconfig是否存在 不存在提示无法切换
                    if (!DarkModeManager.getInstance().hasDarkRes()
                        && DarkModeManager.getInstance().getDarkModeConfig() == null
                    ) {
                        ToastUtils.show(
                            R2.StringRes.person_dark_config_not_exsit
                        )
                        return
                    }
                }
                // Toggles the switch; every branch below reads the new state.
                systemSwitchIcon?.isSelected = systemSwitchIcon?.isSelected != true
                val params = HashMap<String, String>(2)
                if (systemSwitchIcon?.isSelected == true) {
                    // Masks uiMode down to its night bits. NIGHT_YES applies dark and NIGHT_NO
                    // applies light, both with SkinSettings.getExpandType(). Any other value
                    // matches neither branch, so only switchState "1" is logged and no type.
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            selectDarkMode(false, SkinSettings.getExpandType(), true)
                            params["type"] = "1"
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            selectLightMode(false, SkinSettings.getExpandType())
                            // selectLightMode does not call checkDarkResWithSelect itself, so it
                            // is called here to re-render after the switch.
                            DarkModeManager.getInstance().checkDarkResWithSelect(this, TAG)
                            params["type"] = "0"
                        }
                    }
                    params["switchState"] = "1"
                } else {
                    //跟随系统模式关闭
                    if (selectDarkModeIcon?.isSelected == true) {
                        //选择深色模式
                        DarkModeManager.getInstance()
                            .setSelectMode(this, SkinSettings.getSkinType())
                        params["type"] = "1"
                    } else {
                        //选择浅色模式
                        DarkModeManager.getInstance()
                            .setSelectMode(this, SkinSettings.getColorMode())
                        params["type"] = "0"
                    }
                    params["switchState"] = "0"
                }
                Analytics.getInstance().begin(this@DarkModeSettingActivity,
                    "default", "dark_mode_follow_system_click")
                    .setPosition("1").setParams(params).commit()
            }
            else -> {

            }
        }
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    /**
     * Applies dark mode with the expand type and isSwitch true, then returns true regardless of
     * what super returned.
     */
    override fun isDarkModeLocked(): Boolean {
        super.isDarkModeLocked()
        selectDarkMode(false, SkinSettings.getExpandType(), true)
        return true
    }

    /**
     * Applies light mode with the expand type and returns true regardless of super. Unlike
     * isDarkModeLocked, it triggers no checkDarkResWithSelect.
     */
    override fun isLightModeLocked(): Boolean {
        super.isLightModeLocked()
        selectLightMode(false, SkinSettings.getExpandType())
        return true
    }
}
