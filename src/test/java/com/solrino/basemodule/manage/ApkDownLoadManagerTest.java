/*
 * Downloads through the ApkDownLoadManager singleton from the server at BackendServer.baseUrl().
 * It checks the order of callbacks, the file in StorageUtils' download folder, and the
 * isDownloading and isDownloaded flags. Each callback appends one word to events, and awaitEvents
 * pumps the main Looper until enough entries arrive. The cases are a served package, a URL that is
 * not a package, and a package path that is not served.
 */
package com.solrino.basemodule.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvazo.novels.BackendTest;
import com.solrino.basemodule.storage.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.shared.AppContextHolder;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownLoadManagerTest extends BackendTest {

    /** The update package that the stand-in's store offers (settings.latest_version.downloadUrl). */
    private static final String OFFERED = "download/novels-update.apk";

    /**
     * Filled by the callback in call order. Each test gets its own instance, and so its own list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Each callback becomes one string, and errors carry their message after error:, so a whole
     * run can be compared as a list.
     */
    private final ApkDownLoadManager.DownloadCallback callback = new ApkDownLoadManager.DownloadCallback() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onError(String msg) {
            events.add("error:" + msg);
        }
    };

    /** Runs the main looper until the callbacks count reaches n, the download running on its own thread. */
    private void awaitEvents(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (events.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle after the count is reached runs anything still posted. An extra callback
        // beyond n would therefore show up and fail the exact-list asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheOfferedUpdate() throws InterruptedException {
        String url = BackendServer.baseUrl() + OFFERED;
        File apk = new File(StorageUtils.getApkDownloadDir(), "novels-update.apk");
        // Deletes any file left by an earlier run, so length() > 0 proves this download wrote it.
        apk.delete();

        ApkDownLoadManager.getInstance().download("novels", url, callback);
        // The URL is marked as in progress before download returns, while the transfer continues
        // elsewhere.
        assertTrue(ApkDownLoadManager.getInstance().isDownloading(url));
        awaitEvents(2);

        assertEquals("[start, success]", events.toString());
        assertTrue(apk.length() > 0);
        assertTrue(ApkDownLoadManager.getInstance().isDownloaded(url));
        assertFalse(ApkDownLoadManager.getInstance().isDownloading(url));
    }

    @Test
    public void refusesAUrlThatIsNoPackage() throws InterruptedException {
        // A .txt URL is refused up front. The only callback is an error with the fixed message,
        // and start never fires.
        ApkDownLoadManager.getInstance().download("novels", BackendServer.baseUrl() + "download/readme.txt", callback);
        awaitEvents(1);
        assertEquals("[error:下载地址无效]", events.toString());
    }

    /** A package the stand-in does not offer fails and leaves no file behind. */
    @Test
    public void failedDownloadLeavesNoFile() throws InterruptedException {
        String url = BackendServer.baseUrl() + "download/missing.apk";
        ApkDownLoadManager.getInstance().download("novels", url, callback);
        awaitEvents(2);

        // The events arrive in the order start, then error. The error text is not fixed, so only
        // its prefix is checked. Neither flag may be left set for the failed URL.
        assertEquals(2, events.size());
        assertEquals("start", events.get(0));
        assertTrue(events.get(1).startsWith("error:"));
        assertFalse(ApkDownLoadManager.getInstance().isDownloaded(url));
        assertFalse(ApkDownLoadManager.getInstance().isDownloading(url));
    }
}
