/*
 * An empty presenter typed to LockSettingView that relies wholly on BaseMvpLifecycle.
 */
package com.solrino.read.ui.menu.setting.lock;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class LockSettingPresenter extends BaseMvpLifecycle<LockSettingView> {}
