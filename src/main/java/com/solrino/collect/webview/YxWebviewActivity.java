/*
 * Opens a web page in an activity of its own. start packs the url, an optional token and uid, and
 * a share flag into the intent. onInitView then builds a WebView in code and loads the url,
 * sending auth headers when a token came with it.
 */
package com.solrino.collect.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrino.common.webview.BaseWebViewActivity;

/**
 * The app's web page: loads the url it is started with, with the user's token when there is one.
 */
public class YxWebviewActivity extends BaseWebViewActivity {

    public static final String URL_EXTRA = "URL";
    public static final String USER_TOKEN_EXTRA = "user_token";
    public static final String USER_UID_EXTRA = "user_uid";
    public static final String CAN_SHARE_EXTRA = "can_share";

    public static void start(Context context, String url, String token, String uid, boolean canShare) {
        Intent intent = new Intent(context, YxWebviewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        // An empty token or uid is left out, so getStringExtra later returns null for it.
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra(USER_TOKEN_EXTRA, token);
        }
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra(USER_UID_EXTRA, uid);
        }
        intent.putExtra(CAN_SHARE_EXTRA, canShare);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // There is no layout resource; onInitView makes the WebView and sets it as the content
        // view.
        return 0;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Bundle persistentState) {
        String url = getIntent().getStringExtra(URL_EXTRA);
        // Without a url there is nothing to show, so the page closes at once.
        if (url == null) {
            finish();
            return;
        }
        webView = new WebView(this);
        setContentView(webView);
        setupWebView();
        webView.setWebViewClient(new WebViewClient());
        String token = getAuthToken();
        // Headers are sent only when there is a token; the uid in them may be null.
        if (!TextUtils.isEmpty(token)) {
            webView.loadUrl(url, buildHeaders(token, getIntent().getStringExtra(USER_UID_EXTRA)));
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * The token and uid that the page was started with.
     */
    @Override
    protected String getAuthToken() {
        return getIntent().getStringExtra(USER_TOKEN_EXTRA);
    }

    @Override
    protected long getUserUid() {
        String uid = getIntent().getStringExtra(USER_UID_EXTRA);
        // A missing or empty uid gives 0; any other text that is not a number makes parseLong
        // throw NumberFormatException.
        return TextUtils.isEmpty(uid) ? 0 : Long.parseLong(uid);
    }
}
