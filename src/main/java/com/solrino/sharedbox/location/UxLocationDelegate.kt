/*
 * Implements LocationHelper over a LocationTask, adding a time-based result cache and a permission
 * flow. locate calls the task's execute when isRequesting finds the stored location missing, no
 * relocate made yet, or the last relocate older than cacheExpireMillis. Otherwise it answers from
 * the task's stored location without using the device. requestLocationPermission checks whether 48
 * hours have passed since the time stored under a preference key and asks PermissionManager. It
 * passes the result to savePermissionToSp and may show a dialog leading to system settings.
 */
package com.solrino.sharedbox.location

import com.solrino.sharedbox.location.LocationFailKt.onLocationFail
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import app.config2.ResourceIds
import app.log.Logger2
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.permission.PermissionManager
import com.solrino.permission.PermissionPageManager
import kotlin.jvm.internal.Ref

class UxLocationDelegate(private var provider: LocationTask?) : LocationHelper {

    companion object {
        const val TAG = "UxLocationDelegate"


        /**
         * 30 × 60 × 1000 = 1,800,000 ms. Each instance reads it once, at construction, so later
         * changes affect only new delegates.
         */
        @JvmStatic
        var defaultCacheExpireMillis = 30 * 60 * 1000
    }

    private var cacheExpireMillis = defaultCacheExpireMillis

    /**
     * Wall-clock start of the last relocate made by locate; 0 means none yet, which makes
     * isRequesting true.
     */
    private var lastLocateTime = 0L

    //距上次申请权限超过48小时才算过期。
    private fun isPermissionRequestExpired(context: Context?): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = SpUtils.get(context, "SP_KEY_APP_LAST_APPLY_LOCATION_PERMISSION_TIME", 0L)
        // A missing or non-Long stored value counts as 0, so the period counts as passed. 48 h is
        // 172,800,000 ms, which fits in Int.
        return currentTime - (lastTime as? Long ?: 0L) > 1000 * 3600 * 24 * 2
    }

    private fun handlePermissionResult(
        onResult: ((Boolean) -> Unit)?,
        context: Context?,
        isTimeLimit: Ref.BooleanRef,
        showDialogWhenDenied: Boolean,
        delegate: UxLocationDelegate,
        granted: Boolean
    ) {
        // The caller hears the result before it is saved and before any dialog shows.
        onResult?.invoke(granted)
        PermissionManager.getInstance().savePermissionToSp(
            context as? Activity,
            granted,
            "SP_KEY_PERMISSION_LOCATION"
        )

        // The dialog shows only on denial, when the 48-hour period had passed or no check was
        // asked for, and when the caller allowed it.
        if (!granted && isTimeLimit.element && showDialogWhenDenied) {
            delegate.showPermissionSettingsDialog(context)
        }
    }

    /**
     * 显示引导去设置页开启定位权限的对话框。
     *
     * @param context UI 上下文，可为 null。
     */
    private fun showPermissionSettingsDialog(context: Context?) {
        // 1. 检查 Context 是否有效，避免空指针
        if (context == null) return

        // 2. 检查 Activity 状态，确保 Context 可用
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return

        // 3. 创建并显示自定义对话框
        CommonUseDialog(context)
            .setCloseBtnVisibility(View.GONE) // 隐藏关闭按钮
            .setTitle(ResourceUtils2.getString(ResourceIds.string.permission_apply_title)) // 设置标题
            .setMessge(ResourceUtils2.getString(ResourceIds.string.shared_deny_location_permission_tip)) // 设置消息内容
            .setConfirmBtnText(ResourceIds.string.permission_goto_setting) // 设置确认按钮文本
            .setConfirmClickListener { view ->
                gotoPermissionSetting(context, view) // 点击确认时跳转到系统设置页面
            }.show() // 显示对话框
    }

    /**
     * 跳转到权限设置页面。
     *
     * @param context 当前上下文，通常为 Activity。
     */
    private fun gotoPermissionSetting(context: Context, view: View) {
        // Only the context decides which settings page opens; the clicked view plays no part.
        PermissionPageManager.getInstance(context).gotoSetting() // 调用 PermissionPageManager 跳转到设置页面
    }

    //是否有定位权限
    override fun hasLocationPermission(context: Context): Boolean {
        //检查精确定位
        val isGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                &&
                //检查大概定位
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        // True only when both fine and coarse are granted, so a coarse-only grant reads as no
        // permission.
        return isGranted
    }

    // 判断定位服务是否开启
    override fun isLocationServiceEnabled(context: Context?): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE)
        return if (locationManager is LocationManager) {
            // Either provider being enabled counts. A null context, or a service that is not a
            // LocationManager, gives false.
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } else {
            false
        }
    }

    override fun locate(context: Context?, listener: LocationCallback) {
        // lastLocateTime is stamped when relocating starts, not when a result arrives. So if a
        // relocate fails while an older stored location exists, that older one is served until the
        // window expires.
        if (isRequesting()) {
            //确定是重新定位了。用于最终确定缓存
            lastLocateTime = System.currentTimeMillis()
            requestLocation(context, listener)
            Logger2.log(TAG, "cache Expired, relocate...")
        } else {
            // A cache hit answers synchronously, before locate returns.
            val listenerInfo = getLocationTask()?.getListener()
            if (listenerInfo != null) {
                listener.onLocationSuccess(listenerInfo)
            } else {
                onLocationFail(listener)
            }
            Logger2.log(TAG, "cache hit, last:${getLocationTask()?.getListener()}")
        }
    }

    override fun getLocationTask(): LocationTask? {
        return provider
    }

    override fun setLocationTask(locationTask: LocationTask?) {
        this.provider = locationTask
    }

    override fun shouldShowRationale(context: Context): Boolean {
        //检查精确定位权限
        val result = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // True exactly when fine location is granted; no Activity rationale state is consulted.
        return result
    }

    override fun setErrorCode(errorCode: Int?) {
        // The value is taken as seconds for the cache window: 60 gives 60,000 ms. Null or 0 keeps
        // the current window, and a negative value makes every check expire.
        errorCode?.takeIf { it != 0 }?.also {
            cacheExpireMillis = it * 1000
        }
    }

    override fun isRequesting(): Boolean {
        val info = getLocationTask()?.getListener()
        // True means a fetch is needed. With the 30-minute default, a locate 31 minutes after the
        // last relocate fetches again, and one at 10 minutes uses the stored fix.
        return info == null
                || lastLocateTime <= 0
                || System.currentTimeMillis() - lastLocateTime > cacheExpireMillis
    }

    override fun requestLocationPermission(
        context: Context?,
        checkTimeLimit: Boolean,
        showDialogWhenDenied: Boolean,
        onResult: ((Boolean) -> Unit)?
    ) {
        // The box is filled before the callback is built. Without checkTimeLimit the period counts
        // as passed, so the dialog then depends only on denial and showDialogWhenDenied.
        val isTimeLimit = Ref.BooleanRef()
        isTimeLimit.element = true
        if (checkTimeLimit) {
            isTimeLimit.element = isPermissionRequestExpired(context)
        }
        val permissionGrantedBySp = PermissionManager.getInstance().getPermissionGrantedBySp(
            context as? Activity,
            "SP_KEY_PERMISSION_LOCATION"
        )
        // The inverse of the flag read under the same key that handlePermissionResult saves to,
        // passed to requestPermission as needApply.
        val needApply = !permissionGrantedBySp
        PermissionManager.getInstance().requestPermission(
            11, needApply
        ) { granted ->
            handlePermissionResult(
                onResult,
                context,
                isTimeLimit,
                showDialogWhenDenied,
                this@UxLocationDelegate,
                granted
            )
        }
    }

    override fun requestLocation(context: Context?, listener: LocationCallback) {
        // With a null context or no task set, nothing happens and the callback never hears back,
        // though locate has already stamped lastLocateTime.
        if (context != null) {
            getLocationTask()?.execute(listener)
        }
    }

    override fun openLocationSettings(context: Context?) {
        if (context != null) {
            // No new-task flag is added, so the context must be able to start an activity
            // directly, such as an Activity.
            val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(intent)
        }
    }

    override fun isPermissionDenied(context: Context): Boolean {
        // Checks coarse location only, so a coarse-only grant is not denied here yet still fails
        // hasLocationPermission.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    }
}
