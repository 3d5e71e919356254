/*
 * Process-wide entry to the circuit breaker: a lazily created singleton holding one HttpFuseImpl
 * that answers, under a lock, whether a url should be blocked, with a fixed set of urls bypassing
 * it.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.text.TextUtils;

import com.solrino.imsdk.core.util.ImConstants;

import java.util.HashSet;

public class HttpFuseManager {
    private static final String TAG = "HttpFuse_AB_Test";
    public static final String FUSED_MESSAGE = "Http fused";
    // URLs that are never fused
    protected static final HashSet<String> EXEMPT_URLS = new HashSet<>();
    static {
        // Exempt urls are matched against the whole url string, so they only cover requests to
        // this exact base address with no query string appended.
        String grayFeatureUrl = ImConstants.DEFAULT_SERVER_URL +"/2/client/get_grayfeature";
        String activePushUrl = ImConstants.DEFAULT_SERVER_URL +"/2/push/active";
        EXEMPT_URLS.add(grayFeatureUrl);
        EXEMPT_URLS.add(activePushUrl);
    }
    private HttpFuseDecider fuse = new HttpFuseImpl();


    /**
     * INSTANCE is built on the first getInstance call, and class initialization guarantees this
     * happens once.
     */
    private static class InstanceHolder {
        private static HttpFuseManager INSTANCE = new HttpFuseManager();
    }

    public static HttpFuseManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean isExempt(String url) {
       if (TextUtils.isEmpty(url)){
           return false;
       }
        return EXEMPT_URLS.contains(url);
    }


    /**
     * synchronized serializes all callers, since HttpFuseImpl's queue and maps have no locking of
     * their own. A null or empty url returns true and so counts as blocked.
     */
    public synchronized boolean isBlocked(String url) {
        if (isExempt(url)) {
            return false;
        }
        if (fuse != null && !TextUtils.isEmpty(url)) {
            return fuse.shouldFuse(url);
        }
        return true;
    }


    private HttpFuseManager() {
    }
}
