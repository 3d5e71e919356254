/*
 * Each value is sent once through setEffect for the fragment to act on. Objects carry no data,
 * while classes carry what the target page needs.
 */
package com.solrino.person.mine.tab

import com.solrino.data.user.DataPassword
import com.solrino.live.network.entity.data.DataLogin

/** One-off actions of HomeMineFragmentRead: pages to open. */
sealed class MineEffect {
    /**
     * MineViewModel sends needLogin as true with the cached center's user.
     */
    class OpenProfile(val needLogin: Boolean, val user: DataLogin) : MineEffect()
    class PrinoLia(val data: Long) : MineEffect()
    class NobleCenter(val data: Long) : MineEffect()
    object Setting : MineEffect()
    class OpenPage(val data: String?) : MineEffect()
    object EditUserInfo : MineEffect()
    object OpenWallet : MineEffect()
    object OpenDownloads : MineEffect()
    /**
     * From a shortcut tap, user is the signed-in account's uid and index is 0.
     */
    class OpenCollect(val user: Long, val index: Int) : MineEffect()
    object OpenRecharge : MineEffect()
    object OpenHistory : MineEffect()
    object OpenListen : MineEffect()
    object OpenPurchase : MineEffect()
    /**
     * data is the url from BecomeWriterClick, passed on unchanged.
     */
    class OpenCreatorCenter(val data: String?) : MineEffect()
    /**
     * Sent with true when a pull is released.
     */
    class SetListVisible(val data: Boolean) : MineEffect()
    object OpenEarnings : MineEffect()
    object OpenFollow : MineEffect()
    object OpenSettingScheme : MineEffect()
    object OpenServiceHelp : MineEffect()
    object OpenHelp : MineEffect()
    object OpenScan : MineEffect()
    object OpenSearch : MineEffect()
    class OpenUrl(val data: String) : MineEffect()
    class BindPhone(val data: DataPassword) : MineEffect()
    object OpenPasswordSet : MineEffect()
}
