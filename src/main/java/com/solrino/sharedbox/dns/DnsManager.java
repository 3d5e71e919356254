package com.solrino.sharedbox.dns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.response.ResponseCommonConfiguration;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import resources.R;

/**
 * The app's DNS state: the account the resolver runs with and whether the configuration turns it
 * on.
 */
public class DnsManager {

    private static final DnsManager INSTANCE = new DnsManager();

    /** The chat server's host name. */
    private static final String IM_HOST = "im.chat-service.example";

    private volatile String acd;
    private volatile boolean dnsEnabled;
    private WeakReference<Dialog> hintDialog;

    public static DnsManager getInstance() {
        return INSTANCE;
    }

    public String getAcd() {
        return acd;
    }

    public void setAcd(String acd) {
        this.acd = acd;
    }

    public void updateConfig(DataConfiguration data) {
        if (data != null) {
            dnsEnabled = Boolean.TRUE.equals(data.isEnableDNS());
        }
    }

    public void updateCommonConfig(ResponseCommonConfiguration response) {
        DataCommonConfiguration data = response == null ? null : response.getData();
        if (data != null) {
            dnsEnabled = Boolean.TRUE.equals(data.isEnableDNS());
        }
    }

    public boolean isDnsEnabled() {
        return dnsEnabled;
    }

    public String getImHost() {
        return IM_HOST;
    }

    /**
     * Reports a host that did not resolve, with the scene it failed in.
     */
    public void recordDnsFailure(DnsScene scene, String domain) {
        Map<String, String> params = new HashMap<>(4);
        params.put(DnsKeys.KEY_BUSINESS_TYPE, scene.name());
        params.put(DnsKeys.KEY_UNKNOWN_HOST_ADDRESS, domain);
        Analytics.getInstance().createEvent(null, "default", DnsKeys.KEY_DNS).setParams(params).report();
    }

    /**
     * The app resolves with the system lookup (CustomDns), so a web page's request is never
     * replaced: null lets the web view load it itself.
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }

    /**
     * The address to fetch url from. Hosts resolve through the system lookup, so it is url itself.
     */
    public String resolveUrl(String url) {
        return url;
    }

    /**
     * Tells the user on that page, once at a time, that the network failed.
     */
    public void onWebViewDnsFailed(SoftReference<? extends Activity> activityRef) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing() || isHintDialogShowing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.net_error)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        hintDialog = new WeakReference<>(dialog);
    }

    public boolean isHintDialogShowing() {
        Dialog dialog = hintDialog == null ? null : hintDialog.get();
        return dialog != null && dialog.isShowing();
    }
}
