// Stand-in for the app's backend: what the app reports and records (exposure and read events, the
// user's switches and settings, watch history, daily check-in, phone and password), kept in
// BackendServer's store and read back by the matching queries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.copy;
import static stubserver.Store.lng;
import static stubserver.Store.str;

/**
 * Maps each request path to a handler that records or reads back per-user data in the request's
 * store, with register filling the route map. Event paths each append a record of path, caller,
 * time, parameters and body to "events". Switch paths replace the caller's record in "switches"
 * for that path and key; the visibility, attribute and rank queries read that record back and give
 * "1" when none is found. Watch history rows are replaced per content and kind, listed latest
 * first a page at a time, and deleted by content, by item id, or all at once. Check-ins store one
 * row per user and date, count the run of days back from today, and add the reward's exp to the
 * user's experience. The phone and password handlers read and write the caller's cellphone,
 * areaCode and password, and a sent code is checked and removed by useCode.
 */
final class RecordRoutes {

    /** Reports that are only kept (events the app sends and never reads back). */
    private static final String[] EVENTS = {"clipoint/collector", "content/exposure", "adv/plan/warm/content/exposure",
            "group/activity/exposure", "novel/dialog/read/path/exposure", "small/video/exposure", "radio/drama/set/offline/play",
            "room/share/send/success", "upload/common/info", "user/aso/activate", "user/report/daily", "user/push/bind",
            "userrecommend/gashapon/select/report", "user/simulator/device/report", "radio/drama/tooltip/close",
            "user/realname/auth/verifyResultReport", "personal/member/partition/button/upload"};

    /** Switches a user sets; the key parameter tells one switch of a path from another. */
    private static final String[][] SWITCHES = {
            {"personal/setVisibility", "userAttributeType", "opt"},
            {"user/attribute/set", "attributeType", "attribute"},
            {"user/privilege/rankSwitch/update", "rankType", "state"},
            {"user/privilege/rankSwitchForUser/update", "uid", "state"},
            {"user/privilege/enterRoomSwitch/update", null, "state"},
            {"user/followLetter/switch/set", null, "type"},
            {"user/notification/settings", "anchorUid", "status"}};

    private RecordRoutes() {
    }

    static void register(Map<String, Route> r) {
        for (String path : EVENTS) {
            r.put(path, req -> event(req, path));
        }
        for (String[] sw : SWITCHES) {
            r.put(sw[0], req -> setSwitch(req, sw[0], sw[1], sw[2]));
        }
        r.put("personal/getVisibility", req -> {
            // DataShelfRange reads the set option as visibilityType and the rows to choose from (settings.shelf_ranges) as visibilityList.
            JsonObject o = readSwitch(req, "personal/setVisibility", "userAttributeType", req.uid("uid"));
            o.addProperty("visibilityType", o.get("opt").getAsInt());
            o.add("visibilityList", req.store.obj("settings").getAsJsonArray("shelf_ranges").deepCopy());
            return o;
        });
        r.put("user/attribute/batch/get", RecordRoutes::attributes);
        r.put("user/privilege/rankSwitchForUser/query", req -> readSwitch(req, "user/privilege/rankSwitchForUser/update", "uid", req.me()));

        r.put("personal/homepage/collection", RecordRoutes::collection);
        r.put("user/watch/history/upload", RecordRoutes::addHistory);
        r.put("user/watch/history/list", RecordRoutes::history);
        r.put("user/watch/history/del", RecordRoutes::deleteHistory);
        r.put("user/watch/history/batch/del", RecordRoutes::deleteHistory);
        r.put("user/watch/history/clear", req -> {
            long me = req.requireMe();
            req.store.remove("history", h -> lng(h, "uid") == me);
            return null;
        });

        r.put("user/checkIn", RecordRoutes::checkIn);
        r.put("user/checkIn/supplement", RecordRoutes::checkIn);

        r.put("user/checkMobileBind", RecordRoutes::mobileBind);
        r.put("user/checkPassword", RecordRoutes::mobileBind);
        r.put("user/checkCode", RecordRoutes::checkCode);
        r.put("user/bindPhone", RecordRoutes::bindPhone);
        r.put("user/set/password", RecordRoutes::setPassword);
        r.put("user/upd/pwd/tip", req -> null);
    }

    private static Object event(Req req, String path) {
        JsonObject e = new JsonObject();
        e.addProperty("path", path);
        e.addProperty("uid", req.me());
        e.addProperty("time", System.currentTimeMillis());
        JsonObject params = new JsonObject();
        req.params.forEach(params::addProperty);
        e.add("params", params);
        if (req.body != null) {
            e.add("body", req.body);
        }
        req.store.add("events", e);
        return null;
    }

    // ---- switches ----

    private static Object setSwitch(Req req, String path, String keyParam, String valueParam) {
        long me = req.requireMe();
        String key = keyParam == null ? "" : req.str(keyParam, "");
        req.store.remove("switches", s -> lng(s, "uid") == me && path.equals(str(s, "path")) && key.equals(str(s, "key")));
        JsonObject s = new JsonObject();
        s.addProperty("uid", me);
        s.addProperty("path", path);
        s.addProperty("key", key);
        s.addProperty("value", req.str(valueParam, ""));
        req.store.add("switches", s);
        return null;
    }

    /** The value a user set (by key), with 1 (on) for a switch never set. */
    private static JsonObject readSwitch(Req req, String path, String keyParam, long uid) {
        String key = req.str(keyParam, "");
        List<JsonObject> found = req.store.all("switches", s -> lng(s, "uid") == uid && path.equals(str(s, "path"))
                && key.equals(str(s, "key")));
        JsonObject o = new JsonObject();
        o.addProperty("state", found.isEmpty() ? "1" : str(found.get(0), "value"));
        o.addProperty("opt", found.isEmpty() ? "1" : str(found.get(0), "value"));
        return o;
    }

    /** DataAttributeResp: each asked attribute type with the state the user set, 1 (on) if never set. */
    private static Object attributes(Req req) {
        long me = req.requireMe();
        JsonArray list = new JsonArray();
        for (String type : req.str("attributeTypes", "").split(",")) {
            if (type.isBlank()) {
                continue;
            }
            List<JsonObject> found = req.store.all("switches", s -> lng(s, "uid") == me
                    && "user/attribute/set".equals(str(s, "path")) && type.trim().equals(str(s, "key")));
            JsonObject a = new JsonObject();
            a.addProperty("userAttributeType", Integer.parseInt(type.trim()));
            a.addProperty("userAttributeState", found.isEmpty() ? "1" : str(found.get(0), "value"));
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("attributeResp", list);
        return o;
    }

    // ---- watch history ----

    private static Object addHistory(Req req) {
        long me = req.requireMe();
        long contentId = req.lng("contentId", 0);
        long bizType = req.lng("bizType", 0);
        req.store.remove("history", h -> lng(h, "uid") == me && lng(h, "contentId") == contentId && lng(h, "bizType") == bizType);
        JsonObject h = new JsonObject();
        h.addProperty("itemId", req.store.newId());
        h.addProperty("uid", me);
        h.addProperty("contentId", contentId);
        h.addProperty("bizType", bizType);
        h.addProperty("time", System.currentTimeMillis());
        req.store.add("history", h);
        return null;
    }

    /**
     * A user's collection (DataCollection): the books on their shelf, latest first, as novel items
     * (itemType 8, novelResp). The shelf holds novels only, so other kinds (bizType) hold none.
     */
    private static Object collection(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        long bizType = req.lng("bizType", 0);
        if (bizType == 110) {
            // the playlists the user keeps (BizType.LISTEN_LIST), each as its radioDramaResp
            List<JsonObject> kept = s.all("music_menus", m -> UserRoutes.keeps(m, uid));
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.page(kept, req.num("pageNo", 1), req.num("pageSize", 20))) {
                JsonObject menu = copy(m);
                menu.remove("favoriteUids");
                JsonObject item = new JsonObject();
                item.addProperty("bizType", 110);
                item.add("radioDramaResp", menu);
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("collectCount", kept.size());
            o.add("pageData", list);
            return o;
        }
        List<JsonObject> shelf = bizType == 0 || bizType == 8 || bizType == 23
                ? s.all("shelf", e -> lng(e, "uid") == uid) : new java.util.ArrayList<>();
        shelf.sort(Store.byLong("time").reversed());
        JsonArray list = new JsonArray();
        for (JsonObject e : Store.page(shelf, req.num("pageNo", 1), req.num("pageSize", 20))) {
            JsonObject book = s.find("books", "id", lng(e, "novel_id"));
            if (book == null) {
                continue;
            }
            JsonObject novel = new JsonObject();
            novel.addProperty("id", lng(book, "id"));
            novel.addProperty("novelId", lng(book, "id"));
            novel.addProperty("uid", lng(book, "author_id"));
            novel.addProperty("title", str(book, "title"));
            novel.addProperty("introduce", str(book, "introduce"));
            novel.addProperty("coverPicUrl", str(book, "cover_img"));
            novel.addProperty("serializedStatus", lng(book, "serialized_status"));
            // the book's labels, each as {id, name} (DataCategoryLabel)
            JsonArray labels = new JsonArray();
            for (JsonElement t : book.getAsJsonArray("category_tags_1")) {
                JsonObject label = new JsonObject();
                label.addProperty("id", lng(t.getAsJsonObject(), "category_tag_id"));
                label.addProperty("name", str(t.getAsJsonObject(), "category_tag_title"));
                labels.add(label);
            }
            novel.add("allLabelRespList", labels);
            // the book's author, whose name and avatar the row shows
            JsonObject author = s.find("users", "uid", lng(book, "author_id"));
            if (author != null) {
                novel.add("userResp", UserRoutes.user(s, author, req.me()));
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemType", 8);
            item.addProperty("bizType", 8);
            item.addProperty("contentId", lng(book, "id"));
            item.add("novelResp", novel);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("collectCount", shelf.size());
        o.add("pageData", list);
        return o;
    }

    /** The user's history of one kind (or all), latest first, each with its book when it is one. */
    private static Object history(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long bizType = req.lng("bizType", 0);
        List<JsonObject> items = s.all("history", h -> lng(h, "uid") == me && (bizType == 0 || lng(h, "bizType") == bizType));
        items.sort(Store.byLong("time").reversed());
        JsonArray list = new JsonArray();
        int pageNo = req.num("pageNo", 1);
        int size = req.num("pageSize", 20);
        for (JsonObject h : Store.page(items, pageNo, size)) {
            JsonObject o = copy(h);
            o.addProperty("itemType", lng(h, "bizType")); // the row's kind (TimelineItemResp.itemType)
            JsonObject book = s.find("books", "id", lng(h, "contentId"));
            if (book != null) {
                o.add("novelV2Resp", NovelRoutes.book(s, book, me));
                // DataNovelDetailWithUserInfo: the id by which the page deletes a novel row, and the title the other history page shows
                JsonObject novel = new JsonObject();
                novel.addProperty("novelId", lng(book, "id"));
                novel.addProperty("title", str(book, "title"));
                o.add("novelResp", novel);
            }
            list.add(o);
        }
        // DataPlayHistory: the page's items (TimelineItemResp) and whether more follow
        JsonObject o = new JsonObject();
        o.add("pageData", list);
        o.addProperty("hasNextPage", Math.max(pageNo, 1) * (size > 0 ? size : 20) < items.size());
        return o;
    }

    /** One item (itemId) or several (a JSON body of itemIds). */
    private static Object deleteHistory(Req req) {
        long me = req.requireMe();
        JsonArray ids = new JsonArray();
        if (req.body != null && req.body.isJsonObject() && req.body.getAsJsonObject().has("delList")) {
            // DataHistoryDelete: each entry names the content (itemId) and its bizType.
            for (JsonElement e : req.body.getAsJsonObject().getAsJsonArray("delList")) {
                long contentId = lng(e.getAsJsonObject(), "itemId");
                long bizType = lng(e.getAsJsonObject(), "bizType");
                req.store.remove("history", h -> lng(h, "uid") == me && lng(h, "contentId") == contentId
                        && lng(h, "bizType") == bizType);
            }
            return null;
        }
        if (req.body != null && req.body.isJsonArray()) {
            ids = req.body.getAsJsonArray();
        } else if (req.body != null && req.body.isJsonObject() && req.body.getAsJsonObject().has("itemIds")) {
            ids = req.body.getAsJsonObject().getAsJsonArray("itemIds");
        } else {
            ids.add(req.lng("itemId", 0));
        }
        for (int i = 0; i < ids.size(); i++) {
            long id = ids.get(i).getAsLong();
            req.store.remove("history", h -> lng(h, "uid") == me && lng(h, "itemId") == id);
        }
        return null;
    }

    // ---- daily check-in ----

    /** One check-in a day (supplement: a past date); returns the run of days up to today. */
    private static Object checkIn(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        String date = req.str("date", today.toString());
        if (LocalDate.parse(date).isAfter(today)) {
            throw new ApiError(1401, "cannot check in ahead");
        }
        if (!s.all("checkins", c -> lng(c, "uid") == me && date.equals(str(c, "date"))).isEmpty()) {
            throw new ApiError(1402, "already checked in");
        }
        JsonObject c = new JsonObject();
        c.addProperty("uid", me);
        c.addProperty("date", date);
        s.add("checkins", c);
        int run = 0;
        for (LocalDate d = today; ; d = d.minusDays(1)) {
            String day = d.toString();
            if (s.all("checkins", x -> lng(x, "uid") == me && day.equals(str(x, "date"))).isEmpty()) {
                break;
            }
            run++;
        }
        // The reward of the run's day (MemberRoutes' calendar) is kept with the day and added to the user.
        JsonObject reward = MemberRoutes.checkInReward(s, run);
        c.add("reward", reward);
        JsonObject user = s.require("users", "uid", me);
        user.addProperty("experience", lng(user, "experience") + lng(reward, "exp"));
        JsonObject o = new JsonObject();
        o.addProperty("continuousDays", run);
        return o;
    }

    // ---- phone and password ----

    private static JsonObject me(Req req) {
        return req.store.require("users", "uid", req.requireMe());
    }

    private static Object mobileBind(Req req) {
        JsonObject u = me(req);
        // DataPassword
        JsonObject o = new JsonObject();
        o.addProperty("uid", lng(u, "uid"));
        o.addProperty("cellphone", str(u, "cellphone"));
        o.addProperty("isHasBind", str(u, "cellphone") != null);
        o.addProperty("isHasPassword", str(u, "password") != null);
        // the area code of the bound number, as user/bindPhone posts it
        o.addProperty("source", str(u, "areaCode"));
        return o;
    }

    /** Checks (and uses up) the code sent to the mobile. */
    static void useCode(Req req, String sentMobile, String sentCode) {
        String mobile = UserRoutes.plain(sentMobile);
        String code = UserRoutes.plain(sentCode);
        List<JsonObject> sent = req.store.all("sent_codes", c -> String.valueOf(mobile).equals(str(c, "mobile")));
        if (sent.isEmpty() || !str(sent.get(0), "code").equals(code)) {
            throw new ApiError(1002, "wrong verification code");
        }
        req.store.remove("sent_codes", c -> mobile.equals(str(c, "mobile")));
    }

    /** A right code: the number's account (DataPassword) with a token that lets the form set its password signed out. */
    private static Object checkCode(Req req) {
        String mobile = UserRoutes.plain(req.str("mobile"));
        useCode(req, req.str("mobile"), req.str("co"));
        JsonObject o = new JsonObject();
        o.addProperty("cellphone", mobile);
        o.addProperty("isHasBind", true);
        List<JsonObject> owners = req.store.all("users", u -> mobile != null && mobile.equals(str(u, "cellphone")));
        long uid = owners.isEmpty() ? req.me() : lng(owners.get(0), "uid");
        if (uid > 0) {
            o.addProperty("uid", uid);
            o.addProperty("token", req.store.signIn(uid));
        }
        return o;
    }

    private static Object bindPhone(Req req) {
        JsonObject u = me(req);
        String mobile = UserRoutes.plain(req.str("mobile"));
        useCode(req, mobile, req.str("code"));
        if (!req.store.all("users", x -> mobile.equals(str(x, "cellphone")) && x != u).isEmpty()) {
            throw new ApiError(1003, "this number is bound to another account");
        }
        u.addProperty("cellphone", mobile);
        u.addProperty("areaCode", req.str("source"));
        JsonObject o = new JsonObject();
        o.add("userResp", UserRoutes.user(req.store, u, lng(u, "uid")));
        return o;
    }

    private static Object setPassword(Req req) {
        long byToken = req.store.uidForToken(req.str("token"));
        JsonObject u = req.me() == 0 && byToken > 0 && byToken == req.lng("uid", 0) ? req.store.require("users", "uid", byToken) : me(req);
        String pwd = UserRoutes.plain(req.str("password"));
        if (pwd == null || pwd.length() < 6 || !pwd.equals(UserRoutes.plain(req.str("confirmPassword")))) {
            throw new ApiError(1005, "the passwords differ or are too short");
        }
        u.addProperty("password", pwd);
        return null;
    }
}
