package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the Aliyun phone-number auth SDK's click callback of the auth page (com.mobile.auth.gatewayauth):
 * a control code, the page's context and the event's JSON.
 */
public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonObj);
}
