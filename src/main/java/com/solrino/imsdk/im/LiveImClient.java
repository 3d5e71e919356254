/*
 * Thin LiveImManager subclass that ImSdkManager creates through its protected constructor.
 */
package com.solrino.imsdk.im;

import android.content.Context;

import com.solrino.imsdk.im.live.LiveImManager;

public class LiveImClient extends LiveImManager {

    protected LiveImClient(Context context) {
        super(context);
    }

}
