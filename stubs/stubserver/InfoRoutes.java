// Stand-in for the app's backend: what the own pages read besides their other routes (the About
// page's info and the dark mode pack, kept in the store's settings under their path; My purchases,
// from the chapters that the reader bought, and its gifts tab, from the radio dramas that the reader
// gave gifts to ("drama_sponsors"); the push switches that the push settings pages set; the
// follow lists' living row), from BackendServer's store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class InfoRoutes {

    private InfoRoutes() {
    }

    static void register(Map<String, Route> r) {
        for (String path : new String[]{"common/about/info", "dark/mode/resource/getByAppIdAndPlatform"}) {
            r.put(path, req -> UserRoutes.setting(req, path));
        }
        r.put("dynamic/buy/timeline", InfoRoutes::purchases);
        r.put("dynamic/gift/timeline", InfoRoutes::gifts);
        r.put("user/push/setting/get", InfoRoutes::pushSettings);
        r.put("user/push/notrouble/time/set", InfoRoutes::setNoTroubleTime);
        r.put("room/channel/user/attention/living/timeline", InfoRoutes::livingRooms);
    }

    /**
     * DataPurchase: the books whose chapters the caller bought, latest purchase first, each as a
     * novel row (itemType 23) with its novelV2Resp (the mine tab's page) and novelResp (the other
     * version's), a page at a time. The store's purchases are chapters, so a kind (bizType) other
     * than the novels (8, 23) holds none.
     */
    private static Object purchases(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        String kinds = req.str("bizType");
        Map<Long, List<JsonObject>> byBook = new LinkedHashMap<>();
        if (kinds == null || Arrays.asList(kinds.replace(" ", "").split(",")).stream().anyMatch(k -> k.equals("8") || k.equals("23"))) {
            List<JsonObject> unlocks = s.all("unlocks", u -> lng(u, "uid") == me);
            unlocks.sort(Store.byLong("time").reversed());
            for (JsonObject u : unlocks) {
                JsonObject chapter = s.find("chapters", "chapter_id", lng(u, "chapter_id"));
                byBook.computeIfAbsent(lng(chapter, "novel_id"), k -> new ArrayList<>()).add(u);
            }
        }
        List<Long> books = new ArrayList<>(byBook.keySet());
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (long id : page(req, books, o)) {
            JsonObject stored = s.require("books", "id", id);
            int count = byBook.get(id).size();
            long time = lng(byBook.get(id).get(0), "time");
            JsonObject book = NovelRoutes.book(s, stored, me);
            book.addProperty("show_buy_text", count + (count == 1 ? " chapter bought" : " chapters bought"));
            book.addProperty("buy_time", Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().toString());
            // DataNovelDetailWithUserInfo
            JsonObject novel = new JsonObject();
            novel.addProperty("id", id);
            novel.addProperty("novelId", id);
            novel.addProperty("title", str(stored, "title"));
            novel.addProperty("coverPicUrl", str(stored, "cover_img"));
            novel.addProperty("buyTime", time);
            novel.addProperty("hasPaidChapterCount", count);
            novel.addProperty("nextChapterAutoPayStatus", NovelRoutes.setting(s, me, id, "auto_subscribe"));
            JsonObject item = new JsonObject();
            item.addProperty("itemType", 23);
            item.addProperty("bizType", 23);
            item.addProperty("contentId", id);
            item.add("novelV2Resp", book);
            item.add("novelResp", novel);
            list.add(item);
        }
        o.add("buyList", list);
        o.addProperty("buyCount", books.size());
        return o;
    }

    /** The ids of the page (pageSize) from the cursor that the last page gave, else from pageNo; o gets the next cursor. */
    private static List<Long> page(Req req, List<Long> ids, JsonObject o) {
        int size = req.num("pageSize", 20) > 0 ? req.num("pageSize", 20) : 20;
        long cursor = req.lng("cursor", 0);
        int from = (int) Math.min(ids.size(), cursor > 0 ? cursor : (long) (Math.max(req.num("pageNo", 1), 1) - 1) * size);
        int to = Math.min(ids.size(), from + size);
        o.addProperty("cursor", to);
        o.addProperty("hasNextPage", to < ids.size());
        return ids.subList(from, to);
    }

    /**
     * DataGiftTimeline: the radio dramas that the caller gave gifts to ("drama_sponsors"), each as its
     * timeline item with the gifts given in radioDramaGiftResp, a page at a time.
     */
    private static Object gifts(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        Map<Long, Long> given = new LinkedHashMap<>();
        for (JsonObject g : s.all("drama_sponsors", g -> lng(g, "uid") == me)) {
            given.merge(lng(g, "radioDramaId"), lng(g, "count"), Long::sum);
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (long id : page(req, new ArrayList<>(given.keySet()), o)) {
            JsonObject item = SocialRoutes.work(s, s.require("works", "id", id), me);
            JsonObject count = new JsonObject();
            count.addProperty("purchasedCount", given.get(id));
            item.getAsJsonObject("radioDramaResp").add("radioDramaGiftResp", count);
            list.add(item);
        }
        o.add("presentList", list);
        return o;
    }

    /**
     * DataPushSwitch: the switches that the push settings pages set (user/push/switcher/set by type,
     * which MemberRoutes keeps, and the follow letter's level, which RecordRoutes keeps): do-not-disturb
     * (type 2) is off until set on, the others on until set off: anchor alerts (3), the radio drama
     * team (31) and the interactions in the order that the app reads them (comment 4, like 5, feed 6,
     * new fans 7, chat 24). A visitor gets the defaults.
     */
    private static Object pushSettings(Req req) {
        long me = req.me();
        JsonObject o = new JsonObject();
        List<JsonObject> letter = req.store.all("switches", x -> lng(x, "uid") == me && "user/followLetter/switch/set".equals(str(x, "path")));
        o.addProperty("followLetterSwitch", letter.isEmpty() ? 0 : lng(letter.get(0), "value"));
        o.add("noTroubleSwitch", pushSwitch(req, me, 2, false));
        JsonObject hours = req.store.find("no_trouble_times", "uid", me);
        if (hours != null) {
            o.add("noTroubleStartTime", hours.get("startTime"));
            o.add("noTroubleEndTime", hours.get("endTime"));
        }
        o.add("updateSwitch", pushSwitch(req, me, 3, true));
        o.add("radioRoomPushSwitch", pushSwitch(req, me, 31, true));
        JsonArray interactions = new JsonArray();
        for (int type : new int[]{4, 5, 6, 7, 24}) {
            interactions.add(pushSwitch(req, me, type, true));
        }
        o.add("interactList", interactions);
        return o;
    }

    /** The do-not-disturb hours that the push settings page sets (startTime, endTime), kept for user/push/setting/get. */
    private static Object setNoTroubleTime(Req req) {
        long me = req.requireMe();
        req.store.remove("no_trouble_times", x -> lng(x, "uid") == me);
        JsonObject hours = new JsonObject();
        hours.addProperty("uid", me);
        hours.addProperty("startTime", req.num("startTime", 11));
        hours.addProperty("endTime", req.num("endTime", 8));
        req.store.add("no_trouble_times", hours);
        return null;
    }

    /** One push switch as the user set it, else its default (InteractListBean). */
    private static JsonObject pushSwitch(Req req, long me, int type, boolean on) {
        List<JsonObject> set = req.store.all("switches", x -> lng(x, "uid") == me && "user/push/switcher".equals(str(x, "path"))
                && String.valueOf(type).equals(str(x, "key")));
        JsonObject o = new JsonObject();
        o.addProperty("isStatus", set.isEmpty() ? on : Boolean.parseBoolean(str(set.get(0), "value")));
        return o;
    }

    /**
     * DataRoomAssembleList: for the follow lists' living row (corridor type 1 the caller's own, 6
     * another user's), the live rooms (works of bizType 1 with status 4) of the users that uid
     * follows, newest follow first, each with its holder's nickname. Other lists have no such row.
     */
    private static Object livingRooms(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        int type = req.num("type", 0);
        List<JsonObject> follows = type == 1 || type == 6 ? s.all("follows", f -> lng(f, "from") == uid) : new ArrayList<>();
        follows.sort(Store.byLong("time").reversed());
        JsonArray rooms = new JsonArray();
        for (JsonObject f : follows) {
            for (JsonObject w : s.all("works", w -> lng(w, "bizType") == 1 && lng(w, "status") == 4 && lng(w, "uid") == lng(f, "to"))) {
                JsonObject room = SocialRoutes.work(s, w, req.me()).getAsJsonObject("roomResp");
                room.addProperty("nickName", str(s.find("users", "uid", lng(f, "to")), "nickname"));
                JsonObject row = new JsonObject();
                row.add("roomResp", room);
                rooms.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("roomAssembleList", rooms);
        return o;
    }
}
