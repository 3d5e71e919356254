// Stand-in for the app's backend: the in-memory store behind BackendServer, seeded from
// stubs/stubserver/seed.json (books, chapters, users, categories, ...). It keeps what the app posts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    static final String SEED = "stubs/stubserver/seed.json";

    final JsonObject root;
    private long nextId = 1_000_000L;
    private final Map<String, Long> sessions = new HashMap<>();

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() throws IOException {
        Path seed = findSeed();
        return new Store(JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The seed file under the project root: from the working directory or from this class's place. */
    private static Path findSeed() throws IOException {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get(System.getProperty("user.dir")).toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException ignored) {
            // the working directory is enough
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                if (Files.isRegularFile(p.resolve(SEED))) {
                    return p.resolve(SEED);
                }
            }
        }
        throw new IOException("seed file not found: " + SEED);
    }

    // ---- collections ----

    JsonArray list(String name) {
        JsonArray a = root.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            root.add(name, a);
        }
        return a;
    }

    JsonObject obj(String name) {
        JsonObject o = root.getAsJsonObject(name);
        if (o == null) {
            o = new JsonObject();
            root.add(name, o);
        }
        return o;
    }

    List<JsonObject> all(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (filter == null || filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String key, long id) {
        for (JsonElement e : list(name)) {
            if (lng(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject require(String name, String key, long id) {
        JsonObject o = find(name, key, id);
        if (o == null) {
            throw new BackendServer.ApiError(404, name + " " + id + " not found");
        }
        return o;
    }

    JsonObject add(String name, JsonObject o) {
        list(name).add(o);
        return o;
    }

    boolean remove(String name, Predicate<JsonObject> filter) {
        JsonArray a = list(name);
        boolean removed = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (filter.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    long newId() {
        return ++nextId;
    }

    // ---- sessions ----

    String signIn(long uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    void signOut(String token) {
        sessions.remove(token);
    }

    long uidForToken(String token) {
        Long uid = token == null ? null : sessions.get(token);
        return uid == null ? 0L : uid;
    }

    // ---- values ----

    static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0L;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static Comparator<JsonObject> byLong(String key) {
        return Comparator.comparingLong(o -> lng(o, key));
    }

    /** Items of page pageNo (1 for the first; 0 or less is taken as 1). */
    static <T> List<T> page(List<T> items, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = (Math.max(pageNo, 1) - 1) * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /**
     * A cursor page: pageSize items from offset on, as {list, lastId, offset} where offset is where
     * the next page starts and lastId is the id (idKey) of the last item sent.
     */
    static JsonObject cursor(List<JsonObject> items, long offset, int pageSize, String idKey, String listKey) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = (int) Math.max(0, Math.min(offset, items.size()));
        List<JsonObject> slice = items.subList(from, Math.min(items.size(), from + size));
        JsonObject o = new JsonObject();
        o.add(listKey, array(slice));
        o.addProperty("offset", from + slice.size());
        // a number, which the app's String and Int lastId fields both read
        o.addProperty("lastId", slice.isEmpty() ? 0 : lng(slice.get(slice.size() - 1), idKey));
        o.addProperty("hasMore", from + slice.size() < items.size());
        return o;
    }
}
