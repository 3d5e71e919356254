// Stand-in for the app's backend: the user's black list, a room's muted users and the user's
// shield words, kept in BackendServer's store ("forbid_users", "forbid_words").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class ForbidRoutes {

    /** How many shield words a user may keep. */
    static final int WORD_LIMIT = 20;

    private ForbidRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("userforbid/addForbidUser", ForbidRoutes::addForbidUser);
        r.put("userforbid/list", ForbidRoutes::forbidUsers);
        r.put("userforbid/remove", ForbidRoutes::removeForbidUser);
        r.put("forbidword/list", ForbidRoutes::words);
        r.put("forbidword/add", ForbidRoutes::addWord);
        r.put("forbidword/delete", ForbidRoutes::deleteWord);
    }

    /** Entries of one list: type 1 is the black list (of the caller, or of a room), 2 a room's muted users. */
    private static boolean inList(JsonObject e, long owner, long roomId, int type) {
        return lng(e, "type") == type && (roomId > 0 ? lng(e, "roomId") == roomId : lng(e, "owner") == owner && lng(e, "roomId") == 0);
    }

    private static Object addForbidUser(Req req) {
        long me = req.requireMe();
        long roomId = req.lng("roomId", 0);
        long uid = req.lng("uid", 0);
        req.store.require("users", "uid", uid);
        if (uid == me) {
            throw new ApiError(1101, "cannot block yourself");
        }
        if (req.store.all("forbid_users", e -> inList(e, me, roomId, 1) && lng(e, "uid") == uid).isEmpty()) {
            JsonObject e = new JsonObject();
            e.addProperty("owner", me);
            e.addProperty("roomId", roomId);
            e.addProperty("uid", uid);
            e.addProperty("type", 1);
            e.addProperty("time", System.currentTimeMillis());
            req.store.add("forbid_users", e);
        }
        return null;
    }

    /** DataBlackUserInfo list; in a room each user carries who listed them and when. */
    private static Object forbidUsers(Req req) {
        long me = req.requireMe();
        long roomId = req.lng("roomId", 0);
        int type = req.num("type", 1);
        JsonArray out = new JsonArray();
        for (JsonObject e : req.store.all("forbid_users", e -> inList(e, me, roomId, type))) {
            JsonObject u = req.store.find("users", "uid", lng(e, "uid"));
            if (u == null) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("uid", lng(u, "uid"));
            info.addProperty("nickname", str(u, "nickname"));
            info.addProperty("headPortraitUrl", str(u, "headPortraitUrl"));
            if (roomId > 0) {
                JsonObject operator = req.store.find("users", "uid", lng(e, "owner"));
                JsonObject resp = new JsonObject();
                resp.addProperty("operateUserName", operator == null ? null : str(operator, "nickname"));
                resp.addProperty("operateTime", lng(e, "time"));
                info.add("userForbidResp", resp);
            }
            out.add(info);
        }
        return out;
    }

    private static Object removeForbidUser(Req req) {
        long me = req.requireMe();
        long roomId = req.lng("roomId", 0);
        int type = req.num("type", 1);
        long uid = req.lng("uid", 0);
        req.store.remove("forbid_users", e -> inList(e, me, roomId, type) && lng(e, "uid") == uid);
        return null;
    }

    /** DataForbidWordList: the caller's words, newest first, and the limit. */
    private static Object words(Req req) {
        long me = req.requireMe();
        JsonArray data = new JsonArray();
        java.util.List<JsonObject> words = req.store.all("forbid_words", w -> lng(w, "owner") == me);
        words.sort(Store.byLong("id").reversed());
        for (JsonObject w : words) {
            data.add(word(w));
        }
        JsonObject o = new JsonObject();
        o.addProperty("limit", WORD_LIMIT);
        o.add("data", data);
        return o;
    }

    private static JsonObject word(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", lng(w, "id"));
        o.addProperty("content", str(w, "content"));
        return o;
    }

    private static Object addWord(Req req) {
        long me = req.requireMe();
        String content = req.str("content");
        if (content == null || content.trim().length() < 2) {
            throw new ApiError(1201, "a shield word has at least two characters");
        }
        if (!req.store.all("forbid_words", w -> lng(w, "owner") == me && content.equals(str(w, "content"))).isEmpty()) {
            throw new ApiError(1202, "the word is already shielded");
        }
        if (req.store.all("forbid_words", w -> lng(w, "owner") == me).size() >= WORD_LIMIT) {
            throw new ApiError(1203, "shield word limit reached");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", req.store.newId());
        w.addProperty("owner", me);
        w.addProperty("content", content);
        req.store.add("forbid_words", w);
        return word(w);
    }

    private static Object deleteWord(Req req) {
        long me = req.requireMe();
        long id = req.lng("id", 0);
        req.store.remove("forbid_words", w -> lng(w, "owner") == me && lng(w, "id") == id);
        return null;
    }
}
