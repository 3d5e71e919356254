/*
 * Fills in default arguments for requestLocationPermission from a bitmask, then calls the helper's
 * four-argument method.
 */
package com.solrino.sharedbox.location;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Desc: 定位权限处理扩展函数
 **/
public final class LocationPermissionKt {
    public  static void requestLocationPermission(LocationHelper locationHelper, Context context, boolean forceRequest, boolean directGotoSetting, Function1 callback, int mask, Object marker) {
            // A non-null marker throws before any default is applied or the helper is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLocationPermission");
            }
            // Each bit resets one argument: 1 sets context to null, 2 sets forceRequest to false,
            // 4 sets directGotoSetting to false, and 8 sets callback to null. For example, mask 6
            // keeps the caller's context and callback but sends false for both flags.
            if ((mask & 1) != 0) {
                context = null;
            }
            if ((mask & 2) != 0) {
                forceRequest = false;
            }
            if ((mask & 4) != 0) {
                directGotoSetting = false;
            }
            if ((mask & 8) != 0) {
                callback = null;
            }
            locationHelper.requestLocationPermission(context, forceRequest, directGotoSetting, callback);
    }
}
