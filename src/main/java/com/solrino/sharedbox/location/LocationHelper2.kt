/*
 * Forwards location queries, permission requests and location requests to one replaceable
 * LocationHelper delegate. Until setLocationDelegate runs, every getter returns null or false and
 * every request does nothing. The last-location getters all read the listener of the delegate's
 * current LocationTask through getLocationResult.
 */
package com.solrino.sharedbox.location

import android.annotation.SuppressLint
import android.content.Context
import net.melsatia.RequestInfoProvider
import logging.Logger2

/**
 * 定位辅助类
 */
object LocationHelper2 {
    const val TAG = "UxLocation"
    /**
     * Null until setLocationDelegate is called; it is a plain var with no synchronization.
     */
    private var delegate: LocationHelper? = null
    //获取上次获取到的区县代码
    fun getLastAdCode(): String? {
        // Goes through getLocationResult, so a missing delegate, task or listener each give null.
        val result = getLocationResult()?.listener?.adCode
        Logger2.debug(TAG, "getLastAdCode $result")
        return result
    }

    //获取上次获取到的城市代码
    fun getLastCityCode(): String? {
        val result = getLocationResult()?.listener?.cityCode
        Logger2.debug(TAG, "getLastCityCode $result")
        return result
    }

    fun getLastLatitude(): Double? {
        return getLocationResult()?.listener?.latitude
    }

    //返回最后一次定位信息
    fun getLastLocationData(): LocationInfo? {
        return getLocationResult()?.listener
    }

    fun getLastLongitude(): Double? {
        return getLocationResult()?.listener?.longitude
    }

    //获取定位结果
    fun getLocationResult(): LocationTask? {
        return delegate?.getLocationTask()
    }

    fun isLocationEnabled(context: Context): Boolean {
        // Compared with false so that a missing delegate (null) gives false rather than true; the
        // answer comes from the delegate's isPermissionDenied.
        return delegate?.isPermissionDenied(context) == false
    }

    fun isProviderEnabled(context: Context): Boolean {
        // Returns the delegate's shouldShowRationale answer, or false with no delegate.
        return delegate?.shouldShowRationale(context) ?: false
    }

    //判断是否有定位权限
    fun hasPermission(context: Context): Boolean {
        val grant = delegate?.hasLocationPermission(context) ?: false
        // The channel part logs as null when the context is not a RequestInfoProvider.
        Logger2.debug(
            TAG, "${
                (context as? RequestInfoProvider)?.channel
            }  grant:$grant"
        )
        return grant
    }

    //判断定位服务是否开启
    fun isLocationActive(context: Context?): Boolean {
        return delegate?.isLocationServiceEnabled(context) ?: false
    }

    fun stopLocation(context: Context?) {
        // Calls the delegate's openLocationSettings with the given context.
        delegate?.openLocationSettings(context)
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context?, listener: LocationCallback) {
        delegate?.requestLocation(context, listener)
    }

    //当有权限时，立即触发定位回调
    fun locate(context: Context?, listener: LocationCallback) {
        delegate?.locate(context, listener)
    }

    /**
     * @param context   用于重试
     * @param forceRequest   临时禁止重试
     * @param allowRationale 是否允许展示理由弹窗
     */
    fun requestLocationPermission(
        context: Context? = null,
        forceRequest: Boolean = false,
        allowRationale: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        delegate?.requestLocationPermission(context, forceRequest, allowRationale, callback)
    }

    fun setReLocateGap(gap: Int?) {
        Logger2.debug(TAG, "canReLocateGap: $gap")
        // The gap is passed on unchanged, null included, as the delegate's error code.
        delegate?.setErrorCode(gap)
    }

    fun setLocationDelegate(locationDelegate: LocationHelper) {
        // Replaces any earlier delegate; later calls on this object use the new one.
        delegate = locationDelegate
    }
}
