/*
 * Checks CacheCleaner's size and clear helpers against real files under the Robolectric
 * application's directories. Before each test, setUp initialises the context holder and then calls
 * prepare. The test writes a 100-byte file under the first data directory and a 30-byte file in
 * playDir. playDir is the folder that the size and clear calls are told to exclude.
 */
package com.solrino.basemodule.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheCleanerTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        CacheCleaner.prepare();
    }

    /**
     * Creates the parent folders first and then writes the given number of zero bytes, so the
     * sizes in the asserts equal the byte counts.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /** Data clearing empties the caches it measures but keeps the playback folder inside them. */
    @Test
    public void dataClearKeepsThePlaybackCache() throws IOException {
        File cache = CacheCleaner.dataDirs().get(0);
        write(new File(cache, "img/a.bin"), 100);
        write(new File(CacheCleaner.playDir(), "song.bin"), 30);

        // Measures 100, not 130. playDir is passed as excluded, so its 30 bytes are left out even
        // though they sit inside the measured cache.
        assertEquals(100, CacheCleaner.sizeOf(Collections.singletonList(cache), CacheCleaner.playDir()));
        CacheCleaner.clear(Collections.singletonList(cache), CacheCleaner.playDir());

        assertEquals(0, CacheCleaner.sizeOf(Collections.singletonList(cache), CacheCleaner.playDir()));
        // Clearing removes the img folder itself, not just its file. The excluded folder and its
        // file remain and still measure 30 bytes.
        assertFalse(new File(cache, "img").exists());
        assertTrue(new File(CacheCleaner.playDir(), "song.bin").exists());
        assertEquals(30, CacheCleaner.sizeOf(CacheCleaner.playDir()));
    }
}
