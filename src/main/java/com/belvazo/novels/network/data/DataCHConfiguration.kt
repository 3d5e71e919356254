package com.belvazo.novels.network.data

import com.solrino.data.config.DataConfiguration
import com.solrino.data.config.DataLogSetup

/**
 * The app's own configuration (the status query at start): the shared configuration plus the
 * reading heartbeat, mourning mode, log setup, one-tap login keys and the default pay channels.
 */
class DataCHConfiguration : DataConfiguration() {
    var heart_duration: Long = 0
    var effective_read_word_num: Int = 0
    var isOpen_home_page_mourn: Boolean = false
    var lsc: DataLogSetup? = null
    var loginAuthSecret: String? = null
    var oneKeyLoginAppKey: String? = null
    var defaultPayChannelList: List<DataCHPayChannel>? = null
}
