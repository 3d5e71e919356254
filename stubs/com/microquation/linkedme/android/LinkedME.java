package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

/**
 * Stand-in for the LinkedME deep-link SDK (not served by any registry): holds its settings and, as
 * the SDK does once it is set up, catches the link (host "linkedme") that opened an activity and
 * hands it to the handle activity, in the extra "lmLinkProperties", once jumps are allowed
 * (setImmediate(true)). LinkedME's server, which answers a link's click id with the parameters the
 * link was made with, can't be had: the stand-in takes them from the link's own query.
 */
public class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    private boolean immediate;
    private boolean debug;
    private boolean privacyStatus;
    private String appKey;
    private String handleActivity;
    private boolean clipboardSwitch = true;
    private boolean wifiBssidEnabled = true;
    private boolean appListEnabled = true;
    private boolean sdCardEnabled = true;
    private Application application;
    /** The parameters of a caught link that no handle activity has had yet. */
    private HashMap<String, String> pendingParams;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Initialises the SDK with the app's key; the stand-in only keeps the key. */
    public static LinkedME getInstance(Context context, String key) {
        INSTANCE.appKey = key;
        INSTANCE.watch(context);
        return INSTANCE;
    }

    /** Watches the activities that the application creates, for one that a link opened. */
    private void watch(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || app == application) {
            return;
        }
        application = (Application) app;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                catchLink(activity.getIntent());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void catchLink(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null || !"linkedme".equals(uri.getHost()) || uri.isOpaque()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        pendingParams = params;
        openPendingLink();
    }

    /** Starts the handle activity with a caught link, once jumps are allowed. */
    private void openPendingLink() {
        if (!immediate || pendingParams == null || handleActivity == null || application == null) {
            return;
        }
        LinkProperties properties = new LinkProperties();
        properties.getControlParams().putAll(pendingParams);
        pendingParams = null;
        application.startActivity(new Intent().setClassName(application, handleActivity)
                .putExtra("lmLinkProperties", properties).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether a pending deep link is handled as soon as an activity resumes. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
        openPendingLink();
    }

    /** Switches the SDK's log output on; the SDK has no call to switch it off again. */
    public LinkedME setDebug() {
        debug = true;
        return this;
    }

    /** Whether the user has agreed to the privacy policy; the SDK collects nothing before. */
    public boolean getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(boolean privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    /** The activity, by class name, that receives the links the SDK opens. */
    public void setHandleActivity(String className) {
        this.handleActivity = className;
    }

    public void disableWifiBssid() {
        wifiBssidEnabled = false;
    }

    public void disableAppList() {
        appListEnabled = false;
    }

    public void setClipboardSwitch(boolean enabled) {
        clipboardSwitch = enabled;
    }

    public void disableSdCard() {
        sdCardEnabled = false;
    }
}
