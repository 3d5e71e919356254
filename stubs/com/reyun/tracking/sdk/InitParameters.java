/* Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking), which no registry serves: only the members the app calls. */
package com.reyun.tracking.sdk;

import java.util.Map;

public class InitParameters {
    public String appKey;
    public String channelId;
    public Map installParams;
}
