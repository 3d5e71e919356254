// Stand-in for the app's backend: the shell mall, from BackendServer's store. Its tabs and goods
// ("shell_mall": tabs, goods each under a tab, the explain and exchange texts), each user's shells
// (the wallet's "shellNum"), the exchange of goods for shells for the caller or another user (kept in
// "shell_exchanges", each with its cost and day; the caller's own exchanges are their spending record), and the two ways the exchange dialog picks the other user: the caller's fans
// and a user by number.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class ShellMallRoutes {

    private ShellMallRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("shell/mall/tabs", ShellMallRoutes::tabs);
        r.put("shell/mall/list", ShellMallRoutes::goods);
        r.put("shell/info", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("shellNum", lng(UserRoutes.wallet(req.store, req.requireMe()), "shellNum"));
            return o;
        });
        r.put("shell/exchange", ShellMallRoutes::exchange);
        r.put("shell/consume/record", ShellMallRoutes::records);
        r.put("user/fans/list", req -> SocialRoutes.userPage(req, SocialRoutes.followers(req.store, req.uid("uid"))));
        r.put("user/info/number", ShellMallRoutes::userByNumber);
    }

    /** The mall's tabs with its texts (DataShellMallTabList). */
    private static Object tabs(Req req) {
        JsonObject mall = req.store.obj("shell_mall");
        JsonObject o = new JsonObject();
        o.add("tabs", mall.getAsJsonArray("tabs"));
        o.addProperty("explainText", str(mall, "explainText"));
        o.add("exchangeTextData", mall.getAsJsonObject("exchangeText"));
        return o;
    }

    private static List<JsonObject> goodsOf(Store s, long tabId) {
        List<JsonObject> all = new java.util.ArrayList<>();
        s.obj("shell_mall").getAsJsonArray("goods").forEach(e -> {
            if (tabId == 0 || lng(e.getAsJsonObject(), "tabId") == tabId) {
                all.add(e.getAsJsonObject());
            }
        });
        all.sort(Store.byLong("sort"));
        return all;
    }

    /** A page of one tab's goods (DataShellMallList). */
    private static Object goods(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject g : Store.page(goodsOf(req.store, req.lng("tabId", 0)), req.num("page", 1), req.num("pageSize", 20))) {
            JsonObject o = Store.copy(g);
            o.remove("tabId");
            o.remove("sort");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    /** Pays count goods from the caller's shells and keeps the exchange for the receiver. */
    private static Object exchange(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long mallId = req.lng("mallId", 0);
        JsonObject goods = null;
        for (JsonObject g : goodsOf(s, 0)) {
            if (lng(g, "id") == mallId) {
                goods = g;
            }
        }
        if (goods == null) {
            throw new BackendServer.ApiError(404, "no such goods");
        }
        long count = req.lng("count", 1);
        JsonObject receiver = s.require("users", "uid", req.lng("receiverUid", me));
        if (!goods.get("isCanSend").getAsBoolean() && lng(receiver, "uid") != me) {
            throw new BackendServer.ApiError(5002, "These goods can only be exchanged for yourself");
        }
        JsonObject wallet = UserRoutes.wallet(s, me);
        long cost = lng(goods, "price") * count;
        if (count <= 0 || lng(wallet, "shellNum") < cost) {
            throw new BackendServer.ApiError(5001, "Not enough shells");
        }
        wallet.addProperty("shellNum", lng(wallet, "shellNum") - cost);
        JsonObject e = new JsonObject();
        e.addProperty("uid", me);
        e.addProperty("receiverUid", lng(receiver, "uid"));
        e.addProperty("mallId", mallId);
        e.addProperty("count", count);
        e.addProperty("cost", cost);
        e.addProperty("createTime", java.time.LocalDate.now().toString());
        s.add("shell_exchanges", e);
        return null;
    }

    /** A page of the caller's shell spending (DataShellConsumeRecordList): their exchanges, the latest first. */
    private static Object records(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        List<JsonObject> mine = s.all("shell_exchanges", e -> lng(e, "uid") == me);
        java.util.Collections.reverse(mine);
        JsonArray data = new JsonArray();
        for (JsonObject e : Store.page(mine, req.num("page", 1), req.num("pageSize", 20))) {
            String name = "";
            for (JsonObject g : goodsOf(s, 0)) {
                if (lng(g, "id") == lng(e, "mallId")) {
                    name = str(g, "name");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("desc", name + " x" + lng(e, "count"));
            o.addProperty("createTime", str(e, "createTime"));
            o.addProperty("num", lng(e, "cost"));
            o.addProperty("isPlus", false);
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** The user whose number (uid) was typed in (DataUserInfo). */
    private static Object userByNumber(Req req) {
        JsonObject o = new JsonObject();
        o.add("userResp", UserRoutes.user(req.store, req.store.require("users", "uid", req.lng("number", 0)), req.me()));
        return o;
    }
}
