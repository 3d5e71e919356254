package com.belvazo.novels.app

import android.content.Context
import app.core.ConfigService
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.config.DataConfiguration
import com.solrino.read.unlock.BookAutoUnlockActivity
import page.source.StatInfo
import java.util.HashMap

/**
 * The app shell's configuration service (ServiceLocator.appShellService): the configuration that the
 * app holds from the server, and the shell's book auto-unlock page. It shows no pop-ups of its own.
 */
class AppShellConfigService : ConfigService {
    override fun getConfigInfo(): DataConfiguration? = LoginInfoManager.getInstance().dataConfiguration
    override fun openBookAutoUnlockManager(ctx: Context?) = BookAutoUnlockActivity.launch(ctx)
    override fun getTabCounts(): HashMap<String, Int>? = null
    override fun getPopupData(): StatInfo? = null
    override fun getTitle(): String? = null
    override fun getContent(): String? = null
    override fun getHint(): String = ""
    override fun isEnabled(): Boolean = false
    override fun isBlocked(): Boolean = false
    override fun isVisible(): Boolean = false
    override fun isCancelable(): Boolean = false
    override fun isDialogShowing(): Boolean = false
    override fun showConfirm(ctx: Context?, listener: CommonUseDialog.OnConfirmClickListener) {}
    override fun showDialog(ctx: Context?) {}
    override fun showTip(ctx: Context?) {}
    override fun dismissDialog() {}
    override fun refreshDialog() {}
    override fun recordDialog(key: String?, value: Long) {}
}
