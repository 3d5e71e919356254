/*
 * Data class grouping mutable base and business URLs, client and app IDs, a host-header flag, and
 * visitor, device and distinct IDs.
 */
package com.solrino.collect.certpin

data class PublicKeyNetConfig(
    var baseUrl: String,
    var businessUrl: String?,
    var clientId: String,
    var appId: String,
    var isHttpHeaderCanAddHost: Boolean,
    var visitorId: String,
    var sHostName: String,
    var sUnchangedUa: String,
    var sUnchangedExpand: String,
    var mUXDeviceID: String,
    var distinctId: String
)
