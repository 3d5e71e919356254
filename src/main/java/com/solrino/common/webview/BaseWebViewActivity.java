/*
 * Base screen for one WebView. onCreate sets the subclass's layout when its id is not 0, then
 * calls onInitView, then initData. onDestroy destroys whatever WebView the subclass stored in
 * webView. configureWebSettings, which setupWebView calls, applies the defaults from
 * WebViewSettings. reloadPage re-requests the current page with headers built from the subclass's
 * token and uid.
 */
package com.solrino.common.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solrino.base.baseclass.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import novel.config.WebViewSettings;

/**
 * A page that shows one web url: the subclass gives the layout and builds its views in onInitView,
 * this class sets the WebView up and sends the signed-in user's token with the page requests.
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * Null until a subclass assigns it, usually in onInitView. Every method here checks for null
     * first.
     */
    protected WebView webView;

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState, Bundle persistentState);

    protected abstract String getAuthToken();

    protected abstract long getUserUid();

    protected void configureWebSettings() {
        if (webView != null) {
            WebViewSettings.applyDefaultSettings(webView.getSettings());
        }
    }

    protected void setupWebView() {
        configureWebSettings();
    }

    protected void setupWebClients() {
    }

    protected void initData() {
    }

    public void onSkinChanged() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so the subclass must set its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // persistentState is always null here.
        onInitView(savedInstanceState, null);
        initData();
    }

    protected Map<String, String> buildHeaders(String token, String uid) {
        Map<String, String> headers = new HashMap<>(2);
        // An empty token or uid leaves its header out, so the map can be empty.
        if (!TextUtils.isEmpty(token)) {
            headers.put("x-auth-token", token);
        }
        if (!TextUtils.isEmpty(uid)) {
            headers.put("uid", uid);
        }
        return headers;
    }

    protected void reloadPage() {
        if (webView != null) {
            String token = getAuthToken();
            // Without a token, a plain reload is done with no extra headers.
            if (TextUtils.isEmpty(token)) {
                webView.reload();
            } else {
                // getUserUid() always yields a non-empty string, "0" included, so with a token
                // both headers are sent, to the url currently loaded.
                webView.loadUrl(webView.getUrl(), buildHeaders(token, String.valueOf(getUserUid())));
            }
        }
    }

    protected boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy and then nulled, so later calls such as reloadPage
            // do nothing.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
