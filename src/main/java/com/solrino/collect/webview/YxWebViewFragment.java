/*
 * Hosts a web page in a fragment and links it to native features. initViews installs a download
 * listener, a JavaScript bridge named JsInterface, the page and chrome clients and a long-press
 * handler, then initArguments reads the Bundle built by newInstance and starts the first load with
 * token headers. The page calls back through JsBridge for downloads, sharing, login, dark mode and
 * payment, and native code answers by loading javascript: URLs. Share results arrive as EventBus
 * events, and a long-press on an image opens a save menu.
 */
package com.solrino.collect.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.app.Base64ImageUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.ApkDownLoadManager;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.basemodule.webview.BaseWebviewFragment;
import com.solrino.collect.dbdownload.DownloadManagerHelper;
import com.solrino.collect.dbdownload.DownloadStateListener;
import com.solrino.collect.dynamic.util.ShareMessageUtils;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.common.commondownload.CommonDownloader;
import com.solrino.common.utils.MediaUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.common.DataOrder;
import com.solrino.data.share.DataH5ShareInfo;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dns.DnsManager;
import com.solrino.sharedbox.dynamic.ShareResultEvent;

import listener.ViewClickListener;
import resources.R;
import app.bus.EventBus;
import logger.Logger2;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import callback.ImageSaveCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as its own long-click listener, installed on the WebView, to decide whether a
 * long-press opens the image menu.
 */
public class YxWebViewFragment extends BaseWebviewFragment implements View.OnLongClickListener {

    private static final String TAG = "YxWebViewFragment";

    public static final String SHARE_SOURCE_TAG = "Android_YxWebViewFragment";

    public static final String KEY_URL = "URL";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_UID = "user_uid";
    public static final String KEY_WEB_TYPE = "web_type";
    public static final String KEY_SHOW_CUSTOMER_SERVICE = "show_customer_service";
    public static final String KEY_IS_SHOW_TITLE_BAR = "is_show_title_bar";
    public static final String KEY_APK_NAME = "apk_name";

    private boolean isLoaded = false;

    /**
     * Pending file-chooser callbacks: uploadMessage serves the single-Uri legacy path and
     * uploadMessageArray serves onShowFileChooser. Each is held until onActivityResult delivers a
     * result, and is then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    private static final int REQUEST_CODE_PICK_FILE = 100;
    /**
     * Both choosers start with this code, and it is the only code onActivityResult acts on.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 100;

    /**
     * Set while a page element is shown fullscreen, so onHideCustomView can tell the WebView that
     * the element has been hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    protected String pageTitle = "";
    /**
     * When true, the title comes from the document title at page finish; when false, it comes from
     * each onReceivedTitle callback.
     */
    protected boolean titleFromPage = false;
    private boolean shareEnabled = false;
    private boolean showTitleBar = true;

    private String url;
    private String userUid;
    private String userToken;

    /**
     * Share fields: reset to defaults on a share-button click, then overwritten in parseShareInfo
     * by non-empty values from the page's JSON.
     */
    private String shareTitle = "";
    private String shareDesc = "";
    private String shareImageUrl = "";
    private String shareWebPage = "";

    public static final String SCHEME_ALIPAY = "alipay";
    /**
     * Payment source last passed by androidAppPay; it stays -1 until the page starts a payment.
     */
    private int payType = -1;

    private String downloadKey = "";

    private int extraCount = 0;

    // 保存图片监听
    ImageSaveCallback saveImageCallback = new ImageSaveCallback() {
        @Override
        public void onSuccess() {
            // Used by the base64 and Android 10+ save paths in saveImage; the older download path
            // reports through its own listener.
            showToast(R.string.webview_save_success_img_preview);
        }

        @Override
        public void onFailure() {
            showToast(R.string.webview_save_content_fail);
        }
    };

    /**
     * Packs the arguments that initArguments later reads back; passing false for showTitleBar
     * hides the title bar and its divider.
     */
    public static YxWebViewFragment newInstance(String url, String userToken, String userUid, boolean showTitleBar) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_USER_TOKEN, userToken);
        args.putString(KEY_USER_UID, userUid);
        args.putBoolean(KEY_IS_SHOW_TITLE_BAR, showTitleBar);

        YxWebViewFragment fragment = new YxWebViewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes no token or uid, so buildHeaders receives nulls, and keeps the title bar.
     */
    public static YxWebViewFragment newInstance(String url) {
        return newInstance(url, null, null, true);
    }

    @Override
    protected void initViews(View view) {
        // Base-class view fields used below, such as titleBar and webView, are read only after
        // this call.
        super.initViews(view);
        titleBar.setBackgroundResource(R.color.color_background);
        // Registers so that onShareResult receives events; onDestroy unregisters.
        EventBus.register(this);
        // This white colour replaces the background resource set just above.
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setShowLeft(View.GONE);

        if (webView != null) {
            webView.setDownloadListener(new DownloadHandler());
            webView.addJavascriptInterface(new JsBridge(), "JsInterface");
            // The gift module binds its own JavaScript interface here; onDestroy removes it by the
            // name that module reports.
            ServiceLocator.getInstance().getGiftModuleService().bindWebView(this.webView, this);

            initWebViewClient();

            // Clients and listeners are installed before initArguments starts the first load, so
            // that load already goes through them.
            webView.setOnLongClickListener(this);
            // 初始化参数
            initArguments();
        }

        // Tapping the error view reloads the stored URL without the token headers used for the
        // first load. It does nothing once the loss of the render process has nulled webView.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == webView) {
                    return;
                }
                webView.loadUrl(url);
            }
        });
    }

    /**
     * With no Bundle, url, userUid and userToken stay null and showTitleBar keeps its default of
     * true.
     */
    private void initArguments() {
        Bundle b = getArguments();
        if (b != null) {
            url = b.getString(KEY_URL);
            userUid = b.getString(KEY_USER_UID);
            userToken = b.getString(KEY_USER_TOKEN);
            showTitleBar = b.getBoolean(KEY_IS_SHOW_TITLE_BAR);

            if (!showTitleBar) {
                titleBar.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            }
        }

        if (webView != null) {
            // The map from buildHeaders is sent as extra HTTP headers on this first load only;
            // later loads through handleUrl carry none.
            webView.loadUrl(url, buildHeaders(userToken, userUid));
        }
    }


    /**
     * Installs the page client (routing, errors, SSL, renderer loss) and the chrome client (title,
     * progress, fullscreen, file choosers). It is protected, so a subclass can replace it.
     */
    protected void initWebViewClient() {
        if (null == webView) {
            return;
        }
        webView.setWebViewClient(new DnsWebViewClient() {
            @Override
            public void onDnsFailed() {
                // DNS failure handling is handed to DnsManager, which gets only a soft reference
                // to the activity.
                DnsManager.getInstance().onWebViewDnsFailed(new SoftReference<>(getActivity()));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // handleUrl always returns true, so the WebView never navigates on its own and
                // every link passes through handleUrl.
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // currentUrl is a base-class field kept in step with the last finished page.
                YxWebViewFragment.this.currentUrl = url;
                String title = view.getTitle();
                // The document title is used here only when titleFromPage is set; an empty title
                // leaves the bar unchanged.
                if (!TextUtils.isEmpty(title) && titleFromPage) {
                    titleBar.setTiteTextView(title);
                }
                // 分享
                if (shareEnabled) {
                    setupShareButton();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback only defers to the parent; the error view is shown by
                // the request-based overload below.
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures swap in the error view; a failed image or script inside
                // the page leaves the page visible.
                if (request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Any main-frame status other than 200, for example 404 or 500, shows the error
                // view; HTTP errors on subresources are ignored.
                if (request.isForMainFrame() && null != errorResponse && errorResponse.getStatusCode() != HttpURLConnection.HTTP_OK) {
                    showError();
                }
            }

            // 证书出错时告知用户，不继续访问
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every outcome cancels the request. Both dialog buttons call cancel, and if
                // building or showing the dialog throws, the catch block cancels too, so the page
                // never loads over a failed certificate check.
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    String message = "SSL Certificate error.";
                    // The message is picked from the primary error. For example, SSL_EXPIRED
                    // yields "The certificate has expired. The page is not loaded."
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                        case SslError.SSL_DATE_INVALID:
                            message = "The date of the certificate is invalid";
                            break;
                        default:
                            message = "A generic error occurred";
                            break;
                    }
                    message += " The page is not loaded.";
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // 不信任出错的证书
                    handler.cancel();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Only the fragment's own WebView is torn down. Returning true tells the system
                // the app handled the lost renderer, so the app process is not killed. webView is
                // null afterwards, which is why most methods here check it first.
                if (view == webView) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    // The view is detached before destroy, so the layout no longer holds the dead
                    // view.
                    view.destroy();
                    webView = null;
                    showError();
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Applies only when titleFromPage is false; onPageFinished covers the other case.
                if (!titleFromPage) {
                    titleBar.setTiteTextView(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any other value shows it and sets its progress; for
                // example, 40 shows the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The view is shown and its callback kept only when the base-class
                // fullscreenContainer exists; otherwise nothing is added.
                super.onShowCustomView(view, callback);
                if (null != fullscreenContainer) {
                    fullscreenContainer.addView(view);
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    customViewCallback = callback;
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                // Tells the WebView the custom view is gone before emptying the container. The
                // callback is cleared so it is not called twice.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }

                if (null != fullscreenContainer) {
                    fullscreenContainer.setVisibility(View.GONE);
                    fullscreenContainer.removeAllViews();
                }
            }

            // These are not overrides; older WebView versions call them by name. The two- and
            // three-argument forms ignore acceptType and capture and end here, so this path always
            // asks for images.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_CODE_PICK_IMAGE);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Unlike the legacy path, any MIME type is accepted. Returning true commits to
                // answering the callback, which onActivityResult does.
                uploadMessageArray = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_CODE_PICK_IMAGE);
                return true;
            }
        });
    }

    /**
     * Routes every navigation. URLs starting with http, which includes https, are loaded in place;
     * URLs starting with alipay open an external app in a new task; all others go to
     * JumpUtils.jumpByScheme. If webView is null, even http URLs take the scheme path. Exceptions,
     * such as no app matching an Intent, are logged, and true is returned in every case.
     */
    private boolean handleUrl(String url) {
        try {
            if (webView != null && url.startsWith("http")) {
                webView.loadUrl(url);
            } else {
                if (url.startsWith(SCHEME_ALIPAY)) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    return true;
                } else {
                    JumpUtils.jumpByScheme(getActivity(), url);
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "parseUrl exception,e: " + e);
        }

        return true;
    }

    /**
     * Swaps the page for the error view and hides the progress bar; webView may already be null
     * after renderer loss.
     */
    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        if (null != webView) {
            webView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a WebView background
     * thread, so work that touches views is posted to the WebView. Unmarked methods such as
     * onDownReady are not visible to the page.
     */
    public class JsBridge extends JsInterfaceBridge {

        DownloadManagerHelper downloadManager = DownloadManagerHelper.getInstance();

        public JsBridge() {
            // Holds the WebView weakly, taking the field's value at construction time, which is
            // inside initViews after webView has been checked.
            super(new WeakReference<>(webView));
        }

        @JavascriptInterface
        public void downStart(String packageId, String downUrl, String packageLength) {
            // Only readiness and failure are forwarded to the page; start and progress events are
            // dropped.
            downloadManager.startDownload(packageId, downUrl, packageLength, new DownloadStateListener() {
                @Override
                public void onFailure(String packageId) {
                    onDownError(packageId);
                }

                @Override
                public void onReady(String packageId) {
                    onDownReady(packageId);
                }

                @Override
                public void onStart(String packageId) {

                }

                @Override
                public void onProgress(long progress) {

                }
            });
        }

        /**
         * 告知H5 下载就绪
         */
        public void onDownReady(String packageUrl) {
            if (webView == null) {
                return;
            }
            // Calls the page's downReady with the id quoted as a string; for example, id abc runs
            // downReady('abc').
            webView.loadUrl("javascript:downReady('" + packageUrl + "')");
        }

        /**
         * 告知H5  下载失败
         */
        public void onDownError(String packageUrl) {
            if (webView == null) {
                return;
            }
            webView.loadUrl("javascript:downError('" + packageUrl + "')");
        }

        @JavascriptInterface
        public void onReceiveShareContent(final String json) {
            if (webView == null) {
                return;
            }
            // Posting moves the parsing and the share sheet onto the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    parseShareInfo(json);
                }
            });
        }

        /**
         * 唤起登录，已登录则刷新页面
         */
        @JavascriptInterface
        public void showLoginDialog() {
            if (webView == null) {
                return;
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Logged-in users get a refreshed page; others are sent through the app jump
                    // service's jumpToPermission.
                    if (ServiceLocator.getInstance().getAccountService().isLogin()) {
                        Logger2.log(TAG, "user is login refresh page");
                        refreshPage();
                    } else {
                        JumpServiceHub.getInstance().getAppJumpService().jumpToPermission(getActivity(), true);
                    }
                }
            });
        }

        /**
         * 获取暗黑模式的信息
         */
        @JavascriptInterface
        public void actionTypeGetDarkInfo() {
            webView.post(new Runnable() {
                @Override
                @SuppressLint("DefaultLocale")
                public void run() {
                    // Sends 1 for dark mode and 0 otherwise, as a quoted string, for example
                    // getDrakInfoResult("1").
                    webView.loadUrl(String.format("javascript:getDrakInfoResult(\"%s\")",
                            DarkModeManager.Companion.getInstance().isDarkAppColorMode() ? 1 : 0));
                }
            });
        }

        /**
         * H5 支付接口
         *
         * @param order  订单信息
         */
        @JavascriptInterface
        public void androidAppPay(int source, String order) {
            // An empty order, or one that does not parse into a DataOrder, is logged and stops
            // here before payType is recorded.
            if (TextUtils.isEmpty(order)) {
                Logger2.log(TAG, "h5 pay order is empty");
                return;
            }
            DataOrder dataOrder = (DataOrder) JsonUtils.fromJson(order, DataOrder.class);

            if (dataOrder == null) {
                Logger2.log(TAG, "h5 pay order analysis fail");
                return;
            }
            payType = source;
            // Loads the order's URL in this WebView on the UI thread. webView is checked again
            // because it can be nulled before the posted task runs.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl(dataOrder.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void noplay(final String msg) {
            ToastUtils.show(msg);
        }
    }

    /**
     * Receives downloads that the WebView hands off instead of rendering.
     */
    protected class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                // APK URLs go to ApkDownLoadManager under downloadKey; anything else is handed to
                // the system with ACTION_VIEW. Exceptions, such as no matching app, are caught and
                // logged.
                if (ApkDownLoadManager.isApkUrl(url)) {
                    ApkDownLoadManager.getInstance().download(downloadKey, url, null);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(TAG, "web view download exception,e:" + e.getMessage());
            }
        }
    }

    /**
     * 处理分享
     */
    private void setupShareButton() {
        // Shows a share icon on the right of the title bar.
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightCompoundDrawables(0, 0, R.drawable.icon_skin_share_black_rect, 0);
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Each click resets the title, description and image to defaults, then asks the
                // page to run h5share(); the page's data returns through onReceiveShareContent.
                // shareWebPage is not reset here, so an earlier page link stays until new JSON
                // replaces it.
                shareTitle = getString(R.string.webview_share_title_default);
                shareDesc = shareTitle;
                shareImageUrl = "http://img.example/p201607273041431801576847739.png";

                if (webView != null) {
                    webView.loadUrl("javascript:h5share()");
                }
            }
        });
    }

    private void parseShareInfo(String json) {
        // Empty JSON does nothing. Otherwise only non-empty JSON fields replace the current
        // values, and if parsing yields null the share still goes out with the current values.
        if (!TextUtils.isEmpty(json)) {
            try {
                DataH5ShareInfo shareInfo = (DataH5ShareInfo) JsonUtils.fromJson(json,
                        DataH5ShareInfo.class);
                if (null != shareInfo) {
                    if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                        shareTitle = shareInfo.getTitle();
                    }
                    if (!TextUtils.isEmpty(shareInfo.getDes())) {
                        shareDesc = shareInfo.getDes();
                    }
                    if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                        shareImageUrl = shareInfo.getImgUrl();
                    }

                    if (!TextUtils.isEmpty(shareInfo.getWebPage())) {
                        shareWebPage = shareInfo.getWebPage();
                    }
                }

                // The link falls back to the fragment's url when the page gave no webPage.
                SocialShareInfo shareData =
                        SocialShareInfo.SocialShareInfoBuilder
                                .obtain(0, "8", "Android_YxWebviewActivity", 1L)
                                .setTitle(shareTitle)
                                .setDescription(shareDesc)
                                .setIconUrl(shareImageUrl)
                                .setShareLink(TextUtils.isEmpty(shareWebPage) ?
                                        url : shareWebPage)
                                .build();

                ServiceLocator.getInstance().getShareService().shareWithParams(getActivity(), shareData, null);
                Logger2.log(TAG, "\ntitle = " + shareTitle +
                        "\ndes = " + shareDesc +
                        "\nthumbnail = " + shareImageUrl +
                        "\nshareUrl = " + shareWebPage);
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught; in that case no share is started.
                Logger2.log(TAG, "JsonSyntaxException: " + e + ", json:" + json);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both file choosers use REQUEST_CODE_PICK_IMAGE, so results with any other code are left
        // to the parent.
        if (requestCode != REQUEST_CODE_PICK_IMAGE) {
            return;
        }
        if (uploadMessageArray != null) {
            // parseResult turns a cancelled pick into null. Each callback is answered once and
            // then cleared, so a later result cannot reach a stale callback.
            uploadMessageArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessageArray = null;
        }
        if (uploadMessage != null) {
            // A single Uri is passed only on RESULT_OK with data; otherwise null is delivered.
            uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            uploadMessage = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and removes both JavaScript interfaces; any exception is
        // logged and super.onDestroy still runs.
        try {
            EventBus.unregister(this);
            if (null != this.webView) {
                this.webView.removeJavascriptInterface("JsInterface");
                this.webView.removeJavascriptInterface(ServiceLocator.getInstance().getGiftModuleService().getJsInterfaceName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(TAG, "EventBus unregister exception " + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        if (null == webView) {
            return false;
        }
        // Images open the save menu and consume the press. Editable text returns false so the
        // default handling runs. Other known types are consumed with no action, while a null
        // result or UNKNOWN_TYPE passes the press on.
        WebView.HitTestResult result = webView.getHitTestResult();

        if (null == result) {
            // 如果一个HitTestResult对象为null
            // 或HitTestResult.getType()返回UNKNOWN_TYPE就退出
            return false;
        }

        int type = result.getType();

        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            // 没有找到
            return false;
        }

        switch (type) {
            case WebView.HitTestResult.IMAGE_TYPE:
                showImageMenu(result);
                return true;
            case WebView.HitTestResult.EDIT_TEXT_TYPE:
                return false;
        }

        return true;
    }

    void saveImage(WebView.HitTestResult result) {

        String target = result.getExtra();

        if (!TextUtils.isEmpty(target)) {
            // 裁切图片地址前面特征
            String cutString = "?";
            final String imgOriginUrl;
            final String imgPathNoCutString;
            final String savePath;
            // 如果存在裁切文件
            int endIndex = target.indexOf(cutString);
            if (endIndex > 0) {
                imgPathNoCutString = target.substring(0, endIndex);
                imgOriginUrl = imgPathNoCutString.substring(imgPathNoCutString.lastIndexOf("/") + 1);
            } else { // 不存在裁切文件
                imgPathNoCutString = target;
                imgOriginUrl = imgPathNoCutString.substring(target.lastIndexOf("/") + 1);
            }
            savePath = StorageUtils.getImageSaveDir() + File.separator + imgOriginUrl;

            // Base64 data URLs skip the network. The file type is the text between the first '/'
            // and the first ';', so data:image/png;base64,... is saved as a timestamp-named .png
            // file from the part after the comma.
            if (Base64ImageUtils.isBase64Image(target)) {
                // base64 图片直接解码保存
                String saveFileType = target.substring(target.indexOf("/") + 1, target.indexOf(";"));
                String saveImagePath = StorageUtils.getImageSaveDir() + File.separator + System.currentTimeMillis() + "." + saveFileType;

                CommonDownloader.getInstance().saveBase64Image(target.substring(target.indexOf(",") + 1), saveImagePath, true, true, saveImageCallback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // From Android 10 (Q) onwards, the URL without its query is saved through
                // MediaUtils.saveToGallery instead of being written to savePath.
                MediaUtils.saveToGallery(imgPathNoCutString, saveImageCallback);

            } else { // 普通图片下载到本地
                // Before Android 10, the image is downloaded to savePath in the image save
                // directory, and on success a media-scan broadcast adds the file to the gallery.
                ImageLoader2.getInstance().downloadImage(getActivity(), imgPathNoCutString, savePath, new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        showToast(R.string.webview_save_content_fail);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        //添加到gallery
                        showToast(R.string.webview_save_to_loacal_success);
                        // getActivity can be null if the fragment detached during the download, in
                        // which case the broadcast is skipped.
                        if (null != getActivity()) {
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(savePath))));
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Builds a one-item menu. ImageMenuListener receives this fragment, the hit result and the
     * dialog, and SaveImagePermissionListener later reads the fragment and hit result from it.
     */
    private void showImageMenu(final WebView.HitTestResult result) {
        LiveDialog menuDialog = new LiveDialog(getActivity());
        menuDialog.addSimpleItems(new String[]{getString(R.string.webview_save_img_item)}, new ImageMenuListener(this,
                result, menuDialog));
        menuDialog.setCancelButton(ResourceUtils2.getString(R.string.common_cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != menuDialog) {
                    menuDialog.dismiss();
                }
            }
        });
        setupDialogWindow(menuDialog);
        menuDialog.showDialog(true);
    }

    /**
     * Applies the menu animation and sets the window attribute offsets to x 0 and y equal to the
     * display height in pixels.
     */
    private void setupDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams attributeWindow = window.getAttributes();
        attributeWindow.x = 0;
        attributeWindow.y = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Delivered on the main thread. Type 100 is handled as failure, 200 as success with a message
     * chosen by ShareMessageUtils, and 101 as cancel; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(final ShareResultEvent event) {
        int type = event.getType();
        String shareMediaName = event.getShareMedia();
        StringBuffer strBuffer = new StringBuffer();

        switch (type) {
            case 100:
                strBuffer.append(event.getFailureMessage());
                ToastUtils.show(getString(R.string.share_fail));
                Logger2.log(TAG, "onShaƒreResult#ShareBusEvent.TYPE_FAILURE " + shareMediaName + " "
                        + strBuffer.toString());
                break;
            case 200:
                strBuffer.append(event.getSuccessMessage());
                Logger2.log(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + shareMediaName + " "
                        + strBuffer.toString());
                ToastUtils.show(getString(ShareMessageUtils.getText(event)));
                break;
            case 101:
                strBuffer.append("");
                Logger2.log(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL " + shareMediaName + " "
                        + strBuffer.toString());
                ToastUtils.show(getString(R.string.share_cancel));
                break;
            default:
                break;
        }

    }
}
