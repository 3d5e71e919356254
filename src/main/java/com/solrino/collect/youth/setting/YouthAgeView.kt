package com.solrino.collect.youth.setting

import com.solrino.base.baseclass.BaseView
import com.solrino.data.teenager.DataYouthAgeConfig

/**
 * The age setting page as YouthAgeSettingPresenter drives it.
 */
interface YouthAgeView : BaseView {
    /** Shows the age and youth-mode status that the server (or the cache) holds. */
    fun showAgeConfig(dataYouthAge: DataYouthAgeConfig?)

    /** The chosen age has been saved: go on to the next step. */
    fun onAgeSettingNext()
}
