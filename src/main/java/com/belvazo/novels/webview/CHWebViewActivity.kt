/*
 * Hosts a web page in a screen with a title bar, sending the user's token and uid as request
 * headers when it loads the URL passed to start. onInitView binds the views, loads the page and
 * registers a JavaScript bridge. It then installs the page and chrome clients that keep the title
 * bar in step, show full-screen video, answer certificate errors and route links. File picks
 * requested by the page go out under one request code and come back in onActivityResult, which
 * answers whichever pending callback was stored. The bridge lets page scripts log the user out or
 * close the screen.
 */
package com.belvazo.novels.webview

import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belvazo.novels.R
import com.belvazo.novels.utils.LogoutUtilImpl
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.webview.JsInterfaceBridge
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.common.webview.BaseWebViewActivity
import logging.Logger2

import java.lang.ref.WeakReference

class CHWebViewActivity : BaseWebViewActivity() {

    companion object {

        private const val TAG = "CHWebViewActivity"

        /**
         * A null context builds the intent but starts nothing; the URL travels under the "URL"
         * extra that onInitView reads back.
         */
        fun start(context: Context?, url: String) {
            val intent = Intent(context, CHWebViewActivity::class.java)
            intent.putExtra("URL", url)
            context?.startActivity(intent)
        }

        private const val LOGOUT_SOURCE = "Android_CHWebViewActivity"
        private const val REQUEST_PICK_IMAGE = 100
        private const val ALIPAY_SCHEME = "alipay"

    }

    /* 当前页面是否是自定义标题 */
    var customTitle = false

    /**
     * Single-Uri callback from the older openFileChooser path; held until onActivityResult answers
     * it and clears it.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    /**
     * Multi-Uri callback from onShowFileChooser; the page waits on it, so each REQUEST_PICK_IMAGE
     * result answers it once and then clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    var pendingReload: Boolean = false
        private set
    /**
     * Set only while a full-screen view is shown in videoContainer; onHideCustomView notifies it
     * and clears it.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private lateinit var titleBar: TitleBar
    private var videoContainer: FrameLayout? = null
    private var currentUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_ch_webview

    /**
     * 设置webView
     */
    private fun setupWebViews() {
        val wv = webView ?: return
        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                currentUrl = url
                val titleString = view.title
                // The bar takes the document title here only when customTitle is true, while
                // onReceivedTitle handles the false case, so each mode has a single path that
                // updates the bar.
                if (!TextUtils.isEmpty(titleString) && customTitle) {
                    titleBar.setTiteTextView(titleString)
                }
                if (pendingReload) {
                    this@CHWebViewActivity.onReloadRequested()
                }
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
                try {
                    val builder = AlertDialog.Builder(this@CHWebViewActivity)
                    var message = "SSL Certificate error."
                    // Picks a message for the primary error kind; the dialog only informs the
                    // user.
                    when (error.primaryError) {
                        SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
                        SslError.SSL_EXPIRED -> message = "The certificate has expired."
                        SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                        SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                        SslError.SSL_DATE_INVALID -> message = "The date of the certificate is invalid"
                        else -> message = "A generic error occurred"
                    }
                    message += " The page is not loaded."

                    builder.setTitle("SSL Certificate Error")
                    builder.setMessage(message)
                    // Both buttons cancel the handler, so a page with a certificate error is never
                    // loaded, whichever button the user taps.
                    builder.setPositiveButton("OK") { dialog, which -> handler.cancel() }
                    builder.setNegativeButton("cancel") { dialog, which -> handler.cancel() }
                    val dialog = builder.create()
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The invalid certificate is rejected
                    handler.cancel()
                }

            }

            override fun shouldOverrideUrlLoading(view: WebView?, urlNewString: String?): Boolean {
                // Returning true tells the WebView not to load the URL itself; handleUrl makes the
                // decision.
                return handleUrl(urlNewString)
            }
        }
        wv.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (!customTitle) {
                    titleBar.setTiteTextView(title)
                }
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                // Without the container the view is not shown and the callback is not kept, so
                // onHideCustomView has nothing to notify.
                videoContainer?.let {
                    it.addView(view)
                    it.visibility = View.VISIBLE
                    customViewCallback = callback
                }
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                if (null != customViewCallback) {
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                }
                videoContainer?.apply {
                    visibility = View.GONE
                    removeAllViews()
                }
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onShowFileChooser(webView: WebView
                                           , filePathCallback: ValueCallback<Array<Uri>>
                                           , fileChooserParams: FileChooserParams): Boolean {
                Logger2.log("onShowFileChooser")
                // The parameter shadows the field of the same name, so the activity qualifier is
                // needed to store it.
                this@CHWebViewActivity.filePathCallback = filePathCallback
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(Intent.createChooser(i, "选择图片"),
                    REQUEST_PICK_IMAGE)
                // Returning true tells the WebView that the callback will be answered;
                // onActivityResult answers it for both a pick and a dismissal.
                return true
            }

            // The older chooser entry points funnel into the single-argument form, which drops the
            // accept type and capture hints and always asks for images.
            override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                openFileChooser(valueCallback, acceptType)
            }

            fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?) {
                openFileChooser(valueCallback)
            }

            fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
                uploadCallback = valueCallback
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"//选择图片
                this@CHWebViewActivity.startActivityForResult(Intent.createChooser(i, "选择图片"),
                    REQUEST_PICK_IMAGE)
            }
        }
    }

    /**
     * 解析URL跳转其他页面
     */
    private fun handleUrl(url: String?): Boolean {
        if (url == null) {
            // A null URL is left to the WebView.
            return false
        }
        try {
            val webView = webView
            // startsWith("http") also matches https; such links are loaded in this same WebView
            // and false is returned.
            if (webView != null && url.startsWith("http")) {
                webView.loadUrl(url)
                return false
            }

            if (url.startsWith(ALIPAY_SCHEME)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                JumpUtils.openUrl(this, url)
            }
        } catch (e: Exception) {
            // A launch failure is only logged; true is still returned, so the WebView does not try
            // the URL.
            Logger2.logWithTag(TAG, "parseUrl exception,e: $e")
        }

        return true
    }

    private fun onReloadRequested() {

    }

    /**
     * Supplies the uid and token that onInitView sends as headers through buildHeaders, with the
     * uid turned into a decimal string.
     */
    override fun getUserUid(): Long
        = LoginInfoManager.getInstance().uid
    override fun getAuthToken(): String?
        = LoginInfoManager.getInstance().token

    override fun onInitView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        titleBar = findViewById(R.id.title_bar)
        videoContainer = findViewById(R.id.video_container)
        // The web view is assigned before setupWebView, the load and the bridge registration,
        // since all of them read it.
        webView = findViewById(R.id.web_view)
        setupWebView()
        // The title bar's back button steps through page history first and closes the screen only
        // when there is no history left.
        titleBar.setLeftOnClickListener { view ->
            val wv = webView
            if (wv != null && wv.canGoBack()) {
                wv.goBack()
            } else {
                finish()
            }
        }
        val intent = intent
        if (intent != null) {
            val url = intent.getStringExtra("URL")
            if (null != url) {
                webView?.loadUrl(url, buildHeaders(authToken, userUid.toString()))
            }
        }
        // Registered under "JsInterface", the name page scripts call; the bridge gets only a weak
        // reference to the web view.
        webView?.addJavascriptInterface(JsBridge(WeakReference<WebView>(webView)), "JsInterface")

        // Runs last, so any clients that setupWebView assigned are replaced by the ones defined
        // here.
        setupWebViews()
    }

    override fun onBackPressed() {
        // When teenager mode claims the back press, the default handling is skipped.
        if (TeenagerModeUtils.interceptBack(this)) {
            return
        }
        super.onBackPressed()

    }

    private fun onPageReady() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //FilePathCallback方式
        if (requestCode == REQUEST_PICK_IMAGE
            && resultCode == RESULT_OK
            && data != null
            && filePathCallback != null) {
            val result = data.dataString
            val clipData: ClipData? = data.clipData
            val uris: Array<Uri?>?
            if (!TextUtils.isEmpty(result)) {
                uris = arrayOf(Uri.parse(result))
            } else if (clipData != null) {
                uris = Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i)?.uri
                }
            } else {
                uris = null
            }
            filePathCallback?.onReceiveValue(uris as Array<Uri>?)
            // Cleared after answering, so a later result cannot deliver to it a second time.
            filePathCallback = null
        } else if (requestCode == REQUEST_PICK_IMAGE && filePathCallback != null) {
            // The chooser was dismissed: the pending request must still be answered
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
        // The older callback gets the single picked Uri on success and null otherwise,
        // independently of the branches above.
        if (requestCode == REQUEST_PICK_IMAGE && uploadCallback != null) {
            uploadCallback?.onReceiveValue(if (resultCode == RESULT_OK) data?.data else null)
            uploadCallback = null
        }
    }

    /**
     * Methods marked JavascriptInterface are invoked by page scripts on a WebView background
     * thread, not on the main thread.
     */
    inner class JsBridge : JsInterfaceBridge {

        constructor(webViewRef: WeakReference<WebView>) : super(webViewRef) {}

        @JavascriptInterface
        fun accountLogout() {
            // With no web view there is nothing to post to, so the logout does not happen.
            val wv = webView ?: return
            // Posting runs the work on the web view's UI thread; the isFinishing check skips it if
            // the screen is already closing.
            wv.post {
                if (!isFinishing) {
                    Logger2.logWithTag(TAG, "logout.........")
                    // Resets the stored policy agreement to false before logging out toward the
                    // splash target and closing the screen.
                    SpUtils.put(this@CHWebViewActivity, "user_has_agree_policy", false)
                    LoginFactory.getInstance().logoutUtil.logout(LOGOUT_SOURCE, LogoutUtilImpl.LOGOUT_TARGET_CODES.splashTarget)
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun closePage() {
            // Unlike accountLogout and actionTypeBackUp, this finishes straight from the bridge
            // call without posting.
            finish()
        }

        @JavascriptInterface
        fun actionTypeClosePage() {
            finish()
        }

        @JavascriptInterface
        fun actionTypeBackUp() {
            val wv = webView ?: return
            // Closes the screen rather than going back in page history.
            wv.post {
                if (!isFinishing) {
                    finish()
                }
            }
        }
    }
}
