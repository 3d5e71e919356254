package com.solrino.collect.webview;

import android.view.View;
import android.webkit.WebView;

import com.solrino.base.utils.store.StoragePaths;
import com.solrino.common.view.LiveDialog;

import java.lang.ref.SoftReference;

/**
 * The "save image" item of the web page's long-press menu: closes the menu and, once the storage
 * permission is held, saves the pressed image.
 */
class ImageMenuListener implements View.OnClickListener {
    final YxWebViewFragment fragment;
    final WebView.HitTestResult hitTestResult;
    private final LiveDialog dialog;

    ImageMenuListener(YxWebViewFragment fragment, WebView.HitTestResult hitTestResult, LiveDialog dialog) {
        this.fragment = fragment;
        this.hitTestResult = hitTestResult;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StoragePaths.getInstance().requestPermission(new SoftReference<>(fragment.getActivity()), true,
                new SaveImagePermissionListener(this));
    }
}
