/*
 * Turns each LocationCallback request into one Android LocationManager update guarded by a
 * timeout. execute picks the network provider, else GPS. If nothing is stored yet, it stores that
 * provider's last known fix through setListener. It then registers a wrapper for the callback and
 * posts a main-looper message delayed by getTimeoutMillis. Whichever comes first ends the request:
 * the wrapper's first onLocationChanged reports the fresh fix, or the timeout handler reports the
 * stored fix marked as cache (or failure if none is stored). Both paths cancel the other by
 * removing the message keyed by the callback's hashCode, dropping the map entry and unregistering
 * updates.
 */
package com.solrino.sharedbox.location

import com.solrino.sharedbox.location.LocationFailKt.onLocationFail
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.log.Logger2
import app.shared.AppContextHolder
import java.util.WeakHashMap

class SystemLocationHelper : LocationTask() {

    var locationManager: LocationManager? = null

    /**
     * Maps each callback's hashCode to its wrapper, so calling execute again for the same callback
     * reuses one wrapper instead of registering a second.
     */
    val listenerMap by lazy {
        createListenerMap()
    }

    /**
     * Handles only the timeout messages posted by execute; their what is the callback's hashCode,
     * so a newer execute for the same callback can cancel an older pending timeout.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 定位超时：有上次的位置就作为缓存结果返回，否则回调失败
            val listenerWrapper = msg.obj as? LocationListenerWrapper
            listenerWrapper?.let {
                val info = getListener()
                val latitude = info?.latitude
                val longitude = info?.longitude
                if (info != null) {
                    Logger2.log(TAG, "handleMessage location time out use lastLocation ${latitude}--$longitude")
                    info.isCache = true
                    it.listener.onLocationSuccess(info)
                } else {
                    Logger2.log(TAG, "handleMessage location time out")
                    onLocationFail(it.listener)
                }
                // Same cleanup as onLocationChanged; after removeUpdates, a fix arriving late is
                // not delivered to this callback a second time.
                listenerMap.remove(it.listener.hashCode())
                locationManager?.removeUpdates(it)
            }
        }
    }


    private fun createListenerWrapper(locationListener: LocationCallback): LocationListenerWrapper {
        return LocationListenerWrapper(locationListener)
    }

    override fun start() {
    }

    private fun initLocationManager() {
        // Uses the application context from AppContextHolder, not the caller's. If the service is
        // null or not a LocationManager, locationManager stays null and execute reports failure.
        val locationService = AppContextHolder.instance.context.getSystemService(Context.LOCATION_SERVICE)
        locationManager = locationService as? LocationManager
    }

    @SuppressLint("MissingPermission")
    override fun execute(locationListener: LocationCallback) {
        if (locationManager == null) {
            initLocationManager()
        }
        val lm = locationManager
        if (lm != null) {
            // 设置设备的 location 变化的监听器。
            // 在调用该方法前，确保已经调用 requestPermissions() 来请求定位权限。
            // minTime 两次定位结果的最短时间间隔，单位是毫秒。 minDistance 两次定位结果的最短距离间隔，单位是米。 listener 定位结果的监听
            // 首先，获取上次定位结果，这样，如果本次获取不成功可以有一个默认的定位结果
            // 先选网络定位，再选GPS定位
            var provider: String? = null
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER
            }
            // GPS is tried only when the network provider is disabled; with both enabled, network
            // is used.
            if (TextUtils.isEmpty(provider) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER
            }
            Logger2.log(TAG, "provider is $provider")
            if (provider.isNullOrEmpty()) {
                // 没有可用的LocationProvider
                onLocationFail(locationListener)
            } else {
                val lastKnownLocation = lm.getLastKnownLocation(provider)
                // A latitude or longitude of exactly 0.0 is treated as no fix, the same filter
                // onLocationChanged applies.
                val currentCacheInfo = lastKnownLocation?.takeIf {
                    it.latitude != 0.0 && it.longitude != 0.0
                }
                // The last known fix only fills an empty store; an existing stored location, even
                // an older one, is kept.
                if (currentCacheInfo != null && getListener() == null) {
                    setListener(
                        LocationInfo(
                            currentCacheInfo.latitude,
                            currentCacheInfo.longitude
                        )
                    )
                }
                val listenerKey = locationListener.hashCode()
                // Equal hash codes share one entry: an existing wrapper is reused with the
                // listener it was first created for.
                val listenerWrapper = listenerMap[listenerKey] ?: createListenerWrapper(locationListener)
                listenerMap[listenerKey] = listenerWrapper
                // Fetches the Integer object the map actually stores as key. Boxed Ints outside
                // the small cached range are distinct objects, and only the stored one keeps the
                // weak entry alive.
                listenerWrapper.mapKey = listenerMap.keys.firstOrNull { it == listenerKey }
                // minTime 0 ms and minDistance 10 m; the wrapper unregisters itself on its first
                // update, so one fix is taken per request.
                lm.requestLocationUpdates(provider, 0, 10f, listenerWrapper)
                // Drops a timeout still pending for the same key, so each key has one live
                // timeout; calling execute twice restarts the countdown.
                handler.removeMessages(listenerKey)
                val message = handler.obtainMessage()
                message.what = listenerKey
                message.obj = listenerWrapper
                handler.sendMessageDelayed(message, getTimeoutMillis())
            }
        } else {
            onLocationFail(locationListener)
        }
    }

    inner class LocationListenerWrapper(var listener: LocationCallback) : LocationListener {
        // Holds the map's own key object so the weak map keeps this entry until it is removed.
        var mapKey: Any? = null

        override fun onLocationChanged(location: Location) {
            Logger2.log(TAG, "onLocationChanged: ${location.latitude}  ${location.longitude}")
            val currentLocation = location.takeIf {
                it.latitude != 0.0 && it.longitude != 0.0
            }
            if (currentLocation != null) {
                // A fresh fix replaces the stored location, so a later timeout or a cache hit
                // elsewhere returns it.
                val locationInfo = LocationInfo(currentLocation.latitude, currentLocation.longitude)
                setListener(locationInfo)
                listener.onLocationSuccess(locationInfo)
            } else {
                onLocationFail(listener)
            }

            val listenerKey = listener.hashCode()
            // Cancelling the timeout here keeps the handler from also reporting to this callback.
            handler.removeMessages(listenerKey)
            listenerMap.remove(listenerKey)
            locationManager?.removeUpdates(this)
        }

    }

    companion object {

        private fun createListenerMap(): WeakHashMap<Int, LocationListenerWrapper> {
            return WeakHashMap()
        }

        const val TAG = "SystemLocationHelper"

    }
}
