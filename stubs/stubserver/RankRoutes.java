// Stand-in for the app's backend: the rank centre's tabs and the rankings of its tabs, computed
// from BackendServer's store ("rank_center_tabs", "users"; each tab names the user field it ranks by),
// the month ranks of the books ("book_month_reads") with last month's as their history,
// the hot-search rank (the titles of the most read books, as the search page's hot list),
// the best-seller ranks of the top-sales tab (rank 9 the latest day, 10 its week, from "book_sales"),
// the suit mall ("suit_mall": its suits, their stock and price in red beans, the wallets' gold),
// the resource files of a type ("file_resources", as the suit mall asks them after a purchase),
// and the decor centre: its tabs ("decor_tabs") and each user's decorations ("decor_goods"), worn or not, with the nobles' (of no user: a holder of the noble takes one by wearing it);
// a gift's weekly rank (who received the most of it this week or the week before, from "gift_sends"),
// a decoration's gift card ("gift_cards", its big card: lit for a holder of a decoration with it,
// with last week's top receiver as its star; a card that can awaken is awakened for the users of
// "gift_awakes", each with the style that they chose; waking one needs the reader's level of the gift, "gift_levels",
// and spends their shards, "gift_shards", as "gift_awake_needs" says), and a user's gift wall (its tabs, "gift_wall_tabs",
// cards, race tabs "gift_races" and race-tier note "gift_race_tier");
// a home background pack (tab 514) holds its pictures ("pics") and the one worn ("selectedPic");
// a radio drama's sponsor rank (who gave it the most gold, "drama_sponsors");
// the gift panel's gifts ("gift_goods") and the sending of one, paid from the wallet's gold;
// the live ranks (anchor, musician, party, fairy master, PK: who received the most gifts in the
// latest week, and in the week before it as their past rank, from "gift_sends"), and an anchor's
// guard ranks (who sent them the most gold in gifts in the latest week, 13 weeks or all time, each
// with all the gold they sent the anchor as their intimacy); and the fans groups (an anchor's group:
// who sent them gifts; its intimacy the gold of all of them), ranked by it, with "fans_group_rules".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class RankRoutes {

    private RankRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("rank/tab/list", RankRoutes::tabs);
        // the rank centre that the recommend page's rank card opens (RadioLeaderboardActivity, source 5)
        r.put("ranking/tabList", RankRoutes::tabs);
        r.put("rank/common/detail", RankRoutes::detail);
        r.put("rank/history/common/detail", RankRoutes::historyDetail);
        r.put("rank/drama/common/detail", req -> req.num("rankId", 0) == 9 || req.num("rankId", 0) == 10
                ? salesRank(req, req.num("rankId", 0)) : monthRank(req, req.num("rankId", 0), 0));
        r.put("rank/drama/common/feed/detail", req -> monthRank(req, req.num("type", 0), 1));
        r.put("hot/search/rank", RankRoutes::hotWords);
        r.put("personal/gift/wall/detail", RankRoutes::giftCard);
        r.put("gift/awake/select/style", RankRoutes::chooseAwakeStyle);
        r.put("gift/awake/condition", RankRoutes::wakeCondition);
        r.put("gift/awake/doAwake", RankRoutes::wake);
        r.put("personal/gift/wall/tab/list", req -> sortedTabs(req, "gift_wall_tabs", "tabList"));
        r.put("personal/gift/wall/homepage/nav", RankRoutes::giftWall);
        r.put("personal/gift/wall/homepage", RankRoutes::giftWall);
        r.put("rank/good/list/detail", RankRoutes::giftRank);
        r.put("radio/drama/feeding/query", RankRoutes::feeding);
        r.put("dress/suit/mall/tab/list", RankRoutes::suitTabs);
        r.put("dress/suit/mall/detail", RankRoutes::suitDetail);
        r.put("dress/suit/buy", RankRoutes::buySuit);
        r.put("pendant/file/resource/list", RankRoutes::resourceFiles);
        r.put("dress/center/tab/list", RankRoutes::decorTabs);
        r.put("dress/center/list/common", RankRoutes::decorList);
        r.put("dress/center/detail/common", RankRoutes::decorDetail);
        r.put("dress/center/background/detail", RankRoutes::backgroundDetail);
        r.put("user/goods/dress", RankRoutes::dress);
        r.put("radio/drama/user/box/office/query", RankRoutes::sponsors);
        r.put("goods/giftPanel", RankRoutes::giftPanel);
        r.put("novel/tip/create", RankRoutes::sendGift);
        // the guard ranks of an anchor (GuardRankingActivity): the week, the season (13 weeks) and all time
        r.put("statistics/getAnchorWeeklyRankList", req -> guardRank(req, req.lng("uid", 0), 1));
        r.put("statistics/getSingleRoomRankList", req -> guardRank(req, req.lng("roomId", 0), 13));
        r.put("statistics/getAnchorRankList", req -> guardRank(req, req.lng("uid", 0), Integer.MAX_VALUE));
        r.put("fans/group/guardian/list", req -> guardRank(req, req.lng("uid", 0), Integer.MAX_VALUE));
        r.put("fans/group/anchor/info", RankRoutes::fansGroupInfo);
    }

    /**
     * The month rank (rank type 5; DataDramaRankList): the books by their reads in the store's
     * latest month (back 0) or in the month before it (back 1, the history page), most read first.
     */
    private static Object monthRank(Req req, int type, int back) {
        Store s = req.store;
        List<String> months = latestFirst(s.all("book_month_reads", null), "month");
        Map<Long, Long> reads = new java.util.LinkedHashMap<>();
        if (type == 5 && months.size() > back) {
            for (JsonObject m : s.all("book_month_reads", m -> months.get(back).equals(str(m, "month")))) {
                reads.merge(lng(m, "bookId"), lng(m, "reads"), Long::sum);
            }
        }
        return dramaRank(s, reads, " reads");
    }

    /** The distinct values of key in rows, the latest (greatest) first. */
    private static List<String> latestFirst(List<JsonObject> rows, String key) {
        List<String> values = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!values.contains(str(row, key))) {
                values.add(str(row, key));
            }
        }
        values.sort(Comparator.reverseOrder());
        return values;
    }

    /** The totals by id, the highest first. */
    private static List<Map.Entry<Long, Long>> highestFirst(Map<Long, Long> totals) {
        List<Map.Entry<Long, Long>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        return ranked;
    }

    /** A book rank (DataDramaRankList): the books of totals (by book id), the highest first, counted in unit. */
    private static Object dramaRank(Store s, Map<Long, Long> totals, String unit) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : highestFirst(totals)) {
            JsonObject book = s.find("books", "id", e.getKey());
            if (book == null) {
                continue;
            }
            JsonObject drama = new JsonObject();
            drama.addProperty("radioDramaId", lng(book, "id"));
            drama.addProperty("title", str(book, "title"));
            drama.addProperty("coverPic", str(book, "cover_img"));
            drama.addProperty("desc", str(book, "short_introduce"));
            drama.addProperty("watchCount", e.getValue());
            list.add(drama);
        }
        JsonObject o = new JsonObject();
        o.addProperty("unitName", unit);
        o.add("radioDramaRespList", list);
        return o;
    }

    /** A user's row of a user rank (the rank detail's and a gift rank's), with its score and the user's level and membership badges. */
    private static JsonObject userRow(JsonObject u, long score) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", lng(u, "uid"));
        user.addProperty("id", lng(u, "uid"));
        user.addProperty("level", lng(u, "level"));
        user.addProperty("memberType", lng(u, "memberType"));
        user.addProperty("nickname", str(u, "nickname"));
        user.addProperty("headPortraitUrl", str(u, "headPortraitUrl"));
        JsonObject row = new JsonObject();
        row.addProperty("hostId", String.valueOf(lng(u, "uid")));
        row.addProperty("nickName", str(u, "nickname"));
        row.addProperty("rankScore", score);
        row.add("userResp", user);
        return row;
    }

    /**
     * A gift card as its big card shows it (DataPrinoLiaBigCard): lit (1) when the caller holds a
     * decoration with the card, and how many hold one.
     */
    private static Object giftCard(Req req) {
        Store s = req.store;
        long me = req.me();
        long id = req.lng("id", 0);
        JsonObject card = s.find("gift_cards", "id", id);
        if (card == null) {
            throw new BackendServer.ApiError(404, "no such gift card");
        }
        JsonObject o = Store.copy(card);
        lit(s, o, me);
        List<String> weeks = latestFirst(s.all("gift_sends", g -> lng(g, "goodsId") == lng(card, "goodsId")), "week");
        if (weeks.size() > 1) {
            for (Map.Entry<Long, Long> e : received(s, lng(card, "goodsId"), weeks.get(1))) {
                JsonObject u = s.find("users", "uid", e.getKey());
                if (u != null) {
                    o.add("goodStarUser", userRow(u, e.getValue()).get("userResp"));
                    o.addProperty("lastWeekTime", weeks.get(1));
                    break;
                }
            }
        }
        return o;
    }

    /** The caller's awakening of a gift ("gift_awakes"), or null. */
    private static JsonObject awakening(Store s, long uid, long goodsId) {
        return s.all("gift_awakes", a -> lng(a, "uid") == uid && lng(a, "goodsId") == goodsId).stream().findFirst().orElse(null);
    }

    /** The big card of the gift goodsId as the caller sees it. */
    private static JsonObject bigCard(Store s, long me, long goodsId) {
        JsonObject card = s.find("gift_cards", "goodsId", goodsId);
        if (card == null) {
            throw new BackendServer.ApiError(404, "no such gift card");
        }
        JsonObject o = Store.copy(card);
        lit(s, o, me);
        return o;
    }

    /** What the caller holds of a gift's wake needs ("gift_awake_needs"): their level of it ("gift_levels") and their shards ("gift_shards"). */
    private static JsonObject wakeNeeds(Store s, long me, long goodsId) {
        JsonObject need = s.find("gift_awake_needs", "goodsId", goodsId);
        if (need == null) {
            throw new BackendServer.ApiError(5012, "This gift can't be awakened");
        }
        JsonObject level = new JsonObject();
        level.addProperty("level", s.all("gift_levels", l -> lng(l, "uid") == me && lng(l, "goodsId") == goodsId).stream().mapToLong(l -> lng(l, "level")).sum());
        level.addProperty("needLevel", lng(need, "needLevel"));
        level.addProperty("maxLevel", lng(need, "maxLevel"));
        JsonObject shards = new JsonObject();
        shards.addProperty("fragmentId", lng(need, "fragmentId"));
        shards.addProperty("name", str(need, "fragmentName"));
        shards.addProperty("picUrl", str(need, "fragmentPic"));
        shards.addProperty("raceNeedCount", lng(need, "raceNeedCount"));
        shards.addProperty("stock", shardRow(s, me, lng(need, "fragmentId")) == null ? 0 : lng(shardRow(s, me, lng(need, "fragmentId")), "stock"));
        JsonObject o = new JsonObject();
        o.add("giftLevelConditionResp", level);
        o.add("giftRaceConditionResp", shards);
        o.add("giftAwakePrivilegeResp", new JsonArray());
        return o;
    }

    private static JsonObject shardRow(Store s, long uid, long fragmentId) {
        return s.all("gift_shards", g -> lng(g, "uid") == uid && lng(g, "fragmentId") == fragmentId).stream().findFirst().orElse(null);
    }

    /** What waking the gift goodsId needs (DataGiftWakeCondition): its big card, the caller's level of it against the level needed, and their shards against those needed. */
    private static Object wakeCondition(Req req) {
        long me = req.requireMe();
        long goodsId = req.lng("goodsId", 0);
        JsonObject o = wakeNeeds(req.store, me, goodsId);
        o.add("giftCardResp", bigCard(req.store, me, goodsId));
        return o;
    }

    /**
     * Wakes the gift goodsId for the caller (DataGiftWake): with the level it needs, it spends the
     * shards it needs and keeps the awakening, in the awakened style; too few shards answer 71035.
     */
    private static Object wake(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long goodsId = req.lng("goodsId", 0);
        JsonObject needs = wakeNeeds(s, me, goodsId);
        JsonObject level = needs.getAsJsonObject("giftLevelConditionResp");
        JsonObject shards = needs.getAsJsonObject("giftRaceConditionResp");
        if (awakening(s, me, goodsId) != null) {
            throw new BackendServer.ApiError(5013, "You have awakened this gift already");
        }
        if (lng(level, "level") < lng(level, "needLevel")) {
            throw new BackendServer.ApiError(5014, "Your level of this gift is too low");
        }
        if (lng(shards, "stock") < lng(shards, "raceNeedCount")) {
            throw new BackendServer.ApiError(71035, "Not enough " + str(shards, "name"));
        }
        JsonObject stock = shardRow(s, me, lng(shards, "fragmentId"));
        stock.addProperty("stock", lng(stock, "stock") - lng(shards, "raceNeedCount"));
        JsonObject awake = new JsonObject();
        awake.addProperty("uid", me);
        awake.addProperty("goodsId", goodsId);
        awake.addProperty("style", 2);
        s.add("gift_awakes", awake);
        JsonObject o = new JsonObject();
        o.add("giftCardResp", bigCard(s, me, goodsId));
        o.add("giftAwakeDescResp", new JsonObject());
        return o;
    }

    /** Keeps the style (1 the card's own, 2 the awakened) in which the caller shows a gift card that they awakened. */
    private static Object chooseAwakeStyle(Req req) {
        JsonObject awake = awakening(req.store, req.requireMe(), req.lng("goodsId", 0));
        if (awake == null) {
            throw new BackendServer.ApiError(5011, "You haven't awakened this gift yet");
        }
        awake.addProperty("style", req.num("style", 2) == 1 ? 1 : 2);
        return new JsonObject();
    }

    /**
     * Marks card (a copy of the store's) lit (1) when uid holds a decoration with it, counts who
     * hold one, and for a card that can awaken tells whether uid awakened it and in which style.
     */
    private static void lit(Store s, JsonObject card, long uid) {
        List<JsonObject> held = s.all("decor_goods", g -> lng(g, "cardId") == lng(card, "id"));
        card.addProperty("lightStatus", held.stream().anyMatch(g -> uid > 0 && lng(g, "uid") == uid) ? 1 : 0);
        card.addProperty("collectCount", held.stream().map(g -> lng(g, "uid")).distinct().count());
        if (card.has("goodsAwakeResp")) {
            JsonObject awake = awakening(s, uid, lng(card, "goodsId"));
            JsonObject resp = card.getAsJsonObject("goodsAwakeResp");
            resp.addProperty("isAwakened", awake != null);
            resp.addProperty("display", awake == null ? 1 : lng(awake, "style"));
        }
    }

    /**
     * A user's gift wall (DataPrinoLia): the gift cards, each lit as its big card is, with the counts
     * of lit and all cards; only the awakened ones when isAwake is 1.
     */
    private static Object giftWall(Req req) {
        Store s = req.store;
        long uid = req.lng("uid", 0);
        JsonObject race = s.find("gift_races", "id", req.lng("typeId", 0));
        JsonArray cards = new JsonArray();
        Map<String, int[]> raceCounts = new java.util.HashMap<>();
        int lit = 0;
        for (JsonObject c : s.all("gift_cards", c -> req.num("isAwake", 0) != 1 || awakening(s, uid, lng(c, "goodsId")) != null)) {
            JsonObject card = Store.copy(c);
            lit(s, card, uid);
            card.addProperty("backgroundPicUrl", str(c, "pic"));
            int[] count = raceCounts.computeIfAbsent(str(c, "raceName"), k -> new int[2]);
            count[0] += (int) lng(card, "lightStatus");
            count[1]++;
            if (race == null || lng(race, "id") == 0 || str(race, "name").equals(str(c, "raceName"))) {
                lit += (int) lng(card, "lightStatus");
                cards.add(card);
            }
        }
        JsonObject o = new JsonObject();
        JsonObject u = s.find("users", "uid", uid);
        if (u != null) {
            o.add("userResp", userRow(u, 0).get("userResp"));
        }
        o.addProperty("lightCount", lit);
        o.addProperty("totalCount", cards.size());
        o.add("classificationList", races(s, raceCounts));
        o.add("globalRaceTierInfo", Store.copy(s.obj("gift_race_tier")));
        o.add("giftCardRespList", cards);
        return o;
    }

    /**
     * The wall's race tabs ("gift_races"; id 0 the tab of all races), each with the lit and all
     * cards of its race (of raceCounts, a race name's lit and all), lit once one of them is.
     */
    private static JsonArray races(Store s, Map<String, int[]> raceCounts) {
        JsonArray list = new JsonArray();
        for (JsonObject r : s.all("gift_races", null)) {
            JsonObject tab = Store.copy(r);
            int[] count = lng(r, "id") == 0
                    ? raceCounts.values().stream().reduce(new int[2], (a, b) -> new int[]{a[0] + b[0], a[1] + b[1]})
                    : raceCounts.getOrDefault(str(r, "name"), new int[2]);
            tab.addProperty("typeLightCount", count[0]);
            tab.addProperty("typeTotalCount", count[1]);
            tab.addProperty("lightStatus", count[0] > 0 ? 1 : 0);
            list.add(tab);
        }
        return list;
    }

    /**
     * A gift's rank (RespGiftRank): the users who received the most of it in the latest week of
     * "gift_sends" (type 0, with the week before's top three) or the week before (type 1), most first, with
     * the caller's own place.
     */
    private static Object giftRank(Req req) {
        Store s = req.store;
        long me = req.me();
        long goodsId = req.lng("goodId", 0);
        int type = req.num("type", 0);
        JsonObject card = s.find("gift_cards", "goodsId", goodsId);
        if (card == null) {
            throw new BackendServer.ApiError(404, "no such gift");
        }
        List<String> weeks = latestFirst(s.all("gift_sends", g -> lng(g, "goodsId") == goodsId), "week");
        String week = weeks.size() > type ? weeks.get(type) : "";
        JsonObject rank = new JsonObject();
        JsonArray rows = new JsonArray();
        for (Map.Entry<Long, Long> e : received(s, goodsId, week)) {
            JsonObject u = s.find("users", "uid", e.getKey());
            if (u == null) {
                continue;
            }
            JsonObject row = userRow(u, e.getValue());
            rows.add(row);
            if (lng(u, "uid") == me) {
                rank.add("userResp", row.get("userResp"));
                rank.addProperty("userRank", rows.size());
                rank.addProperty("userText", "You are No. " + rows.size());
            }
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("id", goodsId);
        goods.addProperty("name", str(card, "name"));
        goods.addProperty("pic", str(card, "pic"));
        goods.addProperty("price", lng(card, "price"));
        rank.add("rankResp", rows);
        if (type == 0 && weeks.size() > 1) {
            // the week before's top three, whose avatars open that week's rank
            JsonArray previous = new JsonArray();
            for (Map.Entry<Long, Long> e : received(s, goodsId, weeks.get(1))) {
                JsonObject u = s.find("users", "uid", e.getKey());
                if (u != null && previous.size() < 3) {
                    previous.add(userRow(u, e.getValue()));
                }
            }
            rank.add("previousRankResp", previous);
            rank.addProperty("top3Text", "Top 3 last week");
        }
        rank.add("goodsResp", goods);
        rank.addProperty("title", str(card, "name") + (type == 0 ? " this week" : " last week"));
        rank.addProperty("rankDate", week);
        JsonObject o = new JsonObject();
        o.add("resp", rank);
        return o;
    }

    /**
     * A radio drama's sponsor rank (DataDramaSponsor): the drama (a work of biz type 105), its
     * sponsors by the gold they gave it ("drama_sponsors"), most first, each with their gold and gifts.
     */
    private static Object sponsors(Req req) {
        Store s = req.store;
        long dramaId = req.lng("radioDramaId", 0);
        JsonObject work = s.find("works", "id", dramaId);
        if (work == null || lng(work, "bizType") != 105) {
            throw new BackendServer.ApiError(404, "no such radio drama");
        }
        Map<Long, long[]> given = new java.util.LinkedHashMap<>();
        for (JsonObject g : s.all("drama_sponsors", g -> lng(g, "radioDramaId") == dramaId)) {
            long[] sum = given.computeIfAbsent(lng(g, "uid"), k -> new long[2]);
            sum[0] += lng(g, "gold");
            sum[1] += lng(g, "count");
        }
        List<Map.Entry<Long, long[]>> order = new ArrayList<>(given.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        JsonArray users = new JsonArray();
        long gold = 0;
        for (Map.Entry<Long, long[]> e : order) {
            JsonObject u = s.find("users", "uid", e.getKey());
            if (u == null) {
                continue;
            }
            JsonObject user = UserRoutes.user(s, u, req.me());
            JsonObject rank = new JsonObject();
            rank.addProperty("totalSendValueGold", e.getValue()[0]);
            rank.addProperty("totalSendNum", e.getValue()[1]);
            user.add("userRankResp", rank);
            users.add(user);
            gold += e.getValue()[0];
        }
        JsonObject drama = new JsonObject();
        drama.addProperty("radioDramaId", dramaId);
        drama.addProperty("bizType", lng(work, "bizType"));
        drama.addProperty("title", str(work, "title"));
        drama.addProperty("coverPic", str(work, "cover"));
        drama.addProperty("isShowGiftButton", true);
        JsonObject o = new JsonObject();
        o.add("radioDramaResp", drama);
        o.add("userResps", users);
        o.addProperty("giftText", users.size() + " sponsors gave " + gold + " gold");
        return o;
    }

    /**
     * A radio drama's feeders (DataDramaFeeding): its sponsors as sponsors() ranks them, each with the gold
     * they gave as the diamonds fed, the drama's total and its place among the radio dramas by what they were given.
     */
    private static Object feeding(Req req) {
        JsonObject o = (JsonObject) sponsors(req);
        o.remove("giftText");
        long total = 0;
        for (com.google.gson.JsonElement u : o.getAsJsonArray("userResps")) {
            JsonObject rank = u.getAsJsonObject().getAsJsonObject("userRankResp");
            rank.addProperty("totalDiamond", lng(rank, "totalSendValueGold"));
            total += lng(rank, "totalSendValueGold");
        }
        Map<Long, Long> given = new java.util.LinkedHashMap<>();
        for (JsonObject g : req.store.all("drama_sponsors", null)) {
            given.merge(lng(g, "radioDramaId"), lng(g, "gold"), Long::sum);
        }
        List<Map.Entry<Long, Long>> order = highestFirst(given);
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).getKey() == req.lng("radioDramaId", 0)) {
                o.addProperty("rank", i + 1);
            }
        }
        o.addProperty("totalDiamond", total);
        return o;
    }

    /**
     * The live ranks' keys in a rank detail, by rank id: anchor 101, musician 103, party 104, fairy
     * master 105 and PK 106. Each ranks the users by the gifts they received ("gift_sends").
     */
    private static final Map<Integer, String> LIVE_RANKS = Map.of(101, "liveRankResp", 103, "musicianRankResp",
            104, "entertainmentRankResp", 105, "goldMasterRankResp", 106, "pkRankResp");

    /**
     * A past live rank (rank/history/common/detail; the anchor rank's liveRankResp for a rank id
     * of no other live rank): the week before the store's latest ("gift_sends" keeps weekly counts
     * only, so every past tab shows that week).
     */
    private static Object historyDetail(Req req) {
        return liveRank(req, LIVE_RANKS.getOrDefault(req.num("rankId", 0), "liveRankResp"), 1);
    }

    /**
     * A live rank under key: the users by the gifts they received in the store's latest week
     * (back 0) or the week before it (back 1), the most first, paged as asked, with the week as
     * its date.
     */
    private static Object liveRank(Req req, String key, int back) {
        Store s = req.store;
        List<String> weeks = latestFirst(s.all("gift_sends", null), "week");
        String week = weeks.size() > back ? weeks.get(back) : "";
        Map<Long, Long> received = new java.util.LinkedHashMap<>();
        for (JsonObject g : s.all("gift_sends", g -> week.equals(str(g, "week")))) {
            received.merge(lng(g, "toUid"), lng(g, "count"), Long::sum);
        }
        List<JsonObject> users = new ArrayList<>();
        for (Map.Entry<Long, Long> e : highestFirst(received)) {
            JsonObject u = s.find("users", "uid", e.getKey());
            if (u != null) {
                users.add(userRow(u, e.getValue()));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : Store.page(users, req.num("pageNo", 1), req.num("pageSize", 20))) {
            data.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        boolean dated = key.equals("goldMasterRankResp") || key.equals("liveRankResp");
        JsonObject rank = new JsonObject();
        rank.add(back == 1 && key.equals("liveRankResp") ? "rankList" : "resp", list);
        rank.addProperty(!dated ? "historyDate" : back == 1 ? "rankDate" : "deadline", week);
        JsonObject o = new JsonObject();
        o.add(key, rank);
        return o;
    }

    /**
     * An anchor's guard rank (DataGuardRankingList): who sent anchor the most gold in gifts
     * ("gift_sends" from "fromUid", each gift at its "gift_goods" price) in the store's latest
     * weeks, the most first, paged as asked, with the caller marked and the gold of all of them.
     */
    private static Object guardRank(Req req, long anchor, int weeks) {
        Store s = req.store;
        List<String> latest = latestFirst(s.all("gift_sends", null), "week");
        Map<Long, Long> gold = guardGold(s, anchor, latest.subList(0, Math.min(weeks, latest.size())));
        Map<Long, Long> intimacy = guardGold(s, anchor, latest);
        List<JsonObject> rows = new ArrayList<>();
        long total = 0;
        for (Map.Entry<Long, Long> e : highestFirst(gold)) {
            JsonObject u = s.find("users", "uid", e.getKey());
            if (u == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", lng(u, "uid"));
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("amount", e.getValue());
            row.addProperty("isCurrentUser", lng(u, "uid") == req.me());
            JsonObject user = userRow(u, e.getValue()).getAsJsonObject("userResp");
            JsonObject level = new JsonObject();
            level.addProperty("intimacy", intimacy.get(e.getKey()));
            user.add("fansGroupLevelInfoResp", level);
            row.add("userResp", user);
            rows.add(row);
            total += e.getValue();
        }
        JsonArray data = new JsonArray();
        Store.page(rows, req.num("pageNo", 1), req.num("pageSize", 20)).forEach(data::add);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("dataTotal", rows.size());
        o.addProperty("totalDiamond", total);
        return o;
    }

    /** The gold that each sender gave anchor in gifts ("gift_sends", at their "gift_goods" price) in the weeks counted, by sender. */
    private static Map<Long, Long> guardGold(Store s, long anchor, List<String> counted) {
        Map<Long, Long> gold = new java.util.LinkedHashMap<>();
        for (JsonObject g : s.all("gift_sends", g -> lng(g, "toUid") == anchor && counted.contains(str(g, "week")))) {
            JsonObject gift = s.find("gift_goods", "id", lng(g, "goodsId"));
            gold.merge(lng(g, "fromUid"), lng(g, "count") * (gift == null ? 0 : lng(gift, "price")), Long::sum);
        }
        return gold;
    }

    /**
     * The fans groups (FansGroupResp), one an anchor who was sent gifts: its intimacy the gold of all
     * of them, its members the senders, the most giving first; the groups by intimacy, with their place.
     */
    private static List<JsonObject> fansGroups(Store s) {
        List<String> weeks = latestFirst(s.all("gift_sends", null), "week");
        Map<Long, Long> intimacy = new java.util.LinkedHashMap<>();
        for (JsonObject g : s.all("gift_sends", null)) {
            intimacy.computeIfAbsent(lng(g, "toUid"), anchor -> guardGold(s, anchor, weeks).values().stream().mapToLong(Long::longValue).sum());
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<Long, Long> e : highestFirst(intimacy)) {
            JsonObject u = s.find("users", "uid", e.getKey());
            if (u == null) {
                continue;
            }
            JsonArray members = new JsonArray();
            for (Map.Entry<Long, Long> m : highestFirst(guardGold(s, e.getKey(), weeks))) {
                JsonObject member = s.find("users", "uid", m.getKey());
                if (member != null) {
                    members.add(userRow(member, m.getValue()).get("userResp"));
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("anchorId", e.getKey());
            group.addProperty("ranking", groups.size() + 1);
            group.addProperty("isInRankingList", true);
            group.addProperty("totalIntimacy", e.getValue());
            group.add("userResp", userRow(u, 0).get("userResp"));
            group.add("memberList", members);
            groups.add(group);
        }
        return groups;
    }

    /** An anchor's fans group (DataFansHostWithRule), with its place; an anchor whom nobody sent a gift has an unranked one. */
    private static Object fansGroupInfo(Req req) {
        long anchor = req.lng("uid", 0);
        JsonObject o = new JsonObject();
        o.add("fansGroupResp", fansGroups(req.store).stream().filter(g -> lng(g, "anchorId") == anchor).findFirst().orElseGet(JsonObject::new));
        return o;
    }

    /** The fans groups' rank (rank/common/detail, rank 102: fansGroupRankResp), paged as asked, with its rules. */
    private static Object fansGroupRank(Req req) {
        JsonObject list = new JsonObject();
        list.add("fansGroupRespList", Store.array(Store.page(fansGroups(req.store), req.num("pageNo", 1), req.num("pageSize", 20))));
        list.add("rule", req.store.list("fans_group_rules"));
        JsonObject o = new JsonObject();
        o.add("fansGroupRankResp", list);
        return o;
    }

    /** Who received the most of a gift in a week of "gift_sends", most first. */
    private static List<Map.Entry<Long, Long>> received(Store s, long goodsId, String week) {
        Map<Long, Long> received = new java.util.LinkedHashMap<>();
        for (JsonObject g : s.all("gift_sends", g -> lng(g, "goodsId") == goodsId && week.equals(str(g, "week")))) {
            received.merge(lng(g, "toUid"), lng(g, "count"), Long::sum);
        }
        return highestFirst(received);
    }

    /** The hot-search rank (HotWordDataBean list): the ten most read books' titles, most read first. */
    private static Object hotWords(Req req) {
        List<JsonObject> books = req.store.all("books", null);
        books.sort(Store.byLong("read_count").reversed());
        JsonArray words = new JsonArray();
        for (JsonObject b : Store.page(books, 1, 10)) {
            JsonObject w = new JsonObject();
            w.addProperty("hotWord", str(b, "title"));
            w.addProperty("location", words.size() + 1);
            words.add(w);
        }
        return words;
    }

    /**
     * The best-seller rank (DataDramaRankList): the books by the gold spent on them on the latest day
     * of "book_sales" (rank 9) or in the seven days up to it (rank 10), best selling first.
     */
    private static Object salesRank(Req req, int rankId) {
        Store s = req.store;
        List<JsonObject> sales = s.all("book_sales", null);
        java.time.LocalDate last = null;
        for (JsonObject sale : sales) {
            java.time.LocalDate day = java.time.LocalDate.parse(str(sale, "day"));
            last = last == null || day.isAfter(last) ? day : last;
        }
        Map<Long, Long> gold = new java.util.LinkedHashMap<>();
        for (JsonObject sale : sales) {
            long daysBefore = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(str(sale, "day")), last);
            if (daysBefore < (rankId == 9 ? 1 : 7)) {
                gold.merge(lng(sale, "bookId"), lng(sale, "gold"), Long::sum);
            }
        }
        return dramaRank(s, gold, " gold");
    }

    /** The suits of the mall, in their "sort" order. */
    private static List<JsonObject> suits(Store s) {
        List<JsonObject> suits = new ArrayList<>();
        s.obj("suit_mall").getAsJsonArray("suits").forEach(e -> suits.add(e.getAsJsonObject()));
        suits.sort(Store.byLong("sort"));
        return suits;
    }

    private static JsonObject suit(Store s, long id) {
        for (JsonObject suit : suits(s)) {
            if (lng(suit, "id") == id) {
                return suit;
            }
        }
        throw new BackendServer.ApiError(404, "no such suit");
    }

    /** The mall's tabs, one a suit (DataSuitMallTabList). */
    private static Object suitTabs(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject suit : suits(req.store)) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", lng(suit, "id"));
            tab.addProperty("name", str(suit, "name"));
            tab.addProperty("littleIcon", str(suit, "littleIcon"));
            tab.addProperty("bottomColor", str(suit, "bottomColor"));
            list.add(tab);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tips", str(req.store.obj("suit_mall"), "tips"));
        o.add("tabList", list);
        return o;
    }

    /** A suit as the mall shows it (DataSuitDetailInfo): on sale (1) or sold out (3), and whether the caller bought it. */
    private static Object suitDetail(Req req) {
        long me = req.me();
        JsonObject suit = suit(req.store, req.lng("suitId", 0));
        JsonObject o = Store.copy(suit);
        o.remove("sort");
        o.remove("littleIcon");
        o.addProperty("status", 1);
        o.addProperty("displayStatus", lng(suit, "stock") == 0 ? 3 : 1);
        o.addProperty("isHasBuy", me > 0 && !req.store.all("suit_orders", b -> lng(b, "uid") == me && lng(b, "suitId") == lng(suit, "id")).isEmpty());
        return o;
    }

    /** Buys a suit with the caller's red beans (the wallet's gold): one less in stock, the order kept. */
    private static Object buySuit(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        JsonObject suit = suit(s, req.lng("suitId", 0));
        if (lng(suit, "stock") == 0) {
            throw new BackendServer.ApiError(5309, "This suit is sold out");
        }
        JsonObject wallet = UserRoutes.wallet(s, me);
        if (lng(wallet, "gold") < lng(suit, "price")) {
            throw new BackendServer.ApiError(5001, "Not enough red beans");
        }
        wallet.addProperty("gold", lng(wallet, "gold") - lng(suit, "price"));
        suit.addProperty("stock", lng(suit, "stock") - 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "S" + s.newId());
        order.addProperty("uid", me);
        order.addProperty("suitId", lng(suit, "id"));
        s.add("suit_orders", order);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", str(order, "orderNo"));
        return o;
    }

    /** The resource files of the asked type (DataFileResourceList), from "file_resources". */
    private static Object resourceFiles(Req req) {
        long type = req.lng("resourceFileType", 0);
        JsonArray list = new JsonArray();
        req.store.all("file_resources", f -> lng(f, "resourceFileType") == type).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    /**
     * A gift panel's gifts (DataGoodsList): the "gift_goods" of the panel, each under its tab
     * (common, personal or vip); a panel without gifts is none.
     */
    private static Object giftPanel(Req req) {
        long panelId = req.lng("panelId", 0);
        if (req.store.find("gift_goods", "panelId", panelId) == null) {
            throw new BackendServer.ApiError(404, "no such gift panel");
        }
        JsonObject tabs = new JsonObject();
        for (String tab : new String[]{"common", "personal", "vip"}) {
            JsonArray list = new JsonArray();
            for (JsonObject g : req.store.all("gift_goods", g -> lng(g, "panelId") == panelId && tab.equals(str(g, "tab")))) {
                JsonObject o = Store.copy(g);
                o.remove("panelId");
                o.remove("tab");
                list.add(o);
            }
            tabs.add(tab, list);
        }
        JsonObject o = new JsonObject();
        o.add("tabGift", tabs);
        return o;
    }

    /**
     * Sends quantity of a gift of "gift_goods" to receiveId: the sender's gold pays the gift's
     * price for each, and the receiver's count of it this week ("gift_sends") grows.
     */
    private static Object sendGift(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        JsonObject gift = s.find("gift_goods", "id", req.lng("goodsId", 0));
        long quantity = req.lng("quantity", 0);
        if (gift == null || quantity <= 0) {
            throw new BackendServer.ApiError(404, "no such gift");
        }
        JsonObject wallet = UserRoutes.wallet(s, me);
        long cost = lng(gift, "price") * quantity;
        if (lng(wallet, "gold") < cost) {
            throw new BackendServer.ApiError(5001, "Not enough gold");
        }
        wallet.addProperty("gold", lng(wallet, "gold") - cost);
        java.time.LocalDate today = java.time.LocalDate.now();
        String week = String.format("%d-W%02d", today.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR),
                today.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        JsonObject send = new JsonObject();
        send.addProperty("goodsId", lng(gift, "id"));
        send.addProperty("fromUid", me);
        send.addProperty("toUid", req.lng("receiveId", 0));
        send.addProperty("week", week);
        send.addProperty("count", quantity);
        s.add("gift_sends", send);
        return null;
    }

    /** The decor centre's tabs in their "sort" order (DataDecorCenterTabList). */
    private static Object decorTabs(Req req) {
        return sortedTabs(req, "decor_tabs", "tabList");
    }

    /**
     * The caller's decorations of a tab (DataDecorCenterDataList), and the nobles' decorations of the tab (those of no
     * user) that the caller does not hold yet, each with the noble that wears it; a visitor has none.
     */
    private static Object decorList(Req req) {
        Store s = req.store;
        long me = req.me();
        long tabId = req.lng("tabId", 0);
        JsonArray data = new JsonArray();
        for (JsonObject g : s.all("decor_goods", g -> lng(g, "tabId") == tabId && me > 0 && (lng(g, "uid") == me
                || !g.has("uid") && s.all("decor_goods", h -> lng(h, "uid") == me && lng(h, "goodsId") == lng(g, "goodsId")).isEmpty()))) {
            JsonObject o = Store.copy(g);
            o.remove("uid");
            if (g.has("nobleId")) {
                o.add("nobleGoodsResp", MemberRoutes.nobleWithPrivileges(s, lng(g, "nobleId")));
            }
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /**
     * Wears (optType 1) or takes off (2) one of the caller's decorations; a suit (tab 7) wears or
     * takes off its pieces with it. A tab holds at most its limitCount worn at once: wearing one
     * more takes off the others of a one-piece tab, and is refused (5010) on a tab that is full.
     */
    private static Object dress(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long goodsId = req.lng("goodsId", 0);
        long tabId = req.lng("tabId", 0);
        List<JsonObject> found = s.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "tabId") == tabId && lng(g, "goodsId") == goodsId);
        if (found.isEmpty()) {
            // a noble's decoration is taken by whoever holds that noble or a higher one; others are asked to open it
            JsonObject decor = s.all("decor_goods", g -> !g.has("uid") && lng(g, "tabId") == tabId && lng(g, "goodsId") == goodsId).stream().findFirst().orElse(null);
            if (decor == null) {
                throw new BackendServer.ApiError(5007, "You don't own this decoration yet");
            }
            JsonObject noble = MemberRoutes.nobleWithPrivileges(s, lng(decor, "nobleId"));
            if (lng(MemberRoutes.nobleWithPrivileges(s, lng(s.require("users", "uid", me), "nobleId")), "level") < lng(noble, "level")) {
                throw new BackendServer.ApiError(5007, "Open the " + str(noble, "name") + " noble to wear it");
            }
            JsonObject mine = Store.copy(decor);
            mine.addProperty("uid", me);
            s.add("decor_goods", mine);
            found = List.of(mine);
        }
        boolean wear = req.num("optType", 1) == 1;
        dress(s, me, found.get(0), wear);
        if (tabId == 514) {
            found.get(0).addProperty("selectedPic", wear ? req.lng("subItemId", 0) : 0);
        }
        for (JsonObject piece : s.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "suitId") == goodsId && tabId == 7)) {
            dress(s, me, piece, wear);
        }
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", 0);
        return o;
    }

    private static void dress(Store s, long me, JsonObject good, boolean wear) {
        long tabId = lng(good, "tabId");
        if (wear) {
            JsonObject tab = s.find("decor_tabs", "tabId", tabId);
            long limit = tab == null ? 1 : Math.max(1, lng(tab, "limitCount"));
            List<JsonObject> worn = s.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "tabId") == tabId && lng(g, "isDressed") == 1 && g != good);
            if (limit == 1) {
                worn.forEach(g -> g.addProperty("isDressed", 2));
            } else if (worn.size() >= limit) {
                throw new BackendServer.ApiError(5010, "You can wear at most " + limit + " at once");
            }
        }
        good.addProperty("isDressed", wear ? 1 : 2);
    }

    /**
     * One of the caller's decorations in detail (DataSuitDetail): the decoration, and for a suit
     * (tab 7) its pieces and whether all of them are worn.
     */
    private static Object decorDetail(Req req) {
        Store s = req.store;
        long me = req.me();
        long tabId = req.lng("tabId", 0);
        long id = req.lng("objectId", 0);
        List<JsonObject> found = s.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "tabId") == tabId && lng(g, "id") == id);
        if (found.isEmpty()) {
            throw new BackendServer.ApiError(404, "no such decoration");
        }
        JsonObject detail = Store.copy(found.get(0));
        detail.remove("uid");
        JsonArray pieces = new JsonArray();
        boolean allWorn = true;
        for (JsonObject piece : s.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "suitId") == id && tabId == 7)) {
            JsonObject p = Store.copy(piece);
            p.remove("uid");
            pieces.add(p);
            allWorn &= lng(piece, "isDressed") == 1;
        }
        JsonObject o = new JsonObject();
        o.add("detailResp", detail);
        o.add("data", pieces);
        o.addProperty("isAllDressed", allWorn && pieces.size() > 0 ? 1 : 0);
        return o;
    }

    /**
     * One of the caller's home background packs (DataDecorHomePageDetail): its pictures, the worn
     * one selected, and how many wear the pack.
     */
    private static Object backgroundDetail(Req req) {
        Store s = req.store;
        long me = req.me();
        long id = req.lng("objectId", 0);
        List<JsonObject> found = s.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "tabId") == 514 && lng(g, "goodsId") == id);
        if (found.isEmpty()) {
            throw new BackendServer.ApiError(404, "no such background pack");
        }
        JsonObject pack = found.get(0);
        JsonArray pics = new JsonArray();
        pack.getAsJsonArray("pics").forEach(e -> {
            JsonObject pic = Store.copy(e.getAsJsonObject());
            pic.addProperty("isSelect", lng(pack, "isDressed") == 1 && lng(pic, "picId") == lng(pack, "selectedPic") ? 1 : 0);
            pics.add(pic);
        });
        JsonObject o = new JsonObject();
        o.addProperty("packId", id);
        o.addProperty("packName", str(pack, "name"));
        o.addProperty("icon", str(pack, "img"));
        o.addProperty("number", s.all("decor_goods", g -> lng(g, "tabId") == 514 && lng(g, "goodsId") == id && lng(g, "isDressed") == 1).size());
        o.add("backgroundPicList", pics);
        return o;
    }

    /** The rank centre's tabs in their "sort" order, without the store-only keys. */
    private static Object tabs(Req req) {
        return sortedTabs(req, "rank_center_tabs", "list");
    }

    /** A table's tabs in their "sort" order, under key, without the store-only keys sort and score. */
    private static JsonObject sortedTabs(Req req, String table, String key) {
        List<JsonObject> all = req.store.all(table, null);
        all.sort(Store.byLong("sort"));
        JsonArray list = new JsonArray();
        for (JsonObject t : all) {
            JsonObject o = Store.copy(t);
            o.remove("sort");
            o.remove("score");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    /** A page of users, highest value of the tab's score field first. */
    private static Object detail(Req req) {
        Store s = req.store;
        if (req.num("rankId", 0) == 102) {
            return fansGroupRank(req);
        }
        if (LIVE_RANKS.containsKey(req.num("rankId", 0))) {
            return liveRank(req, LIVE_RANKS.get(req.num("rankId", 0)), 0);
        }
        JsonObject tab = s.find("rank_center_tabs", "id", req.lng("rankId", 0));
        String score = tab == null || str(tab, "score") == null ? "experience" : str(tab, "score");
        List<JsonObject> users = s.all("users", null);
        users.sort(Store.byLong(score).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject u : Store.page(users, req.num("pageNo", 1), req.num("pageSize", 20))) {
            JsonObject row = userRow(u, lng(u, score));
            row.addProperty("introduction", str(u, "introduction"));
            data.add(row);
        }
        JsonObject resp = new JsonObject();
        resp.add("data", data);
        JsonObject pk = new JsonObject();
        pk.add("resp", resp);
        JsonObject o = new JsonObject();
        o.add("pkRankResp", pk);
        return o;
    }
}
