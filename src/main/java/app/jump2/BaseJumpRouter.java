package app.jump2;

import android.content.Context;
import android.net.Uri;

import share.UriHandler;

import oj.e_2;

/**
 * 跳转路由基类
 */
public class BaseJumpRouter implements UriHandler {

    @Override
    public boolean isSchemeSupported(@e_2 String scheme) {
        // Every router here inherits this unchanged, so each reports every scheme, null included,
        // as unsupported.
        return false;
    }

    @Override
    public boolean handleUri(@e_2 Uri uri, @e_2 String jumpType, @e_2 Context context, @e_2 String jumpIcon) {
        return false;
    }

    @Override
    public void release() {
    }
}
