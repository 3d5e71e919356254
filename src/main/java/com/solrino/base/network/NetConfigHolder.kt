package com.solrino.base.network

object NetConfigHolder {

    /**
     * The default config has only null callbacks, so every callback call made through it does
     * nothing until initialize runs.
     */
    @JvmStatic
    @get:JvmName("get")
    var netConfig: NetConfig = NetConfig()

    /**
     * The same config for callers that ask for it by this name.
     */
    @JvmStatic
    fun getNetConfig(): NetConfig = netConfig

    fun initialize(netConfig: NetConfig) {
        this.netConfig = netConfig
    }
}
