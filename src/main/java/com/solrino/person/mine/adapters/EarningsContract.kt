/*
 * Lets the mine page fill the earnings card and hear taps on its diamond and recharge parts.
 */
package com.solrino.person.mine.adapters

import com.solrino.data.user.DataStaticUserInfo

/** The mine page's earnings card. */
interface EarningsContract {
    /**
     * isReplace marks a guest view.
     */
    fun setData(dataStaticUserInfo: DataStaticUserInfo?, isReplace: Boolean)

    fun setDiamondClickListener(listener: () -> Unit)

    fun setRechargeClickListener(listener: () -> Unit)
}
