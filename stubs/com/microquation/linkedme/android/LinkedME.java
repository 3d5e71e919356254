package com.microquation.linkedme.android;

import android.content.Context;

/**
 * Stand-in for the LinkedME deep-link SDK (not served by any registry): holds its settings and
 * opens no link.
 */
public class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    private boolean immediate;
    private boolean privacyStatus;
    private String appKey;
    private String handleActivity;
    private boolean clipboardSwitch = true;
    private boolean wifiBssidEnabled = true;
    private boolean appListEnabled = true;
    private boolean sdCardEnabled = true;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Initialises the SDK with the app's key; the stand-in only keeps the key. */
    public static LinkedME getInstance(Context context, String key) {
        INSTANCE.appKey = key;
        return INSTANCE;
    }

    /** Whether a pending deep link is handled as soon as an activity resumes. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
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
