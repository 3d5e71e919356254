/*
 * Supplies the default UriHandler behaviour for the routers in this package: every scheme and URI
 * is declined by returning false, and release has no state to free.
 */
package app.jump2;

import android.content.Context;
import android.net.Uri;

import share.UriHandler;

import org.jetbrains.annotations.Nullable;
/**
 * 跳转路由基类
 */
public class BaseJumpRouter implements UriHandler {

    @Override
    public boolean isSchemeSupported(@Nullable String scheme) {
        // None of the routers shown override this, so each of them reports that it supports no
        // scheme.
        return false;
    }

    @Override
    public boolean handleUri(@Nullable Uri uri, @Nullable String jumpType, @Nullable Context context, @Nullable String jumpIcon) {
        return false;
    }

    @Override
    public void release() {
    }
}
