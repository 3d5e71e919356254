/*
 * Hosts a full-screen web page in a transparent WebView laid over a loading overlay, with a close
 * button placed by the URL's closePos parameter. launch packs the URL, an optional token and an
 * optional uid into an Intent. onInitView reads them back, starts the loading animation and builds
 * the WebView. It then installs the DNS-aware client, the progress-tracking chrome client and the
 * JsInterface bridge, and loads the page. The overlay is hidden at full progress, on page finish,
 * on back press, or by HideLoadingTask 30 s after it was shown, and handleUrl keeps web links in
 * this WebView while handing other links elsewhere.
 */
package com.solrino.collect.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.webkit.WebViewCompat;

import app.config.AppResources;

import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.utils.JsonUtils;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.webview.BaseWebViewActivity;
import com.solrino.data.common.DataOrder;
import com.solrino.sharedbox.dns.DnsManager;

import app.jump.JumpServiceHub;

import logging.Logger2;

import novel.config.WebViewSettings;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import app.core.ServiceLocator;

/**
 * 独立的全屏webview页面
 *
 */
public class YxFullScreenWebViewActivity extends BaseWebViewActivity {

    /**
     * Intent extra keys written by launch and read back in onInitView; the token and uid extras
     * are only present when non-empty.
     */
    public static final String URL_EXTRA = "URL";
    public static final String USER_TOKEN_EXTRA = "user_token";
    public static final String USER_UID_EXTRA = "user_uid";
    // 是否显示客服图标，默认不显示
    public static final String SHOW_CUSTOMER_SERVICE_EXTRA = "show_customer_service";
    /**
     * Links starting with this prefix are opened by an external ACTION_VIEW activity in a new
     * task.
     */
    public static final String ALIPAY_SCHEME = "alipay";
    public static final String ANDROID_TAG = "Android_YxWebviewActivity";

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private final String tag = this.getClass().getSimpleName();
    protected String url;
    /**
     * Set to the last URL reported by onPageFinished.
     */
    protected String currentUrl;
    protected String userToken;
    protected String userUid;
    private RelativeLayout rootLayout;
    //加载页
    private LinearLayout loadingLayout;
    private ImageView loadingIcon;
    /**
     * Created on the first startLoading and reused; its pending post is removed in stopLoading.
     */
    private HideLoadingTask hideLoadingTask;
    //加载动画
    private AnimationDrawable loadingAnimation;

    // 关闭按钮位置
    private final String bottomLeftPos = "bl";
    private final String bottomRightPos = "br";
    private final String topLeftPos = "tl";
    private final String topRightPos = "tr";
    private final String topPos = "t";
    private final String bottomPos = "b";
    private final String rightPos = "r";
    private final String leftPos = "l";
    /**
     * Starts as rightPos, but onInitView replaces it with the URL's closePos query value, or with
     * topRightPos when that value is absent or empty.
     */
    private String closePos = rightPos;
    /**
     * Stays -1 until the page calls androidAppPay, which stores the page-supplied pay type here.
     */
    private int payType = -1;

    /**
     * On API 26+ this leaves webView null when no WebView provider package exists, and onInitView
     * stops there. A WebView already set is kept. A new one fills the parent and is inserted at
     * index 0, so the layout's loading overlay and the close button added later draw above it.
     */
    private void initWebView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (WebViewCompat.getCurrentWebViewPackage(context) == null) {
                Logger2.log(tag, "WebView not install");
                return;
            }
        }
        if (webView == null) {
            webView = new WebView(context);
            // 自适应屏幕
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webView.setLayoutParams(lp);
            webView.setBackgroundColor(ContextCompat.getColor(this, AppResources.Color2.transparent));
            rootLayout.addView(webView, 0);
        }
    }

    @SuppressLint("DefaultLocale")
    private void applyDarkSkin() {
        if (webView != null) {
            webView.loadUrl(String.format("javascript:applySkin(\"%d\")",
                    DarkModeManager.Companion.getInstance().isDarkAppColorMode() ? 1 : 0));
        }
    }

    /**
     * Same as launch with the customer-service flag set to false.
     */
    public static void start(Context context, String url, String token, String uid,
                              boolean isNewTask) {
        launch(context, url, token, uid, isNewTask, false);
    }

    /**
     * Empty token or uid values are left out, so onInitView reads them as null. isNewTask adds
     * FLAG_ACTIVITY_NEW_TASK, which is needed when starting from a non-Activity context.
     */
    public static void launch(Context context, String url, String token, String uid,
                              boolean isNewTask, boolean show) {
        Intent intent = new Intent();
        intent.setClass(context, YxFullScreenWebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra(USER_TOKEN_EXTRA, token);
        }
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra(USER_UID_EXTRA, uid);
        }
        intent.putExtra(SHOW_CUSTOMER_SERVICE_EXTRA, show);
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 按closePos在页面上添加关闭按钮；h5也可通过bridge("closePage")关闭当前页面
     */
    private void addCloseButton() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(AppResources.DrawableRes.icon_close_full_webview);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 24f),
                DensityUtils.dip2px(this, 24f));

        // Each case aligns the 24 dp button to a parent edge or centre and offsets it from that
        // edge: 20 dp for side and corner positions, 60 dp for top and bottom centre. An unknown
        // value falls back to the top-right placement. The position fields are final strings with
        // literal values, and the switch needs that to use them as case labels.
        switch (closePos) {
            case rightPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(0, 0, DensityUtils.dip2px(this, 20f), 0);
                break;
            case leftPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(DensityUtils.dip2px(this, 20f), 0, 0, 0);
                break;
            case topPos:
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.setMargins(0, DensityUtils.dip2px(this, 60f), 0, 0);
                break;
            case bottomPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.setMargins(0, 0, 0, DensityUtils.dip2px(this, 60f));
                break;
            case topLeftPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.setMargins(DensityUtils.dip2px(this, 20f), DensityUtils.dip2px(this, 20f), 0, 0);
                break;
            case topRightPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.setMargins(0, DensityUtils.dip2px(this, 20f), DensityUtils.dip2px(this, 20f), 0);
                break;
            case bottomLeftPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.setMargins(DensityUtils.dip2px(this, 20f), 0, 0, DensityUtils.dip2px(this, 20f));
                break;
            case bottomRightPos:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.setMargins(0, 0, DensityUtils.dip2px(this, 20f), DensityUtils.dip2px(this, 20f));
                break;
            default:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.setMargins(0, DensityUtils.dip2px(this, 20f), DensityUtils.dip2px(this, 20f), 0);
                break;
        }

        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Added after the WebView, so it draws on top of the page.
        rootLayout.addView(imageView);
    }

    /**
     * h5打开方式需要开启加载动画，设置超时机制，默认30s无法加载就露出整个页面交由h5处理
     */
    private void startLoading() {
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
            loadingLayout.setVisibility(View.VISIBLE);
            if (hideLoadingTask == null) {
                hideLoadingTask = new HideLoadingTask(this);
            }
            loadingLayout.postDelayed(hideLoadingTask, 30000);
        }
    }

    /**
     * Acts only while the animation runs. It stops the animation, hides the overlay and cancels
     * the pending timeout, so a later startLoading begins a fresh 30 s window.
     */
    private void stopLoading() {
        if (isActivityDestroyed()) {
            return;
        }

        if (loadingLayout != null && loadingAnimation != null
                && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.removeCallbacks(hideLoadingTask);
        }
    }

    /**
     * The token and uid come from the account service, not from the Intent extras.
     */
    @Override
    protected String getAuthToken() {
        return ServiceLocator.getInstance().getAccountService().getToken();
    }

    @Override
    protected long getUserUid() {
        return ServiceLocator.getInstance().getAccountService().getUid();
    }

    /**
     * Applies the shared default settings; skipped when no WebView exists.
     */
    @Override
    protected void configureWebSettings() {
        if (webView != null) {
            WebViewSettings.applyDefaultSettings(webView.getSettings());
        }
    }

    /**
     * Order matters here. The overlay and its timeout start before the WebView exists, so they
     * still clear after 30 s if initWebView leaves webView null and this method returns early. The
     * close button is added only after a URL was read, so a missing WebView or a missing URL
     * leaves the page without one.
     */
    @Override
    protected void onInitView(final Bundle savedInstanceState, final Bundle persistentState) {
        rootLayout = findViewById(AppResources.IdRes.rl_root);
        // 全面屏导航栏适配
        EdgeUtilsKt.applyNavigationBarPadding(rootLayout);
        loadingLayout = findViewById(AppResources.IdRes.ll_loading);
        loadingIcon = findViewById(AppResources.IdRes.iv_loading_icon);
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        startLoading();

        initWebView(this);
        setupWebView();
        if (webView == null) {
            return;
        }
        webView.setFitsSystemWindows(false);
        webView.setBackgroundColor(0);
        // Exposed to page scripts as JsInterface; onDestroy removes the interface by the same
        // name.
        webView.addJavascriptInterface(new JsBridge(), "JsInterface");
        setupWebClients();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL_EXTRA);
            if (url == null) {
                finish();
                return;
            }

            // For a non-hierarchical URI getQueryParameter throws, so closePos keeps rightPos; a
            // missing or empty parameter gives topRightPos below.
            Uri uri = Uri.parse(url);
            try {
                closePos = uri.getQueryParameter("closePos");
            } catch (Exception e) {
                // 无法解析时使用默认位置
            }

            closePos = TextUtils.isEmpty(closePos) ? topRightPos : closePos;

            userToken = intent.getStringExtra(USER_TOKEN_EXTRA);
            userUid = intent.getStringExtra(USER_UID_EXTRA);
            // Headers built from the token and uid are sent only when a token was passed; a uid
            // alone is not used.
            if (!TextUtils.isEmpty(userToken)) {
                webView.loadUrl(url, buildHeaders(userToken, userUid));
            } else {
                webView.loadUrl(url);
            }
        }
        addCloseButton();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.activity_webview_fullscreen;
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns without setting clients when no WebView was created.
     */
    protected void setupWebClients() {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new DnsWebViewClient() {

            @Override
            public void onDnsFailed() {
                // Called by DnsWebViewClient after each host-lookup failure has been recorded.
                DnsManager.getInstance().onWebViewDnsFailed(new SoftReference<>(YxFullScreenWebViewActivity.this));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stores the finished URL and hides the loading overlay, whichever of this and
                // full progress comes first.
                YxFullScreenWebViewActivity.this.currentUrl = url;
                stopLoading();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every path cancels the handler: both dialog buttons do, and so does a failure to
                // build or show the dialog. A page with a certificate error therefore never loads,
                // and the dialog only tells the user why.
                try {
                    AlertDialog.Builder builder = new android.app.AlertDialog.Builder(YxFullScreenWebViewActivity.this);
                    String message = "A generic error occurred";
                    switch (error.getPrimaryError()) {
                        case android.net.http.SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                        case android.net.http.SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case android.net.http.SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case android.net.http.SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        case android.net.http.SslError.SSL_DATE_INVALID:
                            message = "The date of the certificate is invalid";
                            break;
                        default:
                            break;
                    }

                    // For example, an expired certificate shows "The certificate has expired. The
                    // page is not loaded."
                    message += " The page is not loaded.";
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    builder.setPositiveButton(
                            "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                }
                            });
                    builder.setNegativeButton(
                            "cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                }
                            });
                    final android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // 拒绝不可信的证书
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // handleUrl decides every navigation and always returns true, so the WebView never
                // loads a link on its own.
                return handleUrl(url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Returning true reports the crash as handled, so the app process is not killed.
                // The dead WebView is detached, destroyed and cleared so that later null checks
                // skip it. The activity finishes in every case, even when the crashed view is
                // another one.
                if (view == webView) {
                    if (rootLayout != null) {
                        rootLayout.removeView(webView);
                    }
                    webView.destroy();
                    webView = null;
                }
                finish();
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 restarts the overlay if it was stopped, so each new
                // navigation shows it again; progress of 100 hides it.
                if (loadingLayout != null && loadingAnimation != null) {
                    if (newProgress == 100) {
                        stopLoading();
                    } else {
                        startLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    protected boolean handleUrl(String url) {
        try {
            // The http prefix also matches https; with no WebView, a web link falls through to the
            // later branches.
            if (webView != null && url.startsWith("http")) {
                webView.loadUrl(url);
            } else if (url.startsWith(ALIPAY_SCHEME)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // The root is hidden before jumping away and shown again in onRestart.
                if (rootLayout != null) {
                    rootLayout.setVisibility(View.GONE);
                }

                JumpUtils.jump(this, url);
            }
        } catch (Exception e) {
            // Errors such as a null url or no activity for the intent are logged and swallowed.
            Logger2.log(tag, "parseUrl exception,e: " + e);
        }
        return true;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Pushes the new colour mode to the page after the base skin update.
        applyDarkSkin();
    }

    @Override
    public boolean allowEdgeSwipe() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, back only stops the loader instead of leaving the page.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            stopLoading();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the loading timeout and detaches the bridge before the base teardown; a failure
        // to remove the bridge is only printed.
        stopLoading();
        try {
            if (webView != null) {
                webView.removeJavascriptInterface("JsInterface");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the root that handleUrl hid before an app jump.
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    class JsBridge extends JsInterfaceBridge {
        public JsBridge() {
            // Captures, weakly, the WebView that exists when onInitView builds the bridge.
            super(new WeakReference<>(webView));
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }

        // 获取暗黑模式信息
        @JavascriptInterface
        public void actionTypeGetDarkInfo() {
            // Formats 1 or 0 through %s, for example javascript:getDrakInfoResult("0") in light
            // mode.
            webView.post(new Runnable() {
                @SuppressLint("DefaultLocale")
                @Override
                public void run() {
                    webView.loadUrl(String.format("javascript:getDrakInfoResult(\"%s\")",
                            DarkModeManager.Companion.getInstance().isDarkAppColorMode() ? 1 : 0));
                }
            });
        }

        @JavascriptInterface
        public void showLoginDialog() {
            if (webView == null) {
                return;
            }

            // When the user is logged in the page is reloaded; otherwise the app's permission jump
            // is opened from this activity.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (ServiceLocator.getInstance().getAccountService().isLogin()) {
                        Logger2.log(tag, "user is login refresh page");
                        // 已登录则刷新页面
                        reloadPage();
                    } else {
                        JumpServiceHub.getInstance().getAppJumpService().jumpToPermission(YxFullScreenWebViewActivity.this, true);
                    }
                }
            });
        }

        // h5支付入口
        @JavascriptInterface
        public void androidAppPay(int payType, String order) {
            // An empty order string, or one that JsonUtils cannot turn into a DataOrder, is logged
            // and dropped before payType is stored.
            if (TextUtils.isEmpty(order)) {
                Logger2.log(tag, "h5 pay order is empty");
                return;
            }

            final DataOrder data = JsonUtils.fromJson(order, DataOrder.class);
            if (data == null) {
                Logger2.log(tag, "h5 pay order analysis fail");
                return;
            }

            // Stores the pay type on the activity, then loads the order's URL on the UI thread if
            // the WebView still exists.
            YxFullScreenWebViewActivity.this.payType = payType;

            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl(data.getUrl());
                    }
                }
            });
        }
    }

    /**
     * Posted by startLoading as the 30 s timeout; it holds the activity weakly and calls
     * stopLoading only if the activity still exists when it runs.
     */
    private static class HideLoadingTask implements Runnable {

        /**
         * 弱引用Activity防止内存泄露
         */
        private WeakReference<YxFullScreenWebViewActivity> activityRef;

        public HideLoadingTask(YxFullScreenWebViewActivity instance) {
            this.activityRef = new WeakReference<>(instance);
        }

        @Override
        public void run() {
            YxFullScreenWebViewActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            activity.stopLoading();
        }
    }
}
