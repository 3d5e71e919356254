/*
 * Subclass of CommonUseDialog built with the customDialog style that supplies the
 * privacy-not-accepted hint layout as its vertical layout.
 */
package com.solrino.collect.login

import android.content.Context
import com.solrino.base.baseclass.view.CommonUseDialog
import app.config.AppResources

/**
 * 未接受隐私协议提示弹框
 */
class PrivacyNotAcceptedHintDialog(context: Context) :
    CommonUseDialog(context, 1, AppResources.StyleRes.customDialog) {

    override fun getVerticalLayoutRes(): Int {
        return AppResources.LayoutRes.privacy_not_accepted_hint_layout
    }
}
