package com.solrino.basemodule.storage;

import android.app.Activity;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Opens the picture picker that a request describes; the activity gets the picked pictures in
 * onActivityResult under requestCode ("select_result").
 */
public final class ImageSelectHelper {

    private ImageSelectHelper() {
    }

    public static void startSelect(MultiImageSelector request, Activity activity, int requestCode) {
        if (request == null || activity == null) {
            return;
        }
        request.start(activity, requestCode);
    }
}
