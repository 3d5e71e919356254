// Stand-in for the app's backend: the rank centre's tabs and the rankings of its tabs, computed
// from BackendServer's store ("rank_center_tabs", "users"; each tab names the user field it ranks by),
// the month ranks of the books ("book_month_reads") with last month's as their history,
// the suit mall ("suit_mall": its suits, their stock and price in red beans, the wallets' gold),
// and the decor centre: its tabs ("decor_tabs") and each user's decorations ("decor_goods"), worn or not.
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
        r.put("rank/drama/common/detail", req -> monthRank(req, req.num("rankId", 0), 0));
        r.put("rank/drama/common/feed/detail", req -> monthRank(req, req.num("type", 0), 1));
        r.put("dress/suit/mall/tab/list", RankRoutes::suitTabs);
        r.put("dress/suit/mall/detail", RankRoutes::suitDetail);
        r.put("dress/suit/buy", RankRoutes::buySuit);
        r.put("dress/center/tab/list", RankRoutes::decorTabs);
        r.put("dress/center/list/common", RankRoutes::decorList);
        r.put("dress/center/detail/common", RankRoutes::decorDetail);
        r.put("user/goods/dress", RankRoutes::dress);
    }

    /**
     * The month rank (rank type 5; DataDramaRankList): the books by their reads in the store's
     * latest month (back 0) or in the month before it (back 1, the history page), most read first.
     */
    private static Object monthRank(Req req, int type, int back) {
        Store s = req.store;
        List<String> months = new ArrayList<>();
        for (JsonObject m : s.all("book_month_reads", null)) {
            if (!months.contains(str(m, "month"))) {
                months.add(str(m, "month"));
            }
        }
        months.sort(Comparator.reverseOrder());
        JsonArray list = new JsonArray();
        if (type == 5 && months.size() > back) {
            String month = months.get(back);
            List<JsonObject> rows = s.all("book_month_reads", m -> month.equals(str(m, "month")));
            rows.sort(Store.byLong("reads").reversed());
            for (JsonObject row : rows) {
                JsonObject book = s.find("books", "id", lng(row, "bookId"));
                if (book == null) {
                    continue;
                }
                JsonObject drama = new JsonObject();
                drama.addProperty("radioDramaId", lng(book, "id"));
                drama.addProperty("title", str(book, "title"));
                drama.addProperty("coverPic", str(book, "cover_img"));
                drama.addProperty("desc", str(book, "short_introduce"));
                drama.addProperty("watchCount", lng(row, "reads"));
                list.add(drama);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("unitName", " reads");
        o.add("radioDramaRespList", list);
        return o;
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

    /** The decor centre's tabs in their "sort" order (DataDecorCenterTabList). */
    private static Object decorTabs(Req req) {
        List<JsonObject> all = req.store.all("decor_tabs", null);
        all.sort(Store.byLong("sort"));
        JsonArray list = new JsonArray();
        for (JsonObject t : all) {
            JsonObject o = Store.copy(t);
            o.remove("sort");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("tabList", list);
        return o;
    }

    /** The caller's decorations of a tab (DataDecorCenterDataList); a visitor has none. */
    private static Object decorList(Req req) {
        long me = req.me();
        long tabId = req.lng("tabId", 0);
        JsonArray data = new JsonArray();
        for (JsonObject g : req.store.all("decor_goods", g -> lng(g, "uid") == me && lng(g, "tabId") == tabId)) {
            JsonObject o = Store.copy(g);
            o.remove("uid");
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
            throw new BackendServer.ApiError(5007, "You don't own this decoration yet");
        }
        boolean wear = req.num("optType", 1) == 1;
        dress(s, me, found.get(0), wear);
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

    /** The rank centre's tabs in their "sort" order, without the store-only keys. */
    private static Object tabs(Req req) {
        List<JsonObject> all = req.store.all("rank_center_tabs", null);
        all.sort(Store.byLong("sort"));
        JsonArray list = new JsonArray();
        for (JsonObject t : all) {
            JsonObject o = Store.copy(t);
            o.remove("sort");
            o.remove("score");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** A page of users, highest value of the tab's score field first. */
    private static Object detail(Req req) {
        Store s = req.store;
        JsonObject tab = s.find("rank_center_tabs", "id", req.lng("rankId", 0));
        String score = tab == null || str(tab, "score") == null ? "experience" : str(tab, "score");
        List<JsonObject> users = s.all("users", null);
        users.sort(Store.byLong(score).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject u : Store.page(users, req.num("pageNo", 1), req.num("pageSize", 20))) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", lng(u, "uid"));
            user.addProperty("nickname", str(u, "nickname"));
            user.addProperty("headPortraitUrl", str(u, "headPortraitUrl"));
            JsonObject row = new JsonObject();
            row.addProperty("hostId", String.valueOf(lng(u, "uid")));
            row.addProperty("nickName", str(u, "nickname"));
            row.addProperty("introduction", str(u, "introduction"));
            row.addProperty("rankScore", lng(u, score));
            row.add("userResp", user);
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
