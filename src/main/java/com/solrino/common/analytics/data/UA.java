/*
 * Plain holder of the strings that describe the client device and app install, carried inside an
 * analytics event's request parameters.
 */
package com.solrino.common.analytics.data;

/**
 * The client's user-agent block that an analytics event carries in its request parameters.
 */
public class UA {
    public String appid;
    public String did;
    public String device_brand;
    public String platform;
    public String os_version;
    public String app_version;
    public String channel_code;
    public String material_code;
    public String deviceType;
    public String isOrientation;
    public String launchType;
    public String clientId;
    public String network;

    public UA() {
    }

    /**
     * Fills every field except network, which stays null until it is assigned directly; the
     * no-argument constructor leaves all fields null.
     */
    public UA(String appid, String did, String device_brand, String platform, String os_version,
              String app_version, String channel_code, String material_code, String deviceType,
              String isOrientation, String launchType, String clientId) {
        this.appid = appid;
        this.did = did;
        this.device_brand = device_brand;
        this.platform = platform;
        this.os_version = os_version;
        this.app_version = app_version;
        this.channel_code = channel_code;
        this.material_code = material_code;
        this.deviceType = deviceType;
        this.isOrientation = isOrientation;
        this.launchType = launchType;
        this.clientId = clientId;
    }
}
