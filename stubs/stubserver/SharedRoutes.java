// Stand-in endpoints of the shared services: where an upload goes (upload/token), and the object
// storage itself (a small HTTP server of its own on this machine, named by host name, where the OSS
// client sends "/KEY"): the files it is sent are kept in the store and given back.
package stubserver;

import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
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

    /**
     * The host name under which the app reaches the object storage: the OSS client (2.9.5) sends a
     * request to an IP address with a Host header taken from a setting that the app never sets.
     */
    static final String OBJECT_HOST = "localhost";

    /** The object storage's socket, on 127.0.0.1; opened by the first upload/token. */
    private static ServerSocket objects;

    private SharedRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("upload/token", SharedRoutes::uploadInfo);
    }

    /** Where files of an upload type go: this server's object storage, one folder per type. */
    private static Object uploadInfo(Req req) {
        JsonObject info = new JsonObject();
        info.addProperty("bucketName", BUCKET);
        info.addProperty("filePath", "type" + req.num("type", 0));
        info.addProperty("provider", PROVIDER_OSS);
        // The names the app reads: the OSS client connects to ctep and signs with ctxd (key id),
        // ctxs (secret) and ctx (security token); region names an S3 region.
        info.addProperty("ctep", "http://" + OBJECT_HOST + ":" + objectPort());
        info.addProperty("ctxd", "stub-key-" + req.me());
        info.addProperty("ctxs", "stub-secret");
        info.addProperty("ctx", "stub-token");
        info.addProperty("region", "us-east-1");
        return info;
    }

    /**
     * The object storage's port. It is a server of its own because the OSS client looks its
     * response headers up by their exact names ("Content-Type"), which the JDK's server would send
     * as "Content-type". Each connection carries one request.
     */
    private static synchronized int objectPort() {
        try {
            if (objects == null) {
                objects = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(() -> {
                    while (true) {
                        try {
                            Socket socket = objects.accept();
                            new Thread(() -> serve(socket), "object-storage").start();
                        } catch (IOException e) {
                            return;
                        }
                    }
                }, "object-storage");
                accept.setDaemon(true);
                accept.start();
            }
            return objects.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads one request (request line, headers, a body of Content-Length bytes) and answers it. */
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            int length = 0;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(header.substring(colon + 1).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            Store store = BackendServer.store();
            synchronized (store) {
                object(request[0], URI.create(request[1]), body, s.getOutputStream(), store);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    /**
     * The object storage: a request names its object by its path, as the OSS client speaks to a
     * host that is neither an IP address nor an OSS domain: a PUT keeps the body under the key, a
     * multipart upload (POST ?uploads, PUT ?partNumber&uploadId, POST ?uploadId) keeps the parts
     * joined, a GET gives the object back (404 when there is none).
     */
    private static void object(String method, URI target, byte[] body, OutputStream ex, Store store) throws IOException {
        String path = target.getPath().replaceFirst("^/+", "");
        String key = path;
        String query = String.valueOf(target.getRawQuery());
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
            reply(ex, 200, null, "<CompleteMultipartUploadResult><Location>http://" + OBJECT_HOST + ":" + objectPort() + "/" + path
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
            send(ex, file == null ? 404 : 200, null, "application/octet-stream", file == null ? new byte[0] : file);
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

    private static void reply(OutputStream ex, int status, String etag, String xml) throws IOException {
        send(ex, status, etag, "application/xml", xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8));
    }

    /** An HTTP/1.1 response with its headers named as OSS names them; the connection closes after it. */
    private static void send(OutputStream out, int status, String etag, String type, byte[] body) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status < 300 ? " OK" : " Not Found")
                .append("\r\nx-oss-request-id: stub\r\nContent-Type: ").append(type)
                .append("\r\nContent-Length: ").append(body.length).append("\r\nConnection: close\r\n");
        if (etag != null) {
            head.append("ETag: ").append(etag).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
