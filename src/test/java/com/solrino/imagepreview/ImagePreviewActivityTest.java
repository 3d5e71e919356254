/*
 * Opens the image preview for two pictures served by BackendServer and checks the pager's index
 * dots and download controls. The server is started once before the class's tests and stopped
 * after them, so the picture URLs built from baseUrl resolve while the preview loads. The test
 * fires launchPreview from a plain host and catches the intent from the host's shadow. It then
 * builds ImagePreviewActivity from that intent and inspects its views.
 */
package com.solrino.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrino.router.jump.extra.ImagePreviewData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.config.AppResources.IdRes;
import app.shared.AppContextHolder;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePreviewActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** Network pictures open the pager with one index dot a picture and, when asked, the download button. */
    @Test
    public void networkPicturesShowIndexAndDownload() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the shared AppContextHolder the host's application context before launchPreview
        // and the preview's setup run.
        AppContextHolder.getInstance().init(host.getApplicationContext());
        ArrayList<ImagePreviewData> images = new ArrayList<>();
        images.add(new ImagePreviewData(BackendServer.baseUrl() + "img/preview_a.png", 90, 120));
        // Both entries share the same pair of numbers, so only their URLs differ.
        images.add(new ImagePreviewData(BackendServer.baseUrl() + "img/preview_b.png", 90, 120));

        ImagePreviewActivity.launchPreview(host, images, "network", true, 1, "author");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the preview reads the same extras launchPreview
        // packed.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
        LinearLayout dots = preview.findViewById(IdRes.ll_index_container_img_preview);
        // One dot per picture: two pictures give two children in the index container.
        assertEquals(2, dots.getChildCount());
        // Both the bottom container and the download icon inside it are checked, since the
        // container could show while the icon stays hidden.
        assertEquals(View.VISIBLE, preview.findViewById(IdRes.fl_bottom_index_download_img_preview).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(IdRes.iv_download_img_preview).getVisibility());
    }
}
