/*
 * Pairs per-domain public key entries with a switch that defaults to false.
 */
package com.solrino.collect.certpin.network.data

data class DataEncryptionInfo(

    // 证书信息列表
    var pins: MutableList<DataPublicKey>,

    // 服务器动态开关配置，默认值false
    var switcher: Boolean = false
)
