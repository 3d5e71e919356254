/* Stand-in for the Alipay ZIM face verification SDK (com.alipay.face), which no registry serves: only the members the app calls. */
package com.alipay.face.api;

import android.content.Context;

public final class ZIMFacadeBuilder {

    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
