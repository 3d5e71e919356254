/*
 * Loads images through the ImageLoader2 singleton from the server at BackendServer.baseUrl() and
 * checks what ends up in the ImageView. The load helper starts a display request and then pumps
 * the main Looper until the view holds something other than the ColorDrawable placeholder. The
 * test expects a served image to become a BitmapDrawable and a missing path to keep the black
 * placeholder.
 */
package com.solrino.base.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belvazo.novels.BackendTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoader2Test extends BackendTest {

    /**
     * Polls every 20 ms for up to 20 s and idles the main Looper on each pass, so that posted
     * results reach the view. A null drawable or a ColorDrawable counts as still loading.
     */
    private static Drawable load(Activity activity, String url) throws InterruptedException {
        ImageView view = new ImageView(activity);
        ImageLoader2.getInstance().displayImage(view, url,
                ImageOptions.create().size(24, 24).placeholderColor(android.R.color.black));
        long end = System.currentTimeMillis() + 20_000;
        while ((view.getDrawable() == null || view.getDrawable() instanceof ColorDrawable)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // For a URL containing missing, the loop stops about 3 s after the start, since end -
            // 17_000 is 3 s after the start. The placeholder is expected to stay, so waiting the
            // full 20 s would only slow the test.
            if (url.contains("missing") && System.currentTimeMillis() > end - 17_000) {
                break;
            }
        }
        return view.getDrawable();
    }

    /** A picture of the stand-in shows in its view; one that the stand-in lacks leaves the placeholder. */
    @Test
    public void picturesShowOrLeaveThePlaceholder() throws InterruptedException {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(load(activity, BackendServer.baseUrl() + "img/avatar_10001.png") instanceof BitmapDrawable);
        Drawable missing = load(activity, BackendServer.baseUrl() + "missing/avatar.png");
        assertTrue(missing instanceof ColorDrawable);
        // The placeholder must carry the resolved black colour value, not the resource id that was
        // passed to placeholderColor.
        assertEquals(activity.getColor(android.R.color.black), ((ColorDrawable) missing).getColor());
    }
}
