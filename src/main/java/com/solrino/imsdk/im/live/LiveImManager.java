package com.solrino.imsdk.im.live;

import android.content.Context;

/**
 * Base of the live-room IM client that ImSdkManager hands out; it keeps the application context
 * it was built with.
 */
public class LiveImManager {
    protected Context context;

    protected LiveImManager(Context context) {
        this.context = context;
    }
}
