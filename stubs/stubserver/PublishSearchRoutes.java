// Stand-in for the app's backend: the publish search page (its content and activity tabs, the
// contents a post can bind: works, goods and places, and the activities or topics), computed from
// BackendServer's store. Parameters are read under the names the app's CommunityApiService sends
// them by, which for some calls are not the values' own names (see each route).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.array;
import static stubserver.Store.copy;
import static stubserver.Store.lng;
import static stubserver.Store.str;

final class PublishSearchRoutes {

    /** The search mode (sent as offset) that asks for every content tab; the other asks for the first. */
    private static final int MODE_MULTI = 2;

    private PublishSearchRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("publish/content/tab/list", PublishSearchRoutes::contentTabs);
        r.put("publish/activity/tab/list", PublishSearchRoutes::activityTabs);
        r.put("publish/content/list", PublishSearchRoutes::contents);
        r.put("publish/activity/list", PublishSearchRoutes::activities);
    }

    /** The content tabs with their sub tabs (DataPublishContentTabList): all in multi mode, else the first. */
    private static JsonObject contentTabs(Req req) {
        JsonArray all = req.store.list("publish_content_tabs");
        JsonArray tabs = new JsonArray();
        for (JsonElement t : all) {
            tabs.add(t.deepCopy());
            if (req.num("offset", 1) != MODE_MULTI) {
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.add("tabList", tabs);
        return data;
    }

    /** The activity tabs (DataPublishActivityTabList). */
    private static JsonObject activityTabs(Req req) {
        JsonObject data = new JsonObject();
        data.add("tabList", req.store.list("publish_activity_tabs").deepCopy());
        return data;
    }

    /**
     * One page of the contents of a tab (actId) and sub tab (actTabId, any when absent) whose
     * title holds the keyword (sent as province), in store order (DataPublishContentList.respList).
     */
    private static JsonObject contents(Req req) {
        long tab = req.lng("actId", 0);
        long subTab = req.lng("actTabId", 0);
        String keyword = req.str("province");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : req.store.all("publish_contents", c -> lng(c, "tab") == tab)) {
            if (subTab != 0 && !has(c.getAsJsonArray("subTabs"), subTab)) {
                continue;
            }
            if (keyword != null && !str(c, "title").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            JsonObject item = copy(c.getAsJsonObject("item"));
            found.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("respList", array(Store.page(found, req.num("pageNo", 1), req.num("pageSize", 20))));
        return data;
    }

    /**
     * One page of the activities (DataPublishActivityList.groupActivityRespList) of an activity
     * type (sent as pageNo, any when absent); the page number comes as offset, the size as type.
     */
    private static JsonObject activities(Req req) {
        long type = req.lng("pageNo", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : req.store.all("publish_activities", a -> type == 0 || lng(a, "type") == type)) {
            found.add(copy(a));
        }
        JsonObject data = new JsonObject();
        data.add("groupActivityRespList", array(Store.page(found, req.num("offset", 1), req.num("type", 20))));
        return data;
    }

    private static boolean has(JsonArray ids, long id) {
        if (ids == null) {
            return false;
        }
        for (JsonElement e : ids) {
            if (e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }
}
