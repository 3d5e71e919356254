package com.solrino.sharedbox.location;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Desc: 定位工具类接口 - 用于统一封装定位相关操作
 **/
public interface LocationHelper {

    /**
     * 是否正在请求权限
     */
    boolean isRequesting();

    /**
     * 检查定位服务是否开启
     * @param context 上下文
     * @return 是否开启
     */
    boolean isLocationServiceEnabled(@org.jetbrains.annotations.Nullable Context context);

    /**
     * 检查是否拒绝了定位权限
     * @param context 上下文
     * @return 是否拒绝
     */
    boolean isPermissionDenied(@org.jetbrains.annotations.NotNull Context context);

    /**
     * 检查是否已获得定位权限
     * @param context 上下文
     * @return 是否已获得权限
     */
    boolean hasLocationPermission(@org.jetbrains.annotations.NotNull Context context);

    /**
     * 是否需要显示权限申请理由
     * @param host 权限授权获取Activity、Fragment对象
     * @return 是否需要显示权限申请理由
     */
    boolean shouldShowRationale(@org.jetbrains.annotations.NotNull Context host);

    /**
     * 请求定位权限
     * @param context 上下文
     * @param forceRequest 是否强制请求权限
     * @param directGotoSetting 拒绝权限后是否直接跳转到设置页面
     * @param callback 权限授予结果
     */
    void requestLocationPermission(@org.jetbrains.annotations.Nullable Context context,
                                   boolean forceRequest,
                                   boolean directGotoSetting,
                                   @org.jetbrains.annotations.Nullable Function1<? super Boolean, Unit> callback);

    /**
     * 打开定位设置
     * @param context 上下文
     */
    void openLocationSettings(@org.jetbrains.annotations.Nullable Context context);

    /**
     * 设置错误码
     * @param errorCode 错误码
     */
    void setErrorCode(@org.jetbrains.annotations.Nullable Integer errorCode);

    /**
     * 设置定位任务
     * @param task 定位任务
     */
    void setLocationTask(@org.jetbrains.annotations.Nullable LocationTask task);

    /**
     * 获取定位任务
     * @return 定位任务
     */
    @org.jetbrains.annotations.Nullable
    LocationTask getLocationTask();

    /**
     * 获取位置信息
     * @param context 上下文
     * @param callback 定位回调
     */
    void locate(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull LocationCallback callback);

    /**
     * 获取位置信息
     * @param context 上下文
     * @param callback 定位回调
     */
    void requestLocation(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.NotNull LocationCallback callback);

    // 默认值
    final class LocationHelperKt {
        /**
         * Delegates unchanged to LocationPermissionKt.requestLocationPermission, so the same mask
         * bits apply: 1 nulls context, 2 and 4 clear the two flags, and 8 nulls callback. For
         * example, mask 15 keeps none of the passed arguments.
         */
        public static  void requestLocationPermission(LocationHelper locationHelper, Context context, boolean forceRequest, boolean directGotoSetting, Function1 callback, int mask, Object marker) {
            // Any non-null marker makes the delegate throw UnsupportedOperationException before
            // locationHelper is called.
            LocationPermissionKt.requestLocationPermission(locationHelper, context, forceRequest, directGotoSetting, callback, mask, marker);
        }
    }

}
