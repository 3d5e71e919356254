package com.solrino.base.network

object EncryptConfigHolder {

    /**
     * Java reads this through get(). Until initialize runs, it holds an EncryptEntry with every
     * field at its default.
     */
    @JvmStatic
    @get:JvmName("get")
    var encryptConfig: EncryptEntry = EncryptEntry()

    /**
     * The same config for callers that ask for it by this name.
     */
    @JvmStatic
    fun getEncryptConfig(): EncryptEntry = encryptConfig

    fun initialize(encryptConfig: EncryptEntry) {
        this.encryptConfig = encryptConfig
    }

}
