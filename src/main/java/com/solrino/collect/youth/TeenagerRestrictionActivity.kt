/*
 * Shows a blocking screen that asks for a PIN when a teenager-mode limit is reached, either the
 * anti-addiction play-time limit or the curfew window. launch() puts the mode in the intent
 * extras. initContentView binds the views, then applyModeConfig reads the mode, fills the title
 * and explanation, shows or hides the verify controls and reports that the page was shown. A
 * completed PIN goes to the presenter's verifyPassword, while showError, clearPassword,
 * dismissDialog and the two success callbacks implement the YouthForgetPasswordView side. Both
 * success callbacks end in onAppealRequested, which resets the per-user stored state for the
 * current mode, clears TeenagerModeUtils.isRestrictionPageShowing and finishes.
 */
package com.solrino.collect.youth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.config.AppConstants
import res.R
import app.core.ServiceLocator
import app.shared.AppContextHolder
import app.jump.JumpServiceHub
import app.time.QuantityStrings
import net.melsatia.RequestInfoProvider
import util.time.DurationFormatter
import logging.Logger
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.youth.utils.CurfewUtils
import com.solrino.collect.youth.utils.PersonPrefs
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.collect.youth.view.YouthFaceRecognitionAgreeProtocolView
import com.solrino.common.utils.DialogUtils
import com.solrino.data.config.DataConfiguration
import com.solrino.ui.pinentry.PinEntryEditText

class TeenagerRestrictionActivity : BaseMVPActivity<TeenagerRestrictionPresenter>(),
    YouthForgetPasswordView, View.OnClickListener {

    companion object {
        /**
         * Value of the EXTRA_MODE extra for the play-time limit page, and the default of
         * currentMode when no branch in applyModeConfig matches.
         */
        const val MODE_ANTI_ADDICTION = 2

        const val EXTRA_MODE = "teenager_mode"

        /**
         * Re-applied to the PIN field by showError after each failed attempt.
         */
        const val MAX_PASSWORD_LENGTH = 50

        const val MODE_CURFEW = 3

        /**
         * Debounce window for the dialog's confirm button; a second accepted press must come
         * strictly more than 1000 ms after the last accepted one.
         */
        const val CLICK_INTERVAL_MS = 1000

        /**
         * Starts the page with the given mode stored under EXTRA_MODE, so applyModeConfig can pick
         * the anti-addiction or curfew branch.
         */
        fun launch(context: Context, mode: Int) {
            val intent = Intent(context, TeenagerRestrictionActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(EXTRA_MODE, mode)
            intent.putExtras(bundle)
            // When the caller implements RequestInfoProvider, its channel is passed along as the
            // source page.
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
            }
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // makes Android throw, so the flag is added in that case only.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var pinEntryView: PinEntryEditText? = null
    private var titleBar: TitleBar? = null
    private var errorText: TextView? = null
    private var explainText: TextView? = null
    private var realNameText: TextView? = null
    private var typeTitle: TextView? = null
    private var manualAppealView: TextView? = null
    private var forgotPasswordView: TextView? = null
    private var confirmDialog: CommonUseDialog? = null
    private var agreeProtocolView: YouthFaceRecognitionAgreeProtocolView? = null
    /**
     * Time in ms of the last confirm press that reached startAudit; starting at 0 lets the first
     * press through.
     */
    private var lastConfirmTime: Long = 0

    /**
     * Filled only by the curfew branch of applyModeConfig, and re-read on every call.
     */
    private var curfewConfig: DataConfiguration? = null

    /** MODE_ANTI_ADDICTION: 防沉迷密码验证  */
    private var currentMode = MODE_ANTI_ADDICTION

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun createPresenter(): TeenagerRestrictionPresenter {
        return TeenagerRestrictionPresenter()
    }

    /**
     * initView must run before applyModeConfig, because the mode setup writes to the view fields
     * that initView fills and skips any that are still null.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_teenager_restriction_password)
        this.initView()
        this.applyModeConfig()
        setupClickListeners()
    }

    override fun dismissDialog() {
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog!!.dismiss()
        }
    }

    override fun clearPassword() {
        pinEntryView?.getText()?.clear()
    }

    override fun getStatisticsPage(): String {
        return "verify_teen_password_quit_page"
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun shouldHandleTouch(downX: Long, downY: Long): Boolean {
        return false
    }

    private fun initView() {
        pinEntryView = findViewById<PinEntryEditText?>(R.id.set_password)
        titleBar = findViewById<TitleBar?>(R.id.title_bar)
        errorText = findViewById<TextView?>(R.id.tv_ems_input_error)
        explainText = findViewById<TextView?>(R.id.tv_explain)
        realNameText = findViewById<TextView?>(R.id.tv_real_name)
        typeTitle = findViewById<TextView?>(R.id.tv_type_title)
        manualAppealView = findViewById<TextView?>(R.id.tv_manual_appeal)
        forgotPasswordView = findViewById<TextView?>(R.id.tv_forgot_password)
        if (titleBar != null) {
            titleBar!!.setRightCompoundDrawables(
                0,
                0, R.drawable.youth_icon_service_customer, 0
            )
            // The customer-service icon does the same as tapping the manual appeal text in
            // onClick: it hands this activity to appShellService.onStop and tracks the click. The
            // icon is shown only when AppConstants.FLAG_TRUE_ALIAS is set.
            titleBar!!.setRightOnClickListener { view: View? ->
                JumpServiceHub.getInstance().appShellService.onStop(this)
                getPresenter()?.trackEvent("click_manual_appeal", "1", currentMode)
            }
            titleBar!!.setShowRight(if (AppConstants.FLAG_TRUE_ALIAS) View.VISIBLE else View.GONE)
        }
        if (pinEntryView != null) {
            // Fires once the PIN is fully entered; the text goes straight to the presenter for
            // checking, and failures come back through showError.
            pinEntryView!!.setOnPinEnteredListener { str: CharSequence? ->
                getPresenter().verifyPassword(
                    str.toString()
                )
            }
        }
        updateForgotPasswordText()
    }

    private fun setupClickListeners() {
        if (manualAppealView != null) {
            manualAppealView!!.setOnClickListener(this)
        }
    }

    override fun refreshTheme() {
        super.refreshTheme()
        updateForgotPasswordText()
    }

    /**
     * Called from initView and refreshTheme, so the links are rebuilt and their colour is re-read
     * from the skin after each theme change. The text uses desc1 (real-name plus appeal links)
     * when the configuration allows the identity setup, or desc2 (real-name link only) otherwise.
     */
    private fun updateForgotPasswordText() {
        if (realNameText != null) {
            val config =
                LoginInfoManager.getInstance().getDataConfiguration()
            val isShowCtidSetup = config != null && config.isShowCtidSetup
            val realNameTxt =
                ResourceUtils2.getString(R.string.youth_forget_password_desc_realname)
            val appealTxt =
                ResourceUtils2.getString(R.string.youth_forget_password_desc_appeal)
            val unlockHead =
                ResourceUtils2.getString(R.string.youth_forget_password_desc_unlock_head)
            val unlockTail =
                ResourceUtils2.getString(R.string.youth_forget_password_desc_unlock_tail)
            if (isShowCtidSetup) {
                realNameText!!.setText(
                    getString(R.string.youth_forget_password_desc1, realNameTxt, appealTxt)
                )
            } else {
                realNameText!!.setText(
                    getString(R.string.youth_forget_password_desc2, realNameTxt)
                )
            }
            // Copies the formatted text into a builder so spans can be attached; the result
            // replaces the plain text at the end.
            val span = SpannableStringBuilder(realNameText!!.getText())
            // The link range assumes the formatted text starts with realNameTxt and that its first
            // unlockHead.length characters are not linked. For example, with a 4-character head
            // and a 10-character realNameTxt, characters 4 to 9 become the link.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showConfirmDialog()
                    // true marks this report as a click, whereas applyModeConfig reports the page
                    // display with false.
                    getPresenter().reportSceneClick(true, currentMode)
                    getPresenter()?.trackEvent(
                        "click_teen_authentication",
                        "1",
                        currentMode
                    )
                }
            }, unlockHead.length, realNameTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(skin.support.SkinResourceHelper.getColor(R.color.color_text_2nd)),
                unlockHead.length, realNameTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The appeal link is taken to sit just before unlockTail at the end of the text. For
            // example, with a text length of 30, an appeal text of 6 and a tail of 2, the range is
            // 22 to 28.
            if (isShowCtidSetup) {
                val ds2start = span.length - appealTxt.length - unlockTail.length
                val ds2end = span.length - unlockTail.length
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Uses the configuration captured when the text was built; when it has no
                        // ctidSetupConfig, the tap only writes a log line.
                        val configData =
                            if (config != null) config.ctidSetupConfig else null
                        if (configData != null) {
                            getPresenter()?.startCtidAuthentication(
                                this@TeenagerRestrictionActivity,
                                configData
                            )
                            getPresenter()?.trackEvent(
                                "click_teen_national_network_authentication", "1", currentMode
                            )
                        } else {
                            Logger.log("open DataCtidSetupConfigBean null")
                        }
                    }
                }, ds2start, ds2end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(
                    ForegroundColorSpan(
                        skin.support.SkinResourceHelper.getColor(
                            R.color.color_text_2nd
                        )
                    ),
                    ds2start, ds2end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // ClickableSpan receives taps only through LinkMovementMethod; the transparent
            // highlight stops a coloured box from showing while a link is pressed.
            realNameText!!.setMovementMethod(LinkMovementMethod.getInstance())
            realNameText!!.setHighlightColor(
                resources.getColor(android.R.color.transparent)
            )
            realNameText!!.setText(span)
        }
    }

    /**
     * Runs on create and again from onNewIntent. Every view change is written for both states, so
     * a later call fully replaces the look left by an earlier mode.
     */
    fun applyModeConfig() {
        val uid = ServiceLocator.getInstance().getAccountService().getUid()
        val intent = intent
        var mode: Any? = null
        // extras.get returns an untyped value that is compared with ==. Only an Int equal to 2 or
        // 3 selects a branch; a missing or other value changes nothing, and the page is still
        // reported with the previous currentMode.
        if (intent != null && intent.extras != null) {
            mode = intent.extras!!.get(EXTRA_MODE)
        }
        if (mode == (MODE_ANTI_ADDICTION)) {
            if (typeTitle != null) {
                typeTitle!!.setText(
                    resources.getString(R.string.teenager_anti_addiction)
                )
            }
            // Per-user limit in ms, defaulting to 40 minutes (2,400,000 ms), read as a Long.
            var time = PersonPrefs.getValue(
                AppContextHolder.getInstance().getContext(),
                "teenager_antiaddiction_time" + uid,
                (40 * 60 * 1000).toLong()
            ) as Long
            // Integer division converts the limit to whole minutes, so 2,400,000 gives 40 and
            // 90,500 gives 1; the minute count also picks the plural form.
            time = (time / (60 * 1000))
            if (explainText != null) {
                explainText!!.setText(
                    QuantityStrings.quantityStringLong(
                        this,
                        R.plurals.teenager_anti_addiction_explain,
                        time, time.toString()
                    )
                )
            }
            currentMode = MODE_ANTI_ADDICTION
            // Anti-addiction always shows every verify control, which undoes a hide left behind by
            // curfew type 1 when the mode switches through onNewIntent.
            if (pinEntryView != null) {
                pinEntryView!!.visibility = View.VISIBLE
            }
            if (realNameText != null) {
                realNameText!!.visibility = View.VISIBLE
            }
            if (manualAppealView != null) {
                manualAppealView!!.visibility = View.VISIBLE
            }
            if (forgotPasswordView != null) {
                forgotPasswordView!!.visibility = View.VISIBLE
            }
            if (errorText != null) {
                errorText!!.visibility = View.VISIBLE
            }
        } else if (mode == (MODE_CURFEW)) {
            curfewConfig = LoginInfoManager.getInstance().getDataConfiguration()
            // Curfew type 1 hides the password input and unlock options
            val hideVerifyViews =
                (curfewConfig != null) && (curfewConfig!!.getCurfewType() == 1)
            if (pinEntryView != null) {
                pinEntryView!!.visibility = if (hideVerifyViews) View.GONE else View.VISIBLE
            }
            if (realNameText != null) {
                realNameText!!.visibility = if (hideVerifyViews) View.GONE else View.VISIBLE
            }
            if (manualAppealView != null) {
                manualAppealView!!.visibility = if (hideVerifyViews) View.GONE else View.VISIBLE
            }
            if (forgotPasswordView != null) {
                forgotPasswordView!!.visibility =
                    if (hideVerifyViews) View.GONE else View.VISIBLE
            }
            if (errorText != null) {
                errorText!!.visibility = if (hideVerifyViews) View.GONE else View.VISIBLE
            }
            // Falls back to the anti-addiction title when there is no configuration or it has no
            // curfew title.
            if (typeTitle != null) {
                typeTitle!!.setText(
                    (if (curfewConfig != null) curfewConfig!!.getCurfewTitle() else null)
                        ?: typeTitle!!.getResources().getString(R.string.teenager_anti_addiction)
                )
            }
            // A configured curfew description wins. Otherwise the text is built from the stored
            // per-user start and end values.
            if (explainText != null) {
                explainText!!.setText(
                    (if (curfewConfig != null) curfewConfig!!.getCurfewDesc() else null)
                        ?: run {
                            // Millisecond values, defaulting to 22 hours (79,200,000) for the
                            // start and 6 hours (21,600,000) for the end.
                            val startTime = SpUtils.getValue(
                                AppContextHolder.getInstance().getContext(),
                                "PrefsFileAboutPersonModule",
                                "teenager_curfew_start_time" + uid,
                                (22 * 60 * 60 * 1000).toLong()
                            ) as Long
                            val endTime = SpUtils.getValue(
                                AppContextHolder.getInstance().getContext(),
                                "PrefsFileAboutPersonModule",
                                "teenager_curfew_end_time" + uid,
                                (6 * 60 * 60 * 1000).toLong()
                            ) as Long
                            // The end time is prefixed with the same-day or next-day string,
                            // depending on CurfewUtils.isEndOnSameDay.
                            ResourceUtils.formatString(
                                getString(R.string.teenager_curfew_explain),
                                DurationFormatter.formatChineseDuration(startTime),
                                if (CurfewUtils.isEndOnSameDay()) getString(R.string.teenager_the_day) + DurationFormatter.formatChineseDuration(
                                    endTime
                                ) else getString(R.string.teenager_next_day) + DurationFormatter.formatChineseDuration(
                                    endTime
                                )
                            )
                        })
            }
            currentMode = MODE_CURFEW
        }
        getPresenter().reportSceneClick(false, currentMode)

        // Set on every call; only onAppealRequested clears it.
        TeenagerModeUtils.isRestrictionPageShowing = true
        getPresenter()?.trackEvent(
            "verify_teen_password_show", "3", currentMode
        )
    }

    /**
     * Only the manual appeal text is registered with this listener, in setupClickListeners.
     */
    override fun onClick(v: View?) {
        if (v != null && v.getId() == R.id.tv_manual_appeal) {
            JumpServiceHub.getInstance().appShellService.onStop(this)
            getPresenter()?.trackEvent("click_manual_appeal", "1", currentMode)
        }
    }

    /**
     * A null error shows as empty text. The PIN is cleared so the next full entry triggers
     * verification again, and the keyboard is hidden.
     */
    override fun showError(error: String?) {
        if (errorText != null) {
            errorText!!.setText((if (error != null) error else ""))
            errorText!!.setVisibility(View.VISIBLE)
        }
        if (pinEntryView != null) {
            pinEntryView!!.getText()?.clear()
            DialogUtils.setMaxLength(pinEntryView, MAX_PASSWORD_LENGTH)
            DensityUtils.hideKeyboard(this)
        }
    }

    override fun onNationalAuthSucceeded(result: String?) {
        getPresenter()?.trackEvent(
            "teen_national_network_authentication_succeeded", "8", currentMode
        )
        onAppealRequested()
    }

    override fun onAuthSucceeded() {
        getPresenter()?.trackEvent("teen_authentication_succeeded", "8", currentMode)
        onAppealRequested()
    }

    /**
     * setIntent is needed because applyModeConfig reads the mode from intent; without it, the old
     * extras would be applied again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        applyModeConfig()
    }

    override fun onBackPressed() {
        // Back navigation is blocked while the restriction page is shown
    }

    /**
     * Any mode other than curfew resets the user's total play time to 0. Curfew instead sets the
     * user's in-scope flag to false. The key uses the uid read at call time.
     */
    override fun onAppealRequested() {
        val uid = ServiceLocator.getInstance().getAccountService().getUid()
        if (currentMode == MODE_CURFEW) {
            PersonPrefs.setParam(
                AppContextHolder.getInstance().getContext(),
                "is_show_curfew_in_hour_scope$uid", false
            )
        } else {
            PersonPrefs.setParam(
                AppContextHolder.getInstance().getContext(),
                "youth_model_total_play_time$uid", 0L
            )
        }
        ServiceLocator.getInstance().getCommonService().onRestrictionLifted()
        // Cleared before finish so other code sees the page as gone.
        TeenagerModeUtils.isRestrictionPageShowing = false
        finish()
    }

    override fun onFinishCleanup() {
    }

    /**
     * The dialog is built once and reused. The agreement checkbox is reset on every show, so the
     * user must tick it again each time.
     */
    private fun showConfirmDialog() {
        if (confirmDialog == null) {
            agreeProtocolView = YouthFaceRecognitionAgreeProtocolView(
                this,
                1
            )
            agreeProtocolView!!.setContentMsg(R.string.check_real_name_unlock_dialog_center_info)
            // setClickConfirmDismiss(false) keeps the dialog open after confirming; it closes
            // through its close button or dismissDialog.
            confirmDialog = CommonUseDialog(this)
                .setTitle(ResourceUtils.getStringById(R.string.warm_tips))
                .setCustomCenterView(agreeProtocolView)
                .setClickConfirmDismiss(false)
                .setTitleTextBold(true)
                .justShowConfirmBtn()
                .setBtnContentMargin(
                    0, DensityUtils.dp2px(10.0f),
                    0, DensityUtils.dp2px(20.0f)
                )
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmBtnText(R.string.audit_continue)
                .setConfirmClickListener { v: View? ->
                    val now = System.currentTimeMillis()
                    // startAudit runs only when the agreement is checked and the press passes the
                    // debounce. For example, after an accepted press at 5000 ms, a press at 5800
                    // is ignored (800 is not above 1000), and one at 6100 is accepted (1100).
                    // Ignored presses do not move lastConfirmTime.
                    if (agreeProtocolView != null
                        && agreeProtocolView!!.checkAgreement(this@TeenagerRestrictionActivity)
                    ) {
                        if ((now - lastConfirmTime) > CLICK_INTERVAL_MS) {
                            lastConfirmTime = now
                            getPresenter().startAudit()
                        }
                    }
                }
        }
        if (agreeProtocolView != null) {
            agreeProtocolView!!.resetCheckBox()
        }
        if (confirmDialog != null) {
            confirmDialog!!.show()
        }
    }
}
