package com.solrino.collect.login;

import org.robolectric.annotation.Implements;

/**
 * The Weibo SDK loads its native library "sharewind" when WeiboSsoSdk is first used; the JVM has
 * none, so the static initializer is skipped here (its native methods answer defaults).
 */
@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk")
public class ShadowWeiboSsoSdk {

    protected static void __staticInitializer__() {
    }
}
