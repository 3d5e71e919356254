/*
 * Reads the default pay channel list from the stored login configuration, returning null when
 * there is no configuration or it is not a DataCHConfiguration.
 */
package com.belvazo.novels.utils

import com.belvazo.novels.network.data.DataCHConfiguration
import com.belvazo.novels.network.data.DataCHPayChannel
import com.solrino.collect.login.account.LoginInfoManager

class PayChannelUtil {
    companion object {
        fun getDefaultPayChannelList2(): List<DataCHPayChannel>? {
            return (LoginInfoManager.getInstance()
                .dataConfiguration as? DataCHConfiguration)?.defaultPayChannelList
        }
    }
}
