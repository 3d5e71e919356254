/*
 * Reports WebView host-lookup failures to DnsManager and, when DNS handling and the web-view
 * switch are both on, lets DnsManager answer requests itself; subclasses react to each recorded
 * failure in onDnsFailed.
 */
package com.solrino.collect.webview;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;

import com.solrino.sharedbox.dns.DnsConfig;
import com.solrino.sharedbox.dns.DnsManager;
import com.solrino.sharedbox.dns.DnsScene;

import java.net.URL;

public abstract class DnsWebViewClient extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only host-lookup errors are recorded; other load errors get no handling here.
        if (errorCode == ERROR_HOST_LOOKUP) {

            // Stays null when failingUrl cannot be parsed, and the failure is still recorded with
            // a null domain.
            String domain = null;
            try {
                domain = new URL(failingUrl).getHost();
            } catch (Exception ignore) {
            }

            DnsManager.getInstance().recordDnsFailure(DnsScene.WEBVIEW, domain);

            onDnsFailed();
        }
    }

    public abstract void onDnsFailed();

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        // If either flag is off, or the manager returns null, the request falls back to default
        // WebViewClient loading.
        if (DnsManager.getInstance().isDnsEnabled() && DnsConfig.getInstance().getBoolean("key_dns_web_view_switch")) {
            WebResourceResponse response = DnsManager.getInstance().interceptRequest(request);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
