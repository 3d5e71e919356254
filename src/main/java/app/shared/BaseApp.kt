/*
 * Keeps process-wide app state in one lazily created BaseApp: the current network type, a session
 * UUID made on first use, a cached IP address, a main-thread Handler and an optional version code
 * override. init stores the application context in AppContextHolder and registers the permission
 * service. initNetwork must follow, because it reads that context to register the network
 * receiver. It also adds this object as a listener, so setNetworkType and resetNetworkType keep
 * networkType current, stores the device check result and configures NetConfigHolder with AppInfo.
 */
package app.shared

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.deviceinfo.AppInfo
import com.solrino.base.network.NetConfigHolder
import com.solrino.base.network.monitor.NetworkStateReceiver
import com.solrino.base.permission.PermissionServiceImpl
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.permission.PermissionManager
import listener.NetworkStateListener
import network.NetworkUtils
import java.util.UUID

class BaseApp : NetworkStateListener {

    private var deviceChecked: Boolean = false
    private var uuid: String? = null
    private var overrideVersionCode: Int? = null
    /**
     * Until the receiver reports, getNetworkName returns "NO" and getNetworkCode returns 0.
     */
    private var networkType: NetworkUtils.NetworkType = NetworkUtils.NetworkType.noneNet
    private var ipAddress: String = ""
    /**
     * Bound to the main looper, so anything posted through getMainHandler runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setNetworkType(type: NetworkUtils.NetworkType) {
        this.networkType = type
    }

    fun getNetworkName(): String {

        // As an expression without else, this when must cover every NetworkType, so a new enum
        // value needs a branch here and in getNetworkCode.
        return when (networkType) {
            NetworkUtils.NetworkType.noneNet -> "NO"
            NetworkUtils.NetworkType.wifi -> "WIFI"
            NetworkUtils.NetworkType.Net2G -> "2G"
            NetworkUtils.NetworkType.Net3G -> "3G"
            NetworkUtils.NetworkType.Net4G -> "4G"
        }
    }

    fun getNetworkCode(): Int {
        // Codes follow the same order as the names, for example Net3G gives 3.
        return when (networkType) {
            NetworkUtils.NetworkType.noneNet -> 0
            NetworkUtils.NetworkType.wifi -> 1
            NetworkUtils.NetworkType.Net2G -> 2
            NetworkUtils.NetworkType.Net3G -> 3
            NetworkUtils.NetworkType.Net4G -> 4
        }
    }

    fun getOverrideVersionCode(): Int? {
        return overrideVersionCode
    }

    fun getMainHandler(): Handler {
        return this.mainHandler
    }

    fun getIpAddress(): String {
        if (TextUtils.isEmpty(this.ipAddress)) {
            val context = AppContextHolder.getInstance().context
            this.ipAddress = NetworkUtils.getIp(context)
        }
        return if (this.ipAddress.isEmpty()) {
            "0.0.0.0"
        } else {
            this.ipAddress
        }
    }

    override fun resetNetworkType() {
        this.networkType = NetworkUtils.NetworkType.noneNet
    }

    fun getUuid(): String? {

        // Created on the first call and kept for the process lifetime; a new process gets a new
        // value.
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = UUID.randomUUID().toString()
        }

        return this.uuid
    }

    fun init(
        appContext: Context
    ) {
        AppContextHolder.getInstance().init(appContext)
        PermissionManager.getInstance().setService(PermissionServiceImpl())
    }

    fun initNetwork() {
        // Reads the lateinit context, so init must have run or this throws.
        NetworkStateReceiver.register(AppContextHolder.getInstance().context)
        NetworkStateReceiver.addListener(this)
        // isDeviceChecked reports false until this line has run.
        deviceChecked = DeviceUtils.checkDevice()
        // Requests carry the app id, visitor id and device id that AppInfo reads
        NetConfigHolder.initialize(NetConfigHolder.netConfig.copy(appId = AppInfo.getAppId(), userInfoCallback = AppInfo))
    }

    fun isDeviceChecked(): Boolean {
        return deviceChecked
    }


    fun setOverrideVersionCode(overrideVersionCode: Int?) {
        this.overrideVersionCode = overrideVersionCode
    }

    companion object {
        private val holder: BaseApp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BaseApp() }

        @JvmStatic
        fun getInstance(): BaseApp {
            return holder
        }
    }
}
