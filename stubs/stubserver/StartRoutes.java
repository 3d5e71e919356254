// Stand-in for the app's backend: what the start asks for (the app's own configuration with the
// caller's youth mode, the search hint and the books the search page recommends), from
// BackendServer's store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class StartRoutes {

    /** How many books the search page recommends. */
    private static final int RECOMMENDED = 5;

    private StartRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("configuration/status/query", StartRoutes::configuration);
        r.put("search/page/query", StartRoutes::searchPage);
    }

    /** The app's configuration (its youth mode switch is on in the seed); youth status 1 for a caller who turned it on. */
    private static JsonObject configuration(Req req) {
        JsonElement e = req.store.obj("settings").get("configuration/status/query");
        if (e == null) {
            return null;
        }
        JsonObject config = e.getAsJsonObject().deepCopy();
        JsonObject youth = req.me() > 0 ? req.store.find("youth", "uid", req.me()) : null;
        if (youth != null && lng(youth, "status") == 1) {
            config.addProperty("isAldaTecSwitch", true);
            config.addProperty("aldaTecStatus", 1);
        }
        return config;
    }

    /** A setting answer with the youth mode fields of configuration/status/query, for a caller who turned it on. */
    static JsonElement withYouth(Req req, JsonElement e) {
        JsonObject youth = req.me() > 0 ? req.store.find("youth", "uid", req.me()) : null;
        if (e == null || youth == null || lng(youth, "status") != 1) {
            return e;
        }
        JsonObject status = configuration(req);
        for (String key : new String[]{"isAldaTecSwitch", "aldaTecStatus", "curfewType", "curfewStartTime", "curfewEndTime", "antiAddictionTime"}) {
            if (status != null && status.has(key)) {
                e.getAsJsonObject().add(key, status.get(key));
            }
        }
        return e;
    }

    /** The most read books, and the title of the first as the search box's hint. */
    private static JsonObject searchPage(Req req) {
        List<JsonObject> books = req.store.all("books", null);
        books.sort(Store.byLong("read_count").reversed());
        JsonArray list = new JsonArray();
        for (JsonObject book : books.subList(0, Math.min(RECOMMENDED, books.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", lng(book, "id"));
            item.addProperty("title", str(book, "title"));
            item.addProperty("is_link", 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        if (!books.isEmpty()) {
            data.addProperty("search_keywords", str(books.get(0), "title"));
        }
        data.add("read_list", list);
        return data;
    }
}
