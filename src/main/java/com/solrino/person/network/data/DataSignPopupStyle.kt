/*
 * Describes the make-up check-in popup: its text plus a list of rewards, each with a count and an
 * icon.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

class DataSignPopupStyle : BaseData {

    /**
     * 文案描述
     */
    var instructions: String = ""

    /**
     * 补签文案
     */
    var title: String = ""

    /**
     * 补签描述
     */
    var reward: MutableList<DataFillSignReward>? = null

    /**
     * Because this class is inner, a reward can only be created through an instance of the popup
     * style that encloses it.
     */
    inner class DataFillSignReward : BaseData {

        var num: Int = 0

        var icon: String = ""
    }
}
