/*
 * Routed service at /collect/torberio that configures the LinkedME deep-link SDK and reads
 * scheme_url from the links it delivers. initTorbeRio registers the app key, marks privacy consent
 * as agreed and passes link handling to HandleSchemaActivity. It also switches off Wi-Fi BSSID,
 * app list, clipboard and SD card collection. setDebugMode and setLogEnabled change the same
 * singleton later.
 */
package app.torberio

import android.content.Context
import android.content.Intent
import app.shared.PrivacyStatus
import com.alibaba.android.arouter.facade.annotation.Route
import com.microquation.linkedme.android.LinkedME
import com.microquation.linkedme.android.util.LinkProperties
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.sharedbox.route.torberio.ITorbeRioService

@Route(path = "/collect/torberio")
class TorbeRioService : ITorbeRioService {

    override fun init(context: Context?) {
//        可以进行初始化操作
    }

    override fun setDebugMode(debug: Boolean) {
        LinkedME.getInstance().setImmediate(debug)
    }

    override fun setLogEnabled(isEnable: Boolean) {
        // The SDK only offers to switch its log on; it is off until then.
        if (isEnable) {
            LinkedME.getInstance().setDebug()
        }
    }

    override fun initTorbeRio(context: Context) {
        LinkedME.getInstance(context, "TORBERIO_APP_KEY_PLACEHOLDER")
        // A later setDebugMode call sets this flag again and overrides this value.
        LinkedME.getInstance().setImmediate(false)
        LinkedME.getInstance().privacyStatus = PrivacyStatus.AGREED
        LinkedME.getInstance().setHandleActivity(HandleSchemaActivity::class.java.name)
        LinkedME.getInstance().disableWifiBssid()
        LinkedME.getInstance().disableAppList()
        LinkedME.getInstance().setClipboardSwitch(false)
        LinkedME.getInstance().disableSdCard()
    }

    // 从 LinkedME 的链接参数中取出 scheme_url
    override fun getDeepLinkData(intent: Intent): String? {
        // A missing extra, an empty control parameter map and a map without scheme_url all return
        // null.
        val linkProperties = intent.getParcelableExtra<LinkProperties>("lmLinkProperties")
        if (linkProperties == null) {
            return null
        }
        val controlParams = linkProperties.controlParams
        if (controlParams.size > 0) {
            return controlParams["scheme_url"]
        }
        return null
    }
}
