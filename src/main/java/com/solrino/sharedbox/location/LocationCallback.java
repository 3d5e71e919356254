/*
 * Defines the result callback for a location request: a LocationInfo on success or a nullable
 * error code on failure. The nested helpers send failures through LocationFailKt, either with a
 * default mask or through forwardLocationFail.
 */
package com.solrino.sharedbox.location;

/**
 * Desc:请求定位获取位置
 **/
public interface LocationCallback {

    /**
     * 定位成功
     * @param info 定位信息
     */
    void onLocationSuccess(@org.jetbrains.annotations.NotNull LocationInfo info);

    /**
     * 定位失败
     * @param errorCode 定位失败错误码
     */
    void onLocationFail(@org.jetbrains.annotations.Nullable Integer errorCode);

    // 默认值
    final class LocationCallbackKt {
        /**
         * Bit 1 of mask replaces errorCode with null, and a non-null marker throws.
         */
        public static void onLocationFailWithDefault(LocationCallback callback, Integer errorCode, int mask, Object marker) {
            LocationFailKt.onLocationFail(callback, errorCode, mask, marker);
        }

        // 废弃方法
        @Deprecated
        public static void onLocationFailDeprecated(@org.jetbrains.annotations.NotNull LocationCallback locationCallback, @org.jetbrains.annotations.Nullable Integer errorCode) {
            LocationFailKt.forwardLocationFail(locationCallback, errorCode);
        }
    }
}
