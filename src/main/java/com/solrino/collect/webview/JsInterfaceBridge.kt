/*
 * Lets page JavaScript ask whether an app is installed. The answer comes back through the page's
 * global isInstalledApp function, with the package name and '1' or '0'. The WebView is held
 * through a weak reference, so once it has been collected nothing happens.
 */
package com.solrino.collect.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.common.DataH5Installed
import logging.Logger2
import org.json.JSONObject
import java.lang.ref.WeakReference

open class JsInterfaceBridge(private val webViewRef: WeakReference<WebView>) {
    companion object {
        const val TAG = "JsInterface"
    }

    @JavascriptInterface
    fun isInstalledApp(
        /* @param paramJson 参数
         * @example:
         *     packName：包名
         * @example paramJson-json:
         *     { "packName": "com.xyz.abc" }
        */
        paramJson: String?
    ) {
        val webView = webViewRef.get()
        // JavascriptInterface methods run on a background thread, while loadUrl must run on the
        // WebView's own thread, so the work is posted.
        webView?.post {
            try {
                loadInstalledAppResult(paramJson)
            } catch (e: Throwable) {
                Logger2.logWithTag(TAG, "js isInstalledApp error: $e")
            }
        }
    }

    private fun loadInstalledAppResult(paramJson: String?) {
        Logger2.logWithTag(TAG, "isInstalledApp paramJson:$paramJson")
        // Null or unparseable input falls back to an empty package name, and a reply is still
        // sent.
        val data = try {
            JsonUtils.fromJson(paramJson, DataH5Installed::class.java)
        } catch (e: Throwable) {
            null
        }
        val webView = webViewRef.get() ?: return
        val packName = data?.packName ?: ""
        val installed = DeviceUtils.isAppInstalled(webView.context, packName)
        webView.loadUrl("javascript:isInstalledApp(${toJsStringLiteral(packName)}, '${if (installed) 1 else 0}')") // 1 安装，0 没安装
    }

    private fun toJsStringLiteral(value: String): String {
        return JSONObject.quote(value).replace("%", "\\u0025")
    }
}
