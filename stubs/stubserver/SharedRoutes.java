// Stand-in endpoints of the shared services: where an upload goes (upload/token), and the object
// storage itself (this server under the host name "localhost", where the OSS client sends "/KEY"):
// the files it is sent are kept in the store and given back.
package stubserver;

import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

final class SharedRoutes {

    /** The one bucket that the stand-in's object storage holds. */
    static final String BUCKET = "novels-upload";

    private static final int PROVIDER_OSS = 1;

    /** The host name under which the app reaches the object storage (the API is at 127.0.0.1). */
    static final String OBJECT_HOST = "localhost";

    private SharedRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("upload/token", SharedRoutes::uploadInfo);
    }

    /** Where files of an upload type go: this server's object storage, one folder per type. */
    private static Object uploadInfo(Req req) {
        String endpoint = BackendServer.baseUrl();
        JsonObject info = new JsonObject();
        info.addProperty("bucketName", BUCKET);
        info.addProperty("filePath", "type" + req.num("type", 0));
        info.addProperty("provider", PROVIDER_OSS);
        // The names the app reads: the OSS client connects to ctep and signs with ctxd (key id),
        // ctxs (secret) and ctx (security token); region names an S3 region.
        // The endpoint names this machine by host name: with an IP address the OSS client (2.9.5)
        // takes its Host header from a setting that the app never sets and fails.
        info.addProperty("ctep", endpoint.substring(0, endpoint.length() - 1).replace("//127.0.0.1:", "//" + OBJECT_HOST + ":"));
        info.addProperty("ctxd", "stub-key-" + req.me());
        info.addProperty("ctxs", "stub-secret");
        info.addProperty("ctx", "stub-token");
        info.addProperty("region", "us-east-1");
        return info;
    }

    /** Whether a request goes to the object storage: it names the host OBJECT_HOST. */
    static boolean isObjectRequest(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && host.startsWith(OBJECT_HOST + ":");
    }

    /**
     * The object storage: a request to host OBJECT_HOST names its object by its path, as the OSS
     * client speaks to a host that is neither an IP address nor an OSS domain: a PUT keeps the
     * body under the key, a multipart upload (POST ?uploads, PUT ?partNumber&uploadId, POST
     * ?uploadId) keeps the parts joined, a GET gives the object back (404 when there is none).
     */
    static void object(HttpExchange ex, Store store) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String key = path;
        String query = String.valueOf(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String uploadId = param(query, "uploadId");
        if ("POST".equals(method) && uploadId == null) {
            uploadId = String.valueOf(store.newId());
            PARTS.put(uploadId, new TreeMap<>());
            reply(ex, 200, null, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("PUT".equals(method) && uploadId != null) {
            PARTS.get(uploadId).put(Integer.parseInt(param(query, "partNumber")), body);
            reply(ex, 200, etag(body), "");
        } else if ("POST".equals(method)) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            for (byte[] part : PARTS.remove(uploadId).values()) {
                joined.write(part);
            }
            keep(store, key, joined.toByteArray());
            reply(ex, 200, null, "<CompleteMultipartUploadResult><Location>" + BackendServer.baseUrl().replace("//127.0.0.1:", "//" + OBJECT_HOST + ":") + path
                    + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>"
                    + etag(joined.toByteArray()) + "</ETag></CompleteMultipartUploadResult>");
        } else if ("DELETE".equals(method) && uploadId != null) {
            PARTS.remove(uploadId);
            reply(ex, 204, null, null);
        } else if ("PUT".equals(method)) {
            keep(store, key, body);
            reply(ex, 200, etag(body), "");
        } else {
            List<JsonObject> found = store.all("uploads", o -> key.equals(Store.str(o, "key")));
            byte[] file = found.isEmpty() ? null : Base64.getDecoder().decode(Store.str(found.get(0), "data"));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file);
                }
            }
        }
    }

    /** The parts of the multipart uploads under way, by upload id and part number. */
    private static final Map<String, TreeMap<Integer, byte[]>> PARTS = new HashMap<>();

    private static void keep(Store store, String key, byte[] data) {
        store.remove("uploads", o -> key.equals(Store.str(o, "key")));
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("size", data.length);
        o.addProperty("data", Base64.getEncoder().encodeToString(data));
        store.add("uploads", o);
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if ((eq < 0 ? pair : pair.substring(0, eq)).equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, int status, String etag, String xml) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", "stub");
        if (etag != null) {
            ex.getResponseHeaders().set("ETag", etag);
        }
        byte[] bytes = xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
