/*
 * Shows a wheel of age options for youth mode and submits the chosen option. On creation it loads
 * the layout, wires the picker and the confirm button, then asks the presenter for the config. The
 * presenter calls back showAgeConfig, which stores the status and the list, preselects the saved
 * age and fills the picker. Picking a row updates selectedIndex and enables confirm only for a
 * non-zero id. Confirm sends that id with the stored status, and onAgeSettingNext then either
 * posts a mode-changed event and finishes, or opens the password screen.
 */
package com.solrino.collect.youth.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.bus.EventBus
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.collect.youth.YouthSetPassWordActivity
import com.solrino.collect.youth.view.PersonWheelPicker
import com.solrino.data.teenager.DataAgeConfig
import com.solrino.data.teenager.DataYouthAgeConfig
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker
import events.YouthModeChangedEvent
import net.melsatia.RequestInfoProvider
import res.R
import skin.support.SkinResourceHelper

class YouthAgeSettingActivity : BaseMVPActivity<YouthAgeSettingPresenter>(), YouthAgeView {
    private var switchTextView: TextView? = null
    private var ageWheelPicker: PersonWheelPicker? = null
    private var ageSettingText: TextView? = null

    // 年龄配置数据
    private var ageConfigs: List<DataAgeConfig>? = null
    // 显示的年龄文本列表
    private val ageNames = arrayListOf<String>()
    /**
     * Index into ageConfigs of the current choice; it is set by the wheel listener, and by
     * showAgeConfig when the saved age matches an entry.
     */
    private var selectedIndex = 0
    /**
     * Server status, 2 until showAgeConfig overwrites it. It picks the button text, is sent back
     * by submitAge and selects the branch in onAgeSettingNext.
     */
    private var status = 2

    companion object Launcher {

        /**
         * 启动 YouthAgeSettingActivity
         *
         * @param activity 作为上下文
         */
        fun start(activity: Context) {
            val intent = Intent(activity, YouthAgeSettingActivity::class.java)
            // The channel is added as key_source_page only when the launching context implements
            // RequestInfoProvider; other callers start the screen without it.
            if (activity is RequestInfoProvider) {
                intent.putExtra("key_source_page", activity.getChannel())
            }
            activity.startActivity(intent)
        }

    }

    override fun createPresenter(): YouthAgeSettingPresenter {
        return YouthAgeSettingPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(bundle: Bundle?) {
        setContentView(R.layout.activity_youth_age_setting)
        initView()
        // Runs after initView, so the picker and text views exist when the config callback
        // arrives.
        requestAgeConfig()
    }

    private fun initView() {
        findViewById<ConstraintLayout>(R.id.age_setting_root)?.apply {
            applyNavigationBarPadding()
            applyStatusBarPadding()
        }
        findViewById<TitleBar>(R.id.title_bar).apply {
            setRightCompoundDrawables(
                0,
                0,
                R.drawable.youth_icon_service_customer,
                0
            )
            // The title bar's right icon is set to the customer-service drawable, and tapping it
            // calls openCustomerService.
            setRightOnClickListener(::openCustomerService)
        }
        ageWheelPicker = findViewById<PersonWheelPicker>(R.id.age_picker)?.apply {
            setCurrentTextColor(SkinResourceHelper.getColor(R.color.color_text))
        }
        ageWheelPicker?.setOnWheelChangeListener(object : AbstractWheelPicker.OnWheelChangeListener {
            override fun onWheelScrolling(deltaX: Float, deltaY: Float) {

            }

            override fun onWheelSelected(position: Int, data: String?) {
                selectedIndex = position
                // A missing row or a null id counts as 0, which disables confirm.
                setConfirmEnabled(ageConfigs?.getOrNull(position)?.id?: 0L)
            }

            override fun onWheelScrollStateChanged(state: Int) {

            }

        })
        switchTextView = findViewById<TextView>(R.id.tv_youth_switch)
        ageSettingText = findViewById<TextView>(R.id.age_setting_text)
        switchTextView?.setOnClickListener(::onConfirmClicked)
    }

    /**
     * 请求年龄配置
     */
    private fun requestAgeConfig() {
        presenter?.requestAgeConfig()
    }

    /**
     * 打开客服
     */
    private fun openCustomerService(view: View) {
        JumpServiceHub.getInstance().appShellService.onStop(this)
    }


    /**
     * 青少年模式下一步
     * @param v TextView 点击的view
     */
    private fun onConfirmClicked(v: View) {
        // Does nothing when there is no config at selectedIndex, for example before the list has
        // loaded.
        val age = ageConfigs?.getOrNull(selectedIndex)?.id ?: return
        presenter?.submitAge(age, status)
    }

    override fun onAgeSettingNext() {
        // Status 1 posts YouthModeChangedEvent and finishes. Statuses 0 and 2 both open the
        // password setup screen and leave this one open. Any other value does nothing.
        when (status) {
            1 -> {
                // 关闭青少年模式
                EventBus.post(YouthModeChangedEvent())
                finish()
            }
            0 -> {
                // 设置青少年模式密码
                YouthSetPassWordActivity.start(this)
            }
            2 -> {
                // 设置青少年模式密码
                YouthSetPassWordActivity.start(this)
            }
        }
    }

    override fun showAgeConfig(dataYouthAge: DataYouthAgeConfig?) {
        val savedAge = dataYouthAge?.aldaTecResp?.age ?: 0L
        val savedStatus = dataYouthAge?.aldaTecResp?.status ?: 0
        // A missing response gives age 0 and status 0, so the button reads next and is disabled.
        this.status = savedStatus
        when(savedStatus) {
            1 -> {
                switchTextView?.text = getString(R.string.youth_age_setting_done)
                ageSettingText?.text = getString(R.string.youth_age_choose_alert)
            }
            0, 2 -> {
                switchTextView?.text = getString(R.string.common_next)
                ageSettingText?.text = getString(R.string.youth_choose_youth_age)
            }
        }
        // The button state follows the saved age here, whether or not the list below turns out to
        // be empty.
        setConfirmEnabled(savedAge)
        ageConfigs = dataYouthAge?.youthAgeConfig
        // A null or empty list returns before the picker is touched, leaving any earlier names and
        // selectedIndex in place.
        if (ageConfigs.isNullOrEmpty()) {
            return
        }
        ageNames.clear()
        // Names are appended in order, with null names as empty strings. The last entry whose id
        // equals the saved age becomes selected; with no match, selectedIndex keeps its previous
        // value, initially 0. Example: ids 10, 20, 30 with saved age 20 select index 1.
        ageConfigs?.forEachIndexed { index, dataAgeConfig ->
            if (dataAgeConfig.id == savedAge) {
                selectedIndex = index
            }
            ageNames.add(dataAgeConfig.name ?: "")
        }
        updatePicker(selectedIndex)
    }

    /** 更新滚轮 - 使用 PersonWheelPicker 的 setData() 方法 */
    private fun updatePicker(selectIndex: Int) {
        // The item count is taken from ageNames before the names and the selected index are
        // applied.
        ageWheelPicker?.setItemCount(ageNames.size)
        ageWheelPicker?.setData(ageNames)
        ageWheelPicker?.setItemIndex(selectIndex)
    }

    /**
     * 设置确认按钮是否可用
     */
    fun setConfirmEnabled(age: Long) {
        // Any non-zero id enables the button; 0 means there is no valid choice.
        switchTextView?.isEnabled = age != 0L
    }

    override fun refreshTheme() {
        super.refreshTheme()
        // Re-applies the skin text color to the picker after a theme change, matching the color
        // set in initView.
        ageWheelPicker?.setCurrentTextColor(
            SkinResourceHelper.getColor(R.color.color_text)
        )
    }

    /**
     * Returns false for every touch, whatever the press and release times.
     */
    override fun shouldHandleTouch(downTime: Long, upTime: Long): Boolean {
        return false
    }
}
