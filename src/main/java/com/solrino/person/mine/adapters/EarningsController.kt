/*
 * Wires the earnings card's two taps to MineViewModel intents and passes the loaded data into the
 * card.
 */
package com.solrino.person.mine.adapters

import com.solrino.person.mine.tab.HomeMineFragmentRead
import com.solrino.person.mine.tab.MineIntent
import model.EarningsData

/** Joins the earnings card to the mine page. */
class EarningsController(private val fragment: HomeMineFragmentRead) {

    /**
     * The diamond tap becomes DiamondClick and the recharge tap becomes RechargeClick;
     * MineViewModel turns these into OpenEarnings and OpenRecharge.
     */
    fun attach(view: EarningsContract) {
        view.setDiamondClickListener { fragment.sendIntent(MineIntent.DiamondClick) }
        view.setRechargeClickListener { fragment.sendIntent(MineIntent.RechargeClick) }
    }

    /**
     * Passes the info and guest flag through unchanged.
     */
    fun bind(data: EarningsData, view: EarningsContract) {
        view.setData(data.info, data.isReplace)
    }
}
