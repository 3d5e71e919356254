/*
 * Delivers a location failure to a LocationCallback. The masked onLocationFail clears errorCode to
 * null when bit 1 is set and then calls the callback. The one-argument overload passes mask 1, so
 * its callback always gets null. forwardLocationFail hands off to handleLocationFail.
 */
package com.solrino.sharedbox.location;

/**
 * Desc: 定位无结果回调函数扩展
 **/
public final class LocationFailKt {
    public static void handleLocationFail(LocationCallback callback, @org.jetbrains.annotations.Nullable Integer errorCode) {
    }

    public static  void forwardLocationFail(LocationCallback callback, Integer errorCode) {
        handleLocationFail(callback, errorCode);
    }

    public static void onLocationFail(LocationCallback callback) {
        onLocationFail(callback, null, 1, null);
    }

    public  static void onLocationFail(LocationCallback callback, Integer errorCode, int mask, Object marker) {
        // A non-null marker is rejected with UnsupportedOperationException before the callback is
        // reached.
        if (marker != null) {
            throw  new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLocationFail");
        } else {
            if ((mask & 1) != 0) {
                errorCode = null;
            }
            callback.onLocationFail(errorCode);
        }
    }
}
