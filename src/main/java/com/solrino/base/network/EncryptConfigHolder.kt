package com.solrino.base.network

object EncryptConfigHolder {

    /**
     * Java reads this through get(). Until initialize runs, it holds an EncryptEntry with every
     * field at its default.
     */
    @JvmStatic
    @get:JvmName("get")
    var encryptConfig: EncryptEntry = EncryptEntry()

    fun initialize(encryptConfig: EncryptEntry) {
        this.encryptConfig = encryptConfig
    }

}
