/* Stand-in for the Alipay ZIM face verification SDK (com.alipay.face), which no registry serves: only the members the app calls. */
package com.alipay.face.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * One verification session. There is no camera or liveness check here: a verification with a
 * certify id passes (code 1000) at once; an empty id fails with Z1001.
 */
public class ZIMFacade {

    public static final int CODE_SUCCESS = 1000;

    private static boolean installed;

    private ZIMUICustomListener customUIListener;

    public static void install(Context context) {
        installed = context != null;
    }

    /** The device information that the server needs to issue a certify id; empty before install. */
    public static String getMetaInfos(Context context) {
        if (!installed) {
            return "";
        }
        return "{\"deviceType\":\"android\",\"apdidToken\":\"stand-in\",\"appName\":\""
                + context.getPackageName() + "\",\"bioMetaInfo\":\"stand-in\"}";
    }

    public void setCustomUIListener(ZIMUICustomListener listener) {
        this.customUIListener = listener;
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, ZIMCallback callback) {
        ZIMResponse response = TextUtils.isEmpty(certifyId)
                ? new ZIMResponse(1001, "system error", "Z1001")
                : new ZIMResponse(CODE_SUCCESS, "success", "Z5120");
        callback.response(response);
    }
}
