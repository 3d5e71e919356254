package com.solrino.collect.login;

import com.weibo.ssosdk.VisitorLoginListener;
import com.weibo.ssosdk.WeiboSsoSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Weibo SDK loads its native library "sharewind" when WeiboSsoSdk is first used; the JVM has
 * none, so the static initializer is skipped here (its native methods answer defaults). Its visitor
 * sign-in (native code and Weibo's servers, which the SDK waits for before any authorisation) is
 * answered at once with a visitor id.
 */
@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk")
public class ShadowWeiboSsoSdk {

    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void visitorLogin(VisitorLoginListener listener) {
        WeiboSsoSdk.VisitorLoginInfo info = new WeiboSsoSdk.VisitorLoginInfo();
        ReflectionHelpers.setField(info, "mAid", "visitor-aid");
        listener.handler(info);
    }
}
