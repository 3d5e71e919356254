package com.solrino.person.setting.darkmode

import com.solrino.base.baseclass.BaseView

/**
 * The dark mode screen as its presenter sees it.
 */
interface DarkModeSettingView : BaseView
