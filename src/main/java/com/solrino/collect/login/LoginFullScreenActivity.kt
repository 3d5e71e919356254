/*
 * Full-screen login page on top of BaseLoginActivity. It supplies the layout, the page type, a
 * bold default typeface and no highlight color, and overrides setLoginType. That override shows a
 * PrivacyNotAcceptedHintDialog carrying the page's protocol text. Confirming the dialog ticks the
 * protocol checkbox and then calls the login method that matches the requested type.
 */
package com.solrino.collect.login

import android.graphics.Typeface
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.LoginPresenter.LoginType
import app.config.AppResources

class LoginFullScreenActivity : BaseLoginActivity() {

    override fun getLayoutId(): Int {
        return AppResources.LayoutRes.activity_login_full_screen
    }

    override fun getPageType(): Int {
        return 2
    }

    override fun setLoginType(type: LoginType, loginLayout: Int) {
        // Without a context no dialog can be built, so the request is dropped and no login method
        // runs.
        if (context2 == null) {
            return
        }

        val dialog: CommonUseDialog = PrivacyNotAcceptedHintDialog(context2)
        // Copies the page's current protocol text into the dialog's message view, so both show the
        // same wording.
        setProtocolText(dialog.msgTv, mProtocolTextView.text.toString())
        // Only the confirm button gets a listener from this code; the cancel button is restyled
        // with grey text on a transparent background.
        dialog.setCancelBtnColor(ResourceUtils2.getColor(AppResources.Color2.login_color_9B9898))
            .setCancelBtnBg(android.R.color.transparent)
            .setConfirmBtnBg(AppResources.DrawableRes.selector_drawable_pressed_confirm_btn)
            .setConfirmClickListener {
                // 勾选协议后继续按所选方式登录
                cb_protocol?.isChecked = true
                when (type) {
                    LoginType.LOGIN_TYPE_PHONE -> {
                        // For phone logins, loginLayout picks the method: 0 runs loginSms, 1 runs
                        // loginPwd, and any other value leaves only the checkbox ticked.
                        when (loginLayout) {
                            0 -> {
                                loginSms()
                            }
                            1 -> {
                                loginPwd()
                            }
                            else -> {
                            }
                        }
                    }
                    LoginType.LOGIN_TYPE_QQ -> {
                        loginQq()
                    }
                    LoginType.LOGIN_TYPE_WB -> {
                        loginWeibo()
                    }
                    LoginType.LOGIN_TYPE_WX -> {
                        loginWechat()
                    }
                    LoginType.LOGIN_TYPE_GOOGLE -> {
                        loginGoogle()
                    }
                }
            }.setDialogWidth(DensityUtils.dpToPx(295)).show()
    }

    override fun getHighlightColor(): Int? {
        return null
    }

    override fun getTypeface(): Typeface? {
        return Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
