// Stand-in for the chat server that the IM client (com.solrino.imsdk: ImClient with its post and
// push engines) connects to. One TCP server on 127.0.0.1 at a free port that speaks the client's
// own framing: each packet is a 4-byte little-endian length, then records of a header length
// (varint), a header, a body length and a body, each a run of tagged fields (tag = number << 3 |
// type: 0 varint, 1 bytes, 2 nested, 3 packed ints, 4 list of bytes). start(context) points the
// client's host setting at it (HostConfig's debug host and port, in its "project_mode_live"
// preferences). It answers from the backend stand-in's store: a request's access token is the chat
// token that im/token/query issued (im_tokens) and names the user; the address request (type 9,
// proto 0) names this server; a heartbeat (proto 1) is counted, makes its connection the user's push channel,
// answers the interval and pushes the messages kept for the user; a single message (proto 6) to a
// uid_list is kept in im_messages and pushed (type 9, proto 5) to the receiver's channel; an ack
// (type 1, proto 2) marks the pushed messages that it names as delivered.
package stubserver;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Store.lng;
import static stubserver.Store.str;

public final class ChatServer {

    /** The client's host setting (HostConfig.KEY_MODE_LIVE and its debug keys). */
    static final String PREFS = "project_mode_live";

    /** The interval (seconds) that a heartbeat's answer gives the client. */
    static final int HEARTBEAT_SECONDS = 30;

    private static ServerSocket server;
    /** Each signed-in user's push channel: the connection its last heartbeat came on. */
    private static final Map<Long, Conn> CHANNELS = new ConcurrentHashMap<>();
    /** How many heartbeats each user's client has sent here. */
    private static final Map<Long, Integer> HEARTBEATS = new ConcurrentHashMap<>();

    private ChatServer() {
    }

    /**
     * Starts the backend stand-in (whose store this serves) and this server, and writes the client's
     * host setting (in context's preferences) to this server's address. Returns the port.
     */
    public static synchronized int start(Context context) {
        BackendServer.start();
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("chat stand-in failed to start", e);
            }
            ServerSocket listening = server;
            Thread accept = new Thread(() -> acceptLoop(listening), "stub-chat");
            accept.setDaemon(true);
            accept.start();
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("project_live_ps_debug_enable", true)
                .putString("project_live_ps_debug_host", server.getInetAddress().getHostAddress())
                .putInt("project_live_ps_debug_port", server.getLocalPort())
                .commit();
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        for (Conn c : CHANNELS.values()) {
            c.close();
        }
        CHANNELS.clear();
        HEARTBEATS.clear();
    }

    private static void acceptLoop(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Conn conn = new Conn(listening.accept());
                Thread t = new Thread(conn::serve, "stub-chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection: reads its packets and answers each record. */
    static final class Conn {
        final Socket socket;
        final OutputStream out;
        long uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void serve() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] packet = readPacket(in);
                    Reader r = new Reader(packet);
                    while (!r.atEnd()) {
                        Map<Integer, Object> header = r.map(r.length());
                        Map<Integer, Object> body = r.map(r.length());
                        answer(header, body);
                    }
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            CHANNELS.remove(uid, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void send(byte[] packet) throws IOException {
            out.write(packet);
            out.flush();
        }

        private void answer(Map<Integer, Object> header, Map<Integer, Object> body) throws IOException {
            long tid = num(header, 0);
            int type = (int) num(header, 5);
            int proto = (int) num(header, 6);
            String requestId = text(header, 21);
            Store store = BackendServer.store();
            JsonObject request = body.get(0) == null ? new JsonObject()
                    : JsonParser.parseString(text(body, 0)).getAsJsonObject();
            List<JsonObject> pending = new ArrayList<>();
            int code = 0;
            String msg = "";
            JsonObject data = new JsonObject();
            synchronized (store) {
                JsonObject issued = store.all("im_tokens",
                        t -> text(header, 4).equals(str(t, "token"))).stream().findFirst().orElse(null);
                if (issued == null) {
                    code = 9001;
                    msg = "unknown chat token";
                } else if (type == 1 && proto == 2) {
                    // an ack: the pushed messages (their ids) that the client took
                    for (JsonElement a : request.getAsJsonArray("ack")) {
                        JsonObject m = store.find("im_messages", "mid", lng(a.getAsJsonObject(), "ack_trans"));
                        if (m != null && lng(m, "to_uid") == uid) {
                            m.addProperty("delivered", true);
                        }
                    }
                    return;
                } else {
                    uid = lng(issued, "uid");
                    if (type == 9 && proto == 0) {
                        JsonArray addresses = new JsonArray();
                        addresses.add(socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort());
                        data.add("server_address", addresses);
                        data.addProperty("expired_time", 600);
                    } else if (type == 9 && proto == 1) {
                        CHANNELS.put(uid, this);
                        HEARTBEATS.merge(uid, 1, Integer::sum);
                        data.addProperty("interval", String.valueOf(HEARTBEAT_SECONDS));
                        long me = uid;
                        pending = store.all("im_messages",
                                m -> lng(m, "to_uid") == me && !m.has("delivered"));
                    } else if (type == 9 && proto == 6 && request.has("uid_list")) {
                        JsonObject m = keep(store, uid, request);
                        data.addProperty("mid", lng(m, "mid"));
                        data.addProperty("created_at", lng(m, "created_at"));
                        pending = List.of(m);
                    } else {
                        code = 9002;
                        msg = "unsupported request " + type + "/" + proto;
                    }
                }
            }
            send(reply(tid, requestId, uid, code, msg, data.toString()));
            for (JsonObject m : pending) {
                Conn channel = CHANNELS.get(lng(m, "to_uid"));
                if (channel != null) {
                    channel.send(push(m));
                }
            }
        }
    }

    /** Whether uid's client holds a push channel here (its heartbeat came). */
    public static boolean isOnline(long uid) {
        return CHANNELS.containsKey(uid);
    }

    /** How many heartbeats uid's client has sent here since this server started. */
    public static int heartbeats(long uid) {
        return HEARTBEATS.getOrDefault(uid, 0);
    }

    /**
     * A single message that user from sends to user to (as from's client would): kept, and pushed
     * to to's push channel when it has one.
     */
    public static void deliver(long from, long to, String content) throws IOException {
        Store store = BackendServer.store();
        JsonObject request = new JsonObject();
        JsonArray uids = new JsonArray();
        uids.add(to);
        request.add("uid_list", uids);
        request.addProperty("content", content);
        request.addProperty("type", 2);
        JsonObject m;
        synchronized (store) {
            m = keep(store, from, request);
        }
        Conn channel = CHANNELS.get(to);
        if (channel != null) {
            channel.send(push(m));
        }
    }

    /** A single message from uid to each of the request's uid_list, kept unread and undelivered. */
    private static JsonObject keep(Store store, long uid, JsonObject request) {
        JsonObject last = null;
        for (JsonElement to : request.getAsJsonArray("uid_list")) {
            JsonObject m = new JsonObject();
            m.addProperty("mid", store.newId());
            m.addProperty("from_uid", uid);
            m.addProperty("to_uid", to.getAsLong());
            m.addProperty("content", request.has("content") ? request.get("content").getAsString() : "");
            m.addProperty("extension", request.has("ext") ? request.get("ext").getAsString() : "");
            m.addProperty("msg_type", request.has("type") ? request.get("type").getAsInt() : 0);
            m.addProperty("created_at", System.currentTimeMillis());
            m.addProperty("read", false);
            store.add("im_messages", m);
            last = m;
        }
        return last;
    }

    // ---- the client's framing ----

    static byte[] readPacket(DataInputStream in) throws IOException {
        byte[] len = new byte[4];
        in.readFully(len);
        int total = (len[0] & 0xFF) | (len[1] & 0xFF) << 8 | (len[2] & 0xFF) << 16 | (len[3] & 0xFF) << 24;
        if (total <= 0) {
            throw new IOException("bad packet length " + total);
        }
        byte[] packet = new byte[total];
        in.readFully(packet);
        return packet;
    }

    /** The answer to request tid: header (tid, request_tid, target_uid, requestId), body (code, msg, data). */
    static byte[] reply(long tid, String requestId, long uid, int code, String msg, String data) {
        Writer h = new Writer().varint(0, tid).varint(18, tid).varint(10, uid).text(21, requestId);
        Writer b = new Writer().varint(0, code).text(1, msg).text(2, data);
        return packet(h, b);
    }

    /** A kept message pushed to its receiver (type 9, proto 5; its mid is the push's tid). */
    static byte[] push(JsonObject m) {
        Store store = BackendServer.store();
        JsonObject sender = new JsonObject();
        JsonObject message = new JsonObject();
        synchronized (store) {
            long from = lng(m, "from_uid");
            JsonObject user = store.find("users", "uid", from);
            sender.addProperty("uid", from);
            sender.addProperty("nickname", user == null ? "" : str(user, "nickname"));
            sender.addProperty("avatar", user == null ? "" : str(user, "headPortraitUrl"));
            message.addProperty("msg_type", lng(m, "msg_type"));
            message.addProperty("mid", lng(m, "mid"));
            message.addProperty("content", str(m, "content"));
            message.addProperty("extension", str(m, "extension"));
            message.addProperty("created_at", lng(m, "created_at"));
            message.add("sender_info", sender);
        }
        Writer h = new Writer().varint(0, lng(m, "mid")).varint(5, 9).varint(6, 5).varint(10, lng(m, "to_uid"));
        Writer b = new Writer().varint(0, 0).text(2, message.toString());
        return packet(h, b);
    }

    private static byte[] packet(Writer header, Writer body) {
        ByteArrayOutputStream rec = new ByteArrayOutputStream();
        rec.writeBytes(header.bytes());
        rec.writeBytes(body.bytes());
        byte[] r = rec.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 4; i++) {
            out.write((r.length >>> (i * 8)) & 0xFF);
        }
        out.write(r, 0, r.length);
        return out.toByteArray();
    }

    private static long num(Map<Integer, Object> map, int key) {
        Object v = map.get(key);
        return v instanceof Long ? (Long) v : -1;
    }

    private static String text(Map<Integer, Object> map, int key) {
        Object v = map.get(key);
        return v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : "";
    }

    /** Tagged fields in, as the client reads them. */
    static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        boolean atEnd() {
            return pos >= data.length;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) {
                    throw new IOException("truncated");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("bad varint");
        }

        int length() throws IOException {
            long n = varint();
            if (n < 0 || n > data.length - pos) {
                throw new IOException("truncated");
            }
            return (int) n;
        }

        byte[] bytes(int n) {
            byte[] b = new byte[n];
            System.arraycopy(data, pos, b, 0, n);
            pos += n;
            return b;
        }

        Map<Integer, Object> map(int length) throws IOException {
            int end = pos + length;
            Map<Integer, Object> map = new HashMap<>();
            while (pos < end) {
                int tag = (int) varint();
                Object value;
                switch (tag & 7) {
                    case 0:
                        value = varint();
                        break;
                    case 1:
                        value = bytes(length());
                        break;
                    case 2:
                        value = map(length());
                        break;
                    case 3: {
                        int arrayEnd = length() + pos;
                        List<Long> items = new ArrayList<>();
                        while (pos < arrayEnd) {
                            items.add(varint());
                        }
                        value = items;
                        break;
                    }
                    case 4: {
                        long count = varint();
                        List<byte[]> items = new ArrayList<>();
                        for (long i = 0; i < count; i++) {
                            items.add(bytes(length()));
                        }
                        value = items;
                        break;
                    }
                    default:
                        throw new IOException("bad field type " + (tag & 7));
                }
                map.put(tag >>> 3, value);
            }
            return map;
        }
    }

    /** Tagged fields out, length-prefixed as a record part. */
    static final class Writer {
        private final ByteArrayOutputStream fields = new ByteArrayOutputStream();

        private void raw(long v, ByteArrayOutputStream to) {
            while ((v & ~0x7FL) != 0) {
                to.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            to.write((int) v);
        }

        Writer varint(int number, long value) {
            raw(number << 3, fields);
            raw(value, fields);
            return this;
        }

        Writer text(int number, String value) {
            byte[] b = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
            raw(number << 3 | 1, fields);
            raw(b.length, fields);
            fields.write(b, 0, b.length);
            return this;
        }

        /** This part's length, then its fields. */
        byte[] bytes() {
            byte[] f = fields.toByteArray();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            raw(f.length, out);
            out.write(f, 0, f.length);
            return out.toByteArray();
        }
    }
}
