// Stand-in for the app's backend: sign-in, the user's own data (profile, menu, personal center,
// wallet, orders that stay unpaid), the app's configuration and its adverts, from BackendServer's
// store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.copy;
import static stubserver.Store.lng;
import static stubserver.Store.str;

final class UserRoutes {

    /** Fields a user may change with user/setUserInfo: the form's name, then the name the user is kept under. */
    private static final String[][] EDITABLE = {{"nickname", "nickname"}, {"introduction", "introduction"}, {"gender", "gender"},
            {"backPic", "backgroundPicUrl"}, {"headPortraitUrl", "headPortraitUrl"}, {"birthday", "birthday"}};

    private UserRoutes() {
    }

    static void register(Map<String, Route> r) {
        // the app's settings, kept in the store under their path
        for (String path : new String[]{"bootstrap/configuration/query", "configuration/sub/query",
                "user/query/login/method", "user/get/areaCode", "search/page/special/word", "search/page/tab/result",
                "personal/homepage/commons/tab/list", "tag/describe/list"}) {
            r.put(path, req -> setting(req, path));
        }
        // the teen home reads the caller's youth mode from configuration/query, the settings kept under that path
        r.put("configuration/query", req -> StartRoutes.withYouth(req, setting(req, "configuration/query")));
        r.put("protocol/conf", req -> setting(req, "protocol/conf"));
        r.put("version/update", UserRoutes::versionUpdate);
        r.put("radio/drama/tooltip/info", UserRoutes::tooltip);
        r.put("adv/queryAdvs", UserRoutes::advs);
        r.put("redPoint/query", UserRoutes::redPoints);
        r.put("backpack/prop/list", UserRoutes::props);

        r.put("user/sendValidateCode", UserRoutes::sendCode);
        r.put("user/cellPhoneLogin", UserRoutes::phoneLogin);
        r.put("user/login/password", UserRoutes::passwordLogin);
        r.put("user/key/login", UserRoutes::keyLogin);
        r.put("visitor/login", UserRoutes::visitorLogin);
        r.put("user/microblogLogin", UserRoutes::thirdLogin);
        r.put("user/skipEditUser", req -> user(req.store, req.store.require("users", "uid", req.requireMe()), req.me()));
        r.put("user/logout", req -> {
            req.signOut();
            return null;
        });

        r.put("user/menu", UserRoutes::menu);
        r.put("user/queryUserInfo", UserRoutes::userInfo);
        r.put("user/queryUserInfo/authInfo", UserRoutes::authInfo);
        r.put("personal/homepage/queryUserInfo", UserRoutes::meUser);
        r.put("personal/homepage/getUserBaseInfo", UserRoutes::userBaseInfo);
        r.put("personal/homepage/data", UserRoutes::meUser);
        r.put("personal/homepage/getUserCenterInfo", UserRoutes::personalCenter);
        r.put("personal/homepage/getUserDataInfo", UserRoutes::userDataInfo);
        r.put("user/person/share", UserRoutes::shareContent);
        r.put("user/setUserInfo", UserRoutes::setUserInfo);
        // a signed-in user may change their nickname (no level or name rule is kept in the store)
        r.put("user/check/update/nickname", req -> {
            req.store.require("users", "uid", req.requireMe());
            return null;
        });
        r.put("user/setUserRemarkName", UserRoutes::setRemarkName);
        // the signed-in user's character (UserCharacterResp): the parts the body carries replace the stored ones
        r.put("user/character/update", req -> {
            JsonObject u = req.store.require("users", "uid", req.requireMe());
            JsonObject c = u.has("userCharacterResp") ? u.getAsJsonObject("userCharacterResp") : new JsonObject();
            if (req.body != null && req.body.isJsonObject()) {
                req.body.getAsJsonObject().entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
            }
            u.add("userCharacterResp", c);
            return null;
        });
        r.put("dynamic/homepage/music/menu/list", UserRoutes::musicMenus);
        // a request to mail the signed-in user's data to an address (sent encrypted, addressEnc), kept in the store
        r.put("user/export", req -> {
            JsonObject e = new JsonObject();
            e.addProperty("uid", req.requireMe());
            e.addProperty("address", plain(req.str("addressEnc")));
            e.addProperty("time", System.currentTimeMillis());
            req.store.add("exports", e);
            return null;
        });
        r.put("user/level/info", UserRoutes::level);
        r.put("user/daily/mission/exp/list", UserRoutes::dailyMissions);
        r.put("user/gift/pack/get", UserRoutes::drawGiftPack);
        r.put("user/honor/list", UserRoutes::honors);
        r.put("user/medal/list", UserRoutes::medals);
        r.put("radio/drama/set/work/perform/list", UserRoutes::performedSets);
        r.put("user/drama/master", UserRoutes::masterTitles);
        r.put("user/drama/master/update", UserRoutes::setMasterTitles);
        r.put("user/update/display/honor", UserRoutes::displayHonors);

        r.put("account/balance", UserRoutes::balance);
        r.put("order/create", UserRoutes::createOrder);

        r.put("user/youth/mode/query", UserRoutes::youthMode);
        r.put("user/youth/mode/status/update", UserRoutes::setYouthStatus);
        r.put("user/youth/mode/update/byPassword", UserRoutes::setYouthPassword);
        r.put("user/youth/mode/password/check", UserRoutes::checkYouthPassword);
        r.put("user/realname/auth/queryToken", UserRoutes::faceToken);
        r.put("user/youth/mode/update/byFace", UserRoutes::youthByFace);
    }

    static JsonElement setting(Req req, String path) {
        JsonElement e = req.store.obj("settings").get(path);
        if (e == null) {
            return null;
        }
        JsonElement out = e.deepCopy();
        // the DNS account (acd) is kept plain and sent encrypted, as MainPresenter decrypts it with the app's secret key
        if (out.isJsonObject() && out.getAsJsonObject().has("acd")) {
            out.getAsJsonObject().addProperty("acd", sealed(str(out.getAsJsonObject(), "acd")));
        }
        return out;
    }

    // ---- users ----

    /**
     * A stored user as the app reads it (DataLogin): no password, sign-in details only for the
     * user, with follow counts and whether the viewer follows the user computed from the store.
     */
    static JsonObject user(Store s, JsonObject stored, long viewer) {
        JsonObject u = copy(stored);
        u.remove("password");
        long uid = lng(stored, "uid");
        u.addProperty("isHasBind", str(stored, "cellphone") != null ? 1 : 0);
        if (viewer != uid) {
            // sign-in details are the user's own
            u.remove("cellphone");
            u.remove("gatewayToken");
            u.remove("thirdAccount");
        }
        u.addProperty("id", uid);
        JsonObject stats = new JsonObject();
        stats.addProperty("followerNumber", SocialRoutes.followers(s, uid).size());
        stats.addProperty("concernNumber", SocialRoutes.follows(s, uid).size());
        stats.addProperty("worksCount", s.all("books", b -> lng(b, "author_id") == uid).size());
        stats.addProperty("diamondNumber", lng(wallet(s, uid), "diamond"));
        stats.addProperty("totalGold", lng(wallet(s, uid), "gold"));
        u.add("statisticInfo", stats);
        u.addProperty("isFollowed", SocialRoutes.isFollowing(s, viewer, uid));
        JsonObject remark = s.find("remarks", "key", viewer * 1_000_000_000L + uid);
        if (remark != null) {
            u.addProperty("remarkName", str(remark, "remarkName"));
        }
        return u;
    }

    private static JsonObject userArg(Req req) {
        long uid = req.first(0, "uid", "anchorId");
        if (uid <= 0) {
            uid = req.requireMe();
        }
        return req.store.require("users", "uid", uid);
    }

    private static Object userInfo(Req req) {
        return user(req.store, userArg(req), req.me());
    }

    /** A user's page: the user under userResp. */
    private static Object meUser(Req req) {
        JsonObject o = new JsonObject();
        o.add("userResp", user(req.store, userArg(req), req.me()));
        return o;
    }

    /**
     * The share templates of one user's page (DataPersonShareContent): both carry the user's name,
     * introduction and avatar, and a link to the user's info on this server.
     */
    private static Object shareContent(Req req) {
        JsonObject u = req.store.require("users", "uid", req.lng("sharedUid", 0));
        String link = BackendServer.baseUrl() + "user/queryUserInfo?uid=" + lng(u, "uid");
        return NovelRoutes.shareTemplates(str(u, "nickname"), str(u, "introduction"), null, str(u, "headPortraitUrl"), link);
    }

    /** A user's data tab (DataHomeUser): the user, how many works the user has and whether the caller follows the user. */
    private static Object userDataInfo(Req req) {
        Store s = req.store;
        JsonObject stored = userArg(req);
        long uid = lng(stored, "uid");
        JsonObject o = new JsonObject();
        o.add("userResp", user(s, stored, req.me()));
        o.addProperty("workCount", s.all("works", w -> lng(w, "uid") == uid).size());
        o.addProperty("isFollow", SocialRoutes.isFollowing(s, req.me(), uid));
        // the medals the user wears (DataUserMedal): the decor centre's medal tab (999), worn (isDressed 1)
        JsonArray medals = new JsonArray();
        for (JsonObject g : s.all("decor_goods", g -> lng(g, "uid") == uid && lng(g, "tabId") == 999 && lng(g, "isDressed") == 1)) {
            JsonObject m = new JsonObject();
            m.add("id", g.get("id"));
            m.add("name", g.get("name"));
            m.add("img", g.get("img"));
            medals.add(m);
        }
        o.add("userMedalInfoResp", medals);
        JsonArray honors = new JsonArray();
        s.all("honors", h -> lng(h, "uid") == uid && lng(h, "isDisplay") == 1).forEach(h -> honors.add(copy(h)));
        o.add("userHonorRespList", honors);
        return o;
    }

    /**
     * A user's medal wall (DataUserMedalList): every medal of the decor centre's medal tab (999) once, owned (with the
     * time it was reached) where the user holds it.
     */
    private static Object medals(Req req) {
        long uid = lng(userArg(req), "uid");
        Map<Long, JsonObject> wall = new java.util.LinkedHashMap<>();
        for (JsonObject g : req.store.all("decor_goods", g -> lng(g, "tabId") == 999)) {
            JsonObject m = wall.computeIfAbsent(lng(g, "goodsId"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.add("name", g.get("name"));
                o.add("desc", g.get("desc"));
                o.add("img", g.get("img"));
                o.addProperty("isOwner", false);
                return o;
            });
            if (lng(g, "uid") == uid) {
                m.addProperty("isOwner", true);
                m.addProperty("acceptTime", lng(g, "acceptTime"));
            }
        }
        JsonArray list = new JsonArray();
        wall.values().forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("userMedalInfoRespList", list);
        return o;
    }

    /**
     * The signed-in user's honours, paged (DataHonorList): the rules and the display limit kept in the store, and how
     * many the user shows.
     */
    private static Object honors(Req req) {
        long me = req.requireMe();
        List<JsonObject> all = req.store.all("honors", h -> lng(h, "uid") == me);
        JsonObject o = setting(req, "user/honor/list").getAsJsonObject();
        o.addProperty("displayNum", all.stream().filter(h -> lng(h, "isDisplay") == 1).count());
        JsonArray page = new JsonArray();
        Store.page(all, req.num("pageNo", 1), req.num("pageSize", 20)).forEach(h -> page.add(copy(h)));
        o.add("userHonorRespList", page);
        return o;
    }

    /** A radio drama (works, radioDramaId) and its sets (works with its dramaId, each carrying the drama) that the user (uid) performed in (DataWorkPlay). */
    private static Object performedSets(Req req) {
        long uid = req.uid("uid");
        long dramaId = req.lng("radioDramaId", 0);
        JsonObject drama = req.store.require("works", "id", dramaId);
        JsonObject d = new JsonObject();
        d.addProperty("radioDramaId", dramaId);
        d.addProperty("bizType", lng(drama, "bizType"));
        d.addProperty("title", str(drama, "title"));
        d.addProperty("coverPic", str(drama, "cover"));
        JsonArray sets = new JsonArray();
        for (JsonObject w : req.store.all("works", w -> lng(w, "dramaId") == dramaId && lng(w, "uid") == uid)) {
            JsonObject set = new JsonObject();
            set.addProperty("setId", lng(w, "id"));
            set.addProperty("radioDramaId", dramaId);
            set.addProperty("bizType", lng(w, "bizType"));
            set.addProperty("setTitle", str(w, "title"));
            set.addProperty("setPic", str(w, "cover"));
            set.add("radioDramaResp", d);
            sets.add(set);
        }
        JsonObject o = new JsonObject();
        o.add("radioDramaResponse", d);
        o.add("radioDramaSetList", sets);
        return o;
    }

    /**
     * A drama master's titles (DataUserDramaMaster): the titles kept in the store, those the signed-in user chose
     * (masterStaff) selected (selectStatus 1), with the rule text and the limit.
     */
    private static Object masterTitles(Req req) {
        JsonObject me = req.store.require("users", "uid", req.requireMe());
        JsonObject o = setting(req, "user/drama/master").getAsJsonObject();
        JsonArray titles = o.remove("titles").getAsJsonArray();
        for (JsonElement t : titles) {
            boolean chosen = me.has("masterStaff") && me.getAsJsonArray("masterStaff").contains(t.getAsJsonObject().get("id"));
            t.getAsJsonObject().addProperty("selectStatus", chosen ? 1 : 0);
        }
        o.add("dramaMasterStaffRespList", titles);
        return o;
    }

    /** The titles a drama master shows (DataSaveStaff, staffList of ids), at most the limit. */
    private static Object setMasterTitles(Req req) {
        JsonObject me = req.store.require("users", "uid", req.requireMe());
        JsonArray chosen = req.body.getAsJsonObject().getAsJsonArray("staffList");
        if (!me.has("dramaMaster") || chosen.size() > setting(req, "user/drama/master").getAsJsonObject().get("limitNum").getAsInt()) {
            throw new ApiError(1001, "not a drama master or too many titles");
        }
        me.add("masterStaff", chosen.deepCopy());
        return null;
    }

    /** The honours the user shows on the profile: the ids in honorStr ("3,7,9"), at most the limit; the others hidden. */
    private static Object displayHonors(Req req) {
        long me = req.requireMe();
        String ids = req.str("honorStr");
        List<String> shown = ids == null || ids.isEmpty() ? List.of() : List.of(ids.split(","));
        if (shown.size() > setting(req, "user/honor/list").getAsJsonObject().get("limitNum").getAsInt()) {
            throw new ApiError(1001, "too many honours shown");
        }
        for (JsonObject h : req.store.all("honors", h -> lng(h, "uid") == me)) {
            h.addProperty("isDisplay", shown.contains(String.valueOf(lng(h, "id"))) ? 1 : 0);
        }
        return null;
    }

    /**
     * A user's playlists (DataMyMusicList): those the user made, paged, with how many the user made
     * (menuCount) and how many of others' the user keeps (favoriteMenuCount).
     */
    private static Object musicMenus(Req req) {
        long uid = req.uid("uid");
        List<JsonObject> made = req.store.all("music_menus", m -> lng(m, "uid") == uid);
        int kept = req.store.all("music_menus", m -> keeps(m, uid)).size();
        JsonArray list = new JsonArray();
        for (JsonObject m : Store.page(made, req.num("pageNo", 1), req.num("pageSize", 20))) {
            JsonObject o = copy(m);
            o.remove("favoriteUids");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("menuCount", made.size());
        o.addProperty("favoriteMenuCount", kept);
        o.add("musicMenuRespList", list);
        return o;
    }

    /** Whether the user keeps (favourites) the playlist. */
    static boolean keeps(JsonObject menu, long uid) {
        if (menu.has("favoriteUids")) {
            for (JsonElement f : menu.getAsJsonArray("favoriteUids")) {
                if (f.getAsLong() == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A user's card (DataUserBaseInfo): the user and whether the user is live (never, here). */
    private static Object userBaseInfo(Req req) {
        JsonObject o = new JsonObject();
        o.add("userResp", user(req.store, userArg(req), req.me()));
        JsonObject live = new JsonObject();
        live.addProperty("communicateStatus", 0);
        o.add("liveCardResp", live);
        return o;
    }

    /** The mine page: the user, the creator's counts and the member card text. */
    private static Object personalCenter(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        JsonObject o = new JsonObject();
        JsonObject stored = s.find("users", "uid", uid);
        if (stored != null) {
            JsonObject u = user(s, stored, uid);
            o.add("userResp", u);
            // DataUserCenter: an author's creator counts, the reads of and comments on the author's books
            List<JsonObject> works = s.all("books", b -> lng(b, "author_id") == uid);
            if (!works.isEmpty()) {
                JsonObject creator = new JsonObject();
                creator.addProperty("playNum", works.stream().mapToLong(b -> lng(b, "read_count")).sum());
                creator.addProperty("commentNum", s.all("comments", c -> works.stream().anyMatch(b -> lng(b, "id") == lng(c, "rootId"))).size());
                JsonObject center = new JsonObject();
                center.add("creatorCenterResp", creator);
                o.add("userCenterResp", center);
            }
        }
        // the personal center's menu (DataTabList) is the same menu, for the caller
        JsonArray tabs = new JsonArray();
        for (JsonObject m : menuItems(s, req.me())) {
            JsonObject t = new JsonObject();
            t.addProperty("id", Integer.parseInt(str(m, "id")));
            t.addProperty("name", str(m, "title"));
            t.addProperty("linkUrl", str(m, "url"));
            tabs.add(t);
        }
        o.add("tabList", tabs);
        // the quick lane above the menu (DataShortcut); 3 and 4 carry the caller's purchased chapters and shelf
        JsonArray shortcuts = new JsonArray();
        for (JsonObject m : s.all("user_shortcuts", null)) {
            JsonObject c = copy(m);
            long me = req.me();
            if (lng(c, "id") == 3) {
                c.addProperty("count", s.all("unlocks", e -> lng(e, "uid") == me).size());
            } else if (lng(c, "id") == 4) {
                c.addProperty("count", s.all("shelf", e -> lng(e, "uid") == me).size());
            }
            shortcuts.add(c);
        }
        o.add("shortcutList", shortcuts);
        JsonElement member = s.obj("settings").get("member_text");
        boolean isMember = stored != null && lng(stored, "memberType") > 0;
        if (member != null && !isMember) {
            o.add("openMemberTextResp", member.deepCopy());
        }
        return o;
    }

    private static Object setUserInfo(Req req) {
        JsonObject u = req.store.require("users", "uid", req.requireMe());
        for (String[] k : EDITABLE) {
            String v = req.str(k[0]);
            if (v != null) {
                if ("gender".equals(k[1])) {
                    u.addProperty(k[1], req.num(k[0], 0));
                } else {
                    u.addProperty(k[1], v);
                }
            }
        }
        return user(req.store, u, req.me());
    }

    private static Object setRemarkName(Req req) {
        long me = req.requireMe();
        long to = req.lng("toUid", 0);
        req.store.require("users", "uid", to);
        long key = me * 1_000_000_000L + to;
        req.store.remove("remarks", e -> lng(e, "key") == key);
        JsonObject e = new JsonObject();
        e.addProperty("key", key);
        e.addProperty("remarkName", req.str("remarkName", ""));
        req.store.add("remarks", e);
        return null;
    }

    /** Level from the user's experience: every 100 points a level. */
    private static Object level(Req req) {
        JsonObject u = userArg(req);
        long exp = lng(u, "experience");
        JsonObject info = new JsonObject();
        info.addProperty("level", exp / 100 + 1);
        info.addProperty("exp", exp);
        info.addProperty("thisExp", exp / 100 * 100);
        info.addProperty("nextExp", (exp / 100 + 1) * 100);
        JsonObject o = new JsonObject();
        o.addProperty("headPortraitUrl", str(u, "headPortraitUrl"));
        o.add("levelInfo", info);
        return o;
    }

    /**
     * The signed-in user's daily missions (DataUserDailyMissionExpList): the seed's check-in mission
     * with the experience that today's check-in gave, and today's experience against the seed's
     * gift packs, each drawn (1) once opened today, else open (0) once today's experience reaches it, else not yet (2).
     */
    private static Object dailyMissions(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        String today = java.time.LocalDate.now().toString();
        long todayExp = todayExp(s, me, today);
        JsonObject config = s.obj("settings").getAsJsonObject("daily_missions");
        JsonArray missions = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("missions")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("expCount", todayExp);
            missions.add(m);
        }
        JsonArray packs = new JsonArray();
        long maxExp = 0;
        for (JsonElement e : config.getAsJsonArray("gift_packs")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("drawStatus", packDrawn(s, me, today, lng(p, "giftPackType")) ? 1 : todayExp >= lng(p, "giftPackExp") ? 0 : 2);
            maxExp = Math.max(maxExp, lng(p, "giftPackExp"));
            packs.add(p);
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("dailyInrExp", todayExp);
        pack.addProperty("maxExp", maxExp);
        pack.add("giftPackRespList", packs);
        JsonObject o = new JsonObject();
        o.add("dailyMissionExpList", missions);
        o.add("userDailyExpGiftPackResp", pack);
        return o;
    }

    /** The experience that the user's check-ins of today gave. */
    private static long todayExp(Store s, long me, String today) {
        return s.all("checkins", c -> lng(c, "uid") == me && today.equals(str(c, "date"))).stream()
                .mapToLong(c -> c.has("reward") ? lng(c.getAsJsonObject("reward"), "exp") : 0).sum();
    }

    private static boolean packDrawn(Store s, long me, String today, long type) {
        return !s.all("gift_pack_draws", d -> lng(d, "uid") == me && lng(d, "giftPackType") == type && today.equals(str(d, "date"))).isEmpty();
    }

    /**
     * DailyRewardsData: opens today's gift pack of the given type once today's check-in experience
     * reaches it, once a day; its gold goes to the wallet and its rewards' texts come back.
     */
    private static Object drawGiftPack(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long type = req.lng("giftPackType", 0);
        String today = java.time.LocalDate.now().toString();
        long todayExp = todayExp(s, me, today);
        JsonObject pack = null;
        for (JsonElement e : s.obj("settings").getAsJsonObject("daily_missions").getAsJsonArray("gift_packs")) {
            if (lng(e.getAsJsonObject(), "giftPackType") == type) {
                pack = e.getAsJsonObject();
            }
        }
        if (pack == null || todayExp < lng(pack, "giftPackExp") || packDrawn(s, me, today, type)) {
            throw new ApiError(1403, "gift pack not open");
        }
        JsonObject draw = new JsonObject();
        draw.addProperty("uid", me);
        draw.addProperty("giftPackType", type);
        draw.addProperty("date", today);
        s.add("gift_pack_draws", draw);
        JsonArray texts = new JsonArray();
        JsonObject w = wallet(s, me);
        for (JsonElement e : pack.getAsJsonArray("rewards")) {
            w.addProperty("gold", lng(w, "gold") + lng(e.getAsJsonObject(), "gold"));
            texts.add(str(e.getAsJsonObject(), "text"));
        }
        JsonObject o = new JsonObject();
        o.add("data", texts);
        return o;
    }

    /** The user's menu on the mine page; "become a writer" (id 71) only for users not yet authors. */
    private static Object menu(Req req) {
        JsonObject o = new JsonObject();
        o.add("list", Store.array(menuItems(req.store, req.me())));
        return o;
    }

    /** The user's menu; an author is not offered "become a writer" (item 71). */
    private static List<JsonObject> menuItems(Store s, long me) {
        boolean author = me > 0 && !s.all("books", b -> lng(b, "author_id") == me).isEmpty();
        return s.all("user_menu", m -> !(author && "71".equals(str(m, "id"))));
    }

    // ---- sign-in ----

    private static JsonObject signedIn(Req req, JsonObject stored) {
        req.replyHeaders.put("x-auth-token", req.store.signIn(lng(stored, "uid")));
        return user(req.store, stored, lng(stored, "uid"));
    }

    private static JsonObject newUser(Req req, String key, String value, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", req.store.newId());
        u.addProperty("nickname", nickname);
        u.addProperty("headPortraitUrl", "/img/avatar_new.png");
        u.addProperty("gender", 0);
        u.addProperty("level", 1);
        u.addProperty("memberType", 0);
        u.addProperty("isNewUser", 1);
        u.addProperty(key, value);
        return req.store.add("users", u);
    }

    private static JsonObject userBy(Store s, String key, String value) {
        List<JsonObject> found = s.all("users", u -> value != null && value.equals(str(u, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A code for the mobile, kept so that the sign-in can check it (the store's sms_code). */
    private static Object sendCode(Req req) {
        String mobile = plain(req.str("mobile"));
        if (mobile == null || !mobile.matches("\\d{11}")) {
            throw new ApiError(1001, "invalid mobile number");
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("code", String.valueOf(req.store.obj("settings").get("sms_code").getAsString()));
        req.store.remove("sent_codes", c -> mobile.equals(str(c, "mobile")));
        req.store.add("sent_codes", code);
        return null;
    }

    /** A visitor: a new visitor id from the store, kept among its visitors; no session. */
    private static Object visitorLogin(Req req) {
        JsonObject visitor = new JsonObject();
        visitor.addProperty("uid", req.store.newId());
        req.store.add("visitors", visitor);
        return copy(visitor);
    }

    /** Signs in by mobile and the code sent to it; a new mobile makes a new user. */
    private static Object phoneLogin(Req req) {
        String mobile = plain(req.str("mobile"));
        RecordRoutes.useCode(req, mobile, req.str("co"));
        JsonObject u = userBy(req.store, "cellphone", mobile);
        if (u == null) {
            u = newUser(req, "cellphone", mobile, "user" + mobile.substring(7));
            u.addProperty("areaCode", req.str("source"));
        }
        return signedIn(req, u);
    }

    private static Object passwordLogin(Req req) {
        JsonObject u = userBy(req.store, "cellphone", plain(req.str("mobile")));
        if (u == null || str(u, "password") == null || !str(u, "password").equals(plain(req.str("password")))) {
            throw new ApiError(1003, "wrong mobile number or password");
        }
        return signedIn(req, u);
    }

    /** One-tap sign-in: the gateway's token stands for the device's number. */
    private static Object keyLogin(Req req) {
        String token = req.str("token");
        if (token == null) {
            throw new ApiError(1004, "missing token");
        }
        JsonObject u = userBy(req.store, "gatewayToken", token);
        return signedIn(req, u != null ? u : newUser(req, "gatewayToken", token, "user" + req.store.newId() % 10000));
    }

    /** Third-party sign-in (WeChat, QQ, Weibo): one user for each platform account. */
    /** The signed-in account's sign-in data (DataAuthInfo): its bound phone and, for a third-party account, its name there. */
    private static Object authInfo(Req req) {
        JsonObject u = req.store.require("users", "uid", req.requireMe());
        JsonObject o = new JsonObject();
        o.addProperty("cellphone", str(u, "cellphone"));
        if (str(u, "thirdAccount") != null) {
            o.addProperty("thirdNickname", str(u, "nickname"));
        }
        return o;
    }

    private static Object thirdLogin(Req req) {
        String account = req.str("type", "0") + ":" + req.str("accessToken", "");
        if (req.str("accessToken") == null) {
            throw new ApiError(1004, "missing access token");
        }
        JsonObject u = userBy(req.store, "thirdAccount", account);
        return signedIn(req, u != null ? u : newUser(req, "thirdAccount", account, "user" + req.store.newId() % 10000));
    }

    // ---- wallet and orders ----

    static JsonObject wallet(Store s, long uid) {
        JsonObject w = s.find("wallets", "uid", uid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("uid", uid);
            w.addProperty("gold", 0);
            w.addProperty("diamond", 0);
            s.add("wallets", w);
        }
        return w;
    }

    /** The wallet as the app reads it (DataBalance). */
    private static Object balance(Req req) {
        JsonObject w = wallet(req.store, req.requireMe());
        JsonObject o = new JsonObject();
        o.addProperty("diamondBalance", lng(w, "diamond"));
        o.addProperty("gold", lng(w, "gold"));
        o.addProperty("totalGold", lng(w, "gold"));
        return o;
    }

    /** An order is kept and stays unpaid (billing's stand-in never pays). */
    private static Object createOrder(Req req) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", String.valueOf(req.store.newId()));
        order.addProperty("uid", req.requireMe());
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!"sign".equals(p.getKey())) {
                order.addProperty(p.getKey(), p.getValue());
            }
        }
        order.addProperty("status", 0);
        req.store.add("orders", order);
        return copy(order);
    }

    // ---- start-up ----

    /** The newest version the store offers, when it is newer than the client's. */
    private static Object versionUpdate(Req req) {
        JsonObject latest = req.store.obj("settings").getAsJsonObject("latest_version");
        long client = req.first(0, "versionCode", "clientVersion");
        JsonObject o = new JsonObject();
        boolean newer = latest != null && lng(latest, "versionCode") > client && client > 0;
        o.addProperty("isUpdate", newer);
        if (newer) {
            for (Map.Entry<String, JsonElement> e : latest.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** The open-VIP card on the recommend page: shown to users who are not members. */
    private static Object tooltip(Req req) {
        JsonObject u = req.store.find("users", "uid", req.me());
        JsonObject t = new JsonObject();
        t.addProperty("isShow", u == null || lng(u, "memberType") == 0);
        t.addProperty("type", req.num("source", 0));
        JsonObject text = req.store.obj("settings").getAsJsonObject("member_text");
        if (text != null) {
            t.addProperty("title", str(text, "title"));
            t.addProperty("text", str(text, "description"));
        }
        JsonObject o = new JsonObject();
        o.add("tooltipResp", t);
        return o;
    }

    private static Object advs(Req req) {
        long advId = req.lng("advId", 0);
        JsonObject o = new JsonObject();
        o.add("list", Store.array(req.store.all("advs", a -> lng(a, "advId") == advId)));
        return o;
    }

    /** Red points: unread messages and new followers of the signed-in user. */
    private static Object redPoints(Req req) {
        Store s = req.store;
        long me = req.me();
        JsonObject o = new JsonObject();
        o.addProperty("unreadMessageNum", ChatRoutes.unread(s, me));
        o.addProperty("newFansNum", s.all("follows", f -> lng(f, "to") == me && lng(f, "seen") == 0).size());
        return o;
    }

    /** DataPropResp list: the signed-in user's props (the store's props), one area per kind, in the order first held. */
    private static Object props(Req req) {
        long me = req.requireMe();
        Map<String, JsonObject> areas = new java.util.LinkedHashMap<>();
        for (JsonObject p : req.store.all("props", p -> lng(p, "uid") == me)) {
            JsonObject area = areas.computeIfAbsent(str(p, "typeName"), type -> {
                JsonObject a = new JsonObject();
                a.addProperty("typeName", type);
                a.addProperty("count", 0);
                a.add("propList", new JsonArray());
                return a;
            });
            area.addProperty("count", lng(area, "count") + lng(p, "num"));
            area.getAsJsonArray("propList").add(copy(p));
        }
        JsonArray out = new JsonArray();
        areas.values().forEach(out::add);
        return out;
    }

    // ---- youth mode ----

    private static JsonObject youth(Req req) {
        long me = req.me();
        JsonObject y = req.store.find("youth", "uid", me);
        if (y == null) {
            y = new JsonObject();
            y.addProperty("uid", me);
            y.addProperty("status", 0);
            y.addProperty("age", 0); // no age given yet: the rules page asks for it first
            req.store.add("youth", y);
        }
        return y;
    }

    /** DataYouthAgeConfig: the user's youth mode and the ages to choose from (the store's youth_age_config). */
    private static Object youthMode(Req req) {
        JsonObject y = copy(youth(req));
        y.remove("password");
        JsonObject o = new JsonObject();
        o.add("aldaTecResp", y);
        JsonElement ages = req.store.obj("settings").get("youth_age_config");
        o.add("youthAgeConfig", ages == null ? new JsonArray() : ages.deepCopy());
        return o;
    }

    private static Object setYouthStatus(Req req) {
        JsonObject y = youth(req);
        y.addProperty("status", req.num("status", 0));
        y.addProperty("age", req.lng("age", 0));
        return null;
    }

    /** Turning youth mode on sets its password (twice the same); turning it off needs it. */
    private static Object setYouthPassword(Req req) {
        JsonObject y = youth(req);
        int status = req.num("status", 0);
        String first = req.str("firstPwd");
        if (status == 1) {
            if (first == null || !first.equals(req.str("secondPwd"))) {
                throw new ApiError(1005, "the passwords differ");
            }
            y.addProperty("password", first);
        } else if (str(y, "password") != null && !str(y, "password").equals(first)) {
            throw new ApiError(1006, "wrong password");
        }
        y.addProperty("status", status);
        return null;
    }

    private static Object checkYouthPassword(Req req) {
        String pwd = str(youth(req), "password");
        if (pwd == null || !pwd.equals(plain(req.str("password")))) {
            // the code that the verify page (TeenagerRestrictionPresenter) takes as a refused password
            throw new ApiError(1492, "wrong password");
        }
        return null;
    }

    /**
     * The app sends mobile numbers, codes and passwords AES-encrypted with the account's encrypt key (CryptoUtils;
     * the key is empty here, so 16 zero bytes); a value that does not decrypt is taken as plain text.
     */
    static String plain(String sent) {
        if (sent == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return sent;
        }
    }

    /** The other way of plain(): a value encrypted as the app's CryptoUtils decrypts it (empty key, 16 zero bytes). */
    static String sealed(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** DataGetRPVerifyToken: a certify id for the face verification (the face SDK stand-in passes any id). */
    private static Object faceToken(Req req) {
        if (req.str("metaInfo") == null) {
            throw new ApiError(1504, "no device info");
        }
        JsonObject o = new JsonObject();
        o.addProperty("certifyId", "certify-" + req.me() + "-" + System.currentTimeMillis());
        return o;
    }

    /** A passed face verification lifts the youth-mode restriction of the signed-in user. */
    private static Object youthByFace(Req req) {
        if (req.str("certifyId") == null) {
            throw new ApiError(1005, "no certify id");
        }
        youth(req).addProperty("faceCertifyId", req.str("certifyId"));
        return null;
    }
}
