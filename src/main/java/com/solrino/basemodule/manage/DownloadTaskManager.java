/*
 * Each download call builds an OkHttp call, records it in calls under its url, and runs fetch on a
 * new thread named "download". fetch streams the response body into the file and reports to the
 * listener as it goes. After that the thread calls onSuccess, or on any IOException deletes the
 * file and calls onError. cancel takes the call out of the map and cancels it, which makes execute
 * or the next read throw on that thread.
 */
package com.solrino.basemodule.manage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file on a background thread, one task per url, reporting the size, the
 * progress and the end to a listener. cancel(url) stops a running task, which then ends in
 * onError; a failed or cancelled download leaves no file behind.
 */
public class DownloadTaskManager {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Volatile so that the double-checked locking in getInstance always sees a fully built
     * instance.
     */
    private static volatile DownloadTaskManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    public void download(final String url, final String filePath, final Listener listener) {
        final Call call;
        try {
            // An unparsable url makes the builder throw IllegalArgumentException; onError then
            // runs at once on the caller's thread, and nothing is stored or started.
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            listener.onError(e.getMessage());
            return;
        }
        // The call is stored before the thread starts, so cancel can find it right away; a later
        // download of the same url replaces this entry.
        calls.put(url, call);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(call, filePath, listener);
                    listener.onSuccess();
                } catch (IOException e) {
                    new File(filePath).delete();
                    listener.onError(e.getMessage());
                } finally {
                    // The two-argument remove drops the entry only while it still maps to this
                    // call, so a newer call stored under the same url stays cancellable.
                    calls.remove(url, call);
                }
            }
        }, "download").start();
    }

    public void cancel(String url) {
        Call call = url == null ? null : calls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void fetch(Call call, String filePath, Listener listener) throws IOException {
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // This is -1 when the server sends no length, and it is passed on as is to onTotal and
            // to every onProgress.
            long total = body.contentLength();
            if (!listener.onTotal(total)) {
                throw new IOException("cancelled");
            }
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long done = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    listener.onProgress(done, total);
                }
            }
        }
    }

    public interface Listener {
        void onError(String msg);

        /** Called once the size is known; returning false stops the download. */
        boolean onTotal(long totalSize);

        void onProgress(long completeSize, long totalSize);

        void onSuccess();
    }
}
