package com.belvazo.novels.app

import android.content.Context
import app.live.stub.NoOpConfigProvider
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.config.DataConfiguration
import com.solrino.read.unlock.BookAutoUnlockActivity

/**
 * The app shell's configuration service (ServiceLocator.appShellService): the configuration that the
 * app holds from the server, and the shell's book auto-unlock page. It shows no pop-ups of its own.
 */
class AppShellConfigService : NoOpConfigProvider() {
    override fun getConfigInfo(): DataConfiguration? = LoginInfoManager.getInstance().dataConfiguration
    override fun openBookAutoUnlockManager(ctx: Context?) = BookAutoUnlockActivity.launch(ctx)
}
