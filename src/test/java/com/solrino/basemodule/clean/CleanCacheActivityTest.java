/*
 * Drives CleanCacheActivity end to end. A 300-byte file goes into the app cache directory, the
 * page is started through CleanCacheActivity.start, and its data row is found by its title. The
 * test then waits for the size text before and after tapping clean. waitFor pumps the main Looper
 * because the measuring and the cleaning reach the views later. A second tap then checks the toast
 * shown when nothing is left to clean.
 */
package com.solrino.basemodule.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Supplier;

import app.shared.AppContextHolder;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanCacheActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles the main Looper every 20 ms for up to 10 s until the condition holds. It fails the
     * test if the condition still does not hold.
     */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.get());
    }

    /** The page measures the data cache, shows its size, and its clean button empties it. */
    @Test
    public void cleansTheCacheItMeasures() throws IOException, InterruptedException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cover.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300]);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an Intent from the given Activity. The recorded Intent then builds the
        // real page, so the page receives whatever start put into it.
        CleanCacheActivity.start(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        CleanCacheActivity page = Robolectric.buildActivity(CleanCacheActivity.class, started).setup().get();

        ViewGroup root = page.findViewById(R.id.root);
        View dataRow = null;
        // Scans root's direct children for the row whose title_tv shows the data-cache title. A
        // child without title_tv yields null and is skipped. If nothing matches, dataRow stays
        // null and the next line throws.
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView title = root.getChildAt(i).findViewById(R.id.title_tv);
            if (title != null && page.getString(R.string.clean_cache_data).contentEquals(title.getText())) {
                dataRow = root.getChildAt(i);
            }
        }
        TextView size = dataRow.findViewById(R.id.size_tv);
        // The 300 bytes written above should read as 300B. The measurement finishes
        // asynchronously, hence the wait.
        waitFor(() -> "300B".equals(size.getText().toString()));

        dataRow.findViewById(R.id.clean_tv).performClick();
        waitFor(() -> "0B".equals(size.getText().toString()));
        assertFalse(cached.exists());
        assertEquals(page.getString(R.string.clean_cache_done), ShadowToast.getTextOfLatestToast());

        // With the cache already empty, a second tap shows clean_cache_nothing instead of
        // clean_cache_done. A single idle is enough here because no size change has to be awaited.
        dataRow.findViewById(R.id.clean_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.clean_cache_nothing), ShadowToast.getTextOfLatestToast());
    }
}
