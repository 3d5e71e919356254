/*
 * Holds the payment SDK app id globally; withAppId sets it and allows chaining.
 */
package com.solrino.pay

object PayConfig {
    @JvmField
    var appId: String? = ""


    /**
     * sdk的appid
     */
    fun withAppId(appId: String): PayConfig {
        this.appId = appId
        return this
    }
}
