/*
 * Extends the shared UA device descriptor with a separate device_id, and can build one from an
 * existing UA plus a device id.
 */
package com.solrino.read.analysis

import com.solrino.common.analytics.data.UA

class ReadUA(
    appid: String?, did: String, device_brand: String?,
    platform: String?, os_version: String?, app_version: String?,
    channel_code: String?, material_code: String?, deviceType: String?,
    isOrientation: String?, launchType: String?,clientId: String?
) : UA(
    appid,
    did,
    device_brand,
    platform,
    os_version,
    app_version,
    channel_code,
    material_code,
    deviceType,
    isOrientation,
    launchType,
    clientId
) {
    /**
     * Stays null when built through the primary constructor; only the secondary constructor sets
     * it.
     */
    var device_id: String? = null

    /**
     * deviceId is passed as did and also stored in device_id, so both hold the same value.
     */
    constructor(ua: UA, deviceId: String) : this(
        ua.appid,
        deviceId, ua.device_brand,
        ua.platform, ua.os_version,
        ua.app_version, ua.channel_code,
        ua.material_code, ua.deviceType,
        ua.isOrientation, ua.launchType,ua.clientId
    ) {
        device_id = deviceId
    }
}
