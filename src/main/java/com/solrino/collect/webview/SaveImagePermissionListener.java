/*
 * Bridges the runtime permission result to image saving: once granted, it saves the long-pressed
 * image through the fragment held by the ImageMenuListener.
 */
package com.solrino.collect.webview;

import com.solrino.base.utils.store.PermissionCallback;

class SaveImagePermissionListener extends PermissionCallback {
    final ImageMenuListener imageMenuListener;

    SaveImagePermissionListener(ImageMenuListener imageMenuListener) {
        super();
        this.imageMenuListener = imageMenuListener;
    }

    @Override
    public void granted() {
        imageMenuListener.fragment.saveImage(imageMenuListener.hitTestResult);
    }
}
