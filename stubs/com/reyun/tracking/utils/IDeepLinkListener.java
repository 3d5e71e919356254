/* Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking), which no registry serves: only the members the app calls. */
package com.reyun.tracking.utils;

/** Gets the deferred deep link that the install came with, as JSON. */
public interface IDeepLinkListener {
    void onComplete(boolean isSuccess, String jsonString);
}
