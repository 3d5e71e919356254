package com.solrino.person.setting.darkmode

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle

/**
 * The dark mode screen talks to DarkModeManager itself; its presenter only holds the view.
 */
class DarkModeSettingPresenter : BaseMvpLifecycle<DarkModeSettingView>()
