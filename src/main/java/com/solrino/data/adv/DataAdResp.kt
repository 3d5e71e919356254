/*
 * Carries a fill switch and a list of ad entries, and picks one usable entry.
 */
package com.solrino.data.adv

import com.solrino.base.network.BaseData

data class DataAdResp(
    var fillSwitch: Boolean? = false,
    var thirdAdvList: List<DataAdBean>? = null
) : BaseData {

    /**
     * Returns the first entry only when fillSwitch is true and that entry's code is not blank;
     * later entries are never checked.
     */
    fun checkSwitchFindAdCode(): DataAdBean? {
        if (fillSwitch == true) {
            return thirdAdvList?.firstOrNull()?.takeIf { !it.code.isNullOrBlank() }
        }
        return null
    }
}
