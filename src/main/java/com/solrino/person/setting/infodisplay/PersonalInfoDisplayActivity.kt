/*
 * Shows two switches for the diamond (type 10) and guild (type 11) display settings, each held in
 * its icon's selected state. A tap asks the presenter to save the inverted state. The icon changes
 * only when the presenter calls updateDisplayState after a successful request, so a failed save
 * leaves it unchanged. Both icons start selected until stored values arrive from the presenter's
 * initial query.
 */
package com.solrino.person.setting.infodisplay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import person.binding.PersonActivityInfoDisplayBinding
import listener.ViewClickListener

/**
 * 钻石和公会开关界面
 */
class PersonalInfoDisplayActivity : BaseMVPActivity<PersonalInfoDisplayPresenter>(),
    InfoDisplayContract {

    /**
     * Inflated on first access, which happens in initContentView, so later uses all share this one
     * view tree.
     */
    private val binding by lazy { PersonActivityInfoDisplayBinding.inflate(layoutInflater) }

    /**
     * One listener serves both switches and tells them apart by view identity, so any other view
     * passed in is ignored.
     */
    private val clickListener by lazy {
        object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (view == binding.ivDiamondSwitch) {
                    // Sends the opposite of the current state without touching the icon. For
                    // example, a selected icon sends false, and the icon is cleared only when
                    // updateDisplayState(10, false) comes back.
                    presenter?.updateAttribute(10, !binding.ivDiamondSwitch.isSelected)
                } else if (view == binding.ivGuildSwitch) {
                    presenter?.updateAttribute(11, !binding.ivGuildSwitch.isSelected)
                }
            }
        }
    }

    override fun isLocked(): Boolean = true

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context starts nothing.
            context?.apply {
                val intent = Intent(this, PersonalInfoDisplayActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The content view is set before the defaults and listeners, so the switches already show
     * their default state by the time clicks are wired.
     */
    override fun initContentView(bundle: Bundle?) {
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initListener() {
        binding.ivDiamondSwitch.setOnClickListener(clickListener)
        binding.ivGuildSwitch.setOnClickListener(clickListener)
    }

    private fun initView() {
        // Defaults to on, which matches the `?: true` fallback in updateDisplayState, so a missing
        // stored value looks the same as an unloaded one.
        binding.ivDiamondSwitch.isSelected = true
        binding.ivGuildSwitch.isSelected = true
    }

    override fun createPresenter(): PersonalInfoDisplayPresenter {
        return PersonalInfoDisplayPresenter()
    }

    override fun createViewCallback(): PersonalInfoDisplayActivity {
        return this
    }

    /**
     * A null status counts as on. A null type, or any type other than 10 or 11, changes nothing.
     */
    override fun updateDisplayState(type: Int?, status: Boolean?) {
        when (type) {
            10 -> {
                // 钻石显示开关
                binding.ivDiamondSwitch.isSelected = status ?: true
            }
            11 -> {
                // The guild row is shown once any type 11 state arrives and is never hidden again
                // here.
                if (binding.groupGuild.visibility != View.VISIBLE) {
                    binding.groupGuild.visibility = View.VISIBLE
                }
                // 公会显示开关
                binding.ivGuildSwitch.isSelected = status ?: true
            }
        }
    }

    /**
     * The presenter uses this name as the page name of its toggle analytics event.
     */
    override fun getStatisticsPage(): String {
        return "user_profile_setting"
    }
}
