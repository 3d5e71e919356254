// Stand-in for the app's backend: the rank centre's tabs and the rankings of its tabs, computed
// from BackendServer's store ("rank_center_tabs", "users"; each tab names the user field it ranks by).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
