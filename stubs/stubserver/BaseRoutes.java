// Stand-in for the app's backend: the files that the base layer downloads (the client update
// package that version/update offers through settings.latest_version.downloadUrl).
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class BaseRoutes {

    static final String DOWNLOAD_PREFIX = "download/";

    private BaseRoutes() {
    }

    /**
     * The update package at a download path ("download/NAME.apk"), when it is the one the store
     * offers: a zip holding the offered version's description; null for any other path.
     */
    static byte[] download(Store store, String path) throws IOException {
        JsonObject latest = store.obj("settings").getAsJsonObject("latest_version");
        if (latest == null || !latest.has("downloadUrl") || !("/" + path).equals(latest.get("downloadUrl").getAsString())) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("update.json"));
            zip.write(latest.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
