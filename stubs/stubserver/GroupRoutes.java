// Stand-in for the app's backend: the groups that a post is published to (the publish entrance's
// group, the group picker's tabs and lists, the check that the chosen groups are joined and the
// join), computed from BackendServer's store; a join is kept there.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.array;
import static stubserver.Store.copy;
import static stubserver.Store.lng;

final class GroupRoutes {

    /** The group picker's tab of the groups the caller joined; the other tab holds the rest. */
    private static final int TAB_JOINED = 1;

    private GroupRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("publish/dynamic/group", GroupRoutes::publishGroup);
        r.put("group/select/tab/list", GroupRoutes::tabs);
        r.put("group/my/list", GroupRoutes::groupList);
        r.put("group/not/join/list", GroupRoutes::notJoined);
        r.put("group/join", GroupRoutes::join);
    }

    /** The group that a post of the publish type (type) goes to, as a tag (tagResp); none gives no tag. */
    private static JsonObject publishGroup(Req req) {
        int type = req.num("type", 0);
        JsonObject data = new JsonObject();
        for (JsonObject g : req.store.all("groups", g -> lng(g, "publishType") == type)) {
            data.add("tagResp", tag(g));
            break;
        }
        return data;
    }

    /** The group picker's tabs (DataSelectGroupTabList). */
    private static JsonObject tabs(Req req) {
        JsonObject data = new JsonObject();
        data.add("tabList", req.store.list("group_tabs").deepCopy());
        return data;
    }

    /** One page of a tab's groups (DataMyGroupList): the joined tab the caller's groups, the other the rest. */
    private static JsonObject groupList(Req req) {
        Set<Long> joined = joined(req.store, req.me());
        boolean joinedTab = req.num("type", TAB_JOINED) == TAB_JOINED;
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : req.store.all("groups", g -> joined.contains(lng(g, "id")) == joinedTab)) {
            groups.add(copy(g));
        }
        JsonObject data = new JsonObject();
        data.add("groupList", array(Store.page(groups, req.num("pageNo", 1), req.num("pageSize", 20))));
        return data;
    }

    /** Of the groups named in groupIds, those the caller has not joined, as tags (groupRespList). */
    private static JsonObject notJoined(Req req) {
        Set<Long> joined = joined(req.store, req.requireMe());
        List<JsonObject> tags = new ArrayList<>();
        for (long id : ids(req.str("groupIds", ""))) {
            JsonObject g = req.store.find("groups", "id", id);
            if (g != null && !joined.contains(id)) {
                tags.add(tag(g));
            }
        }
        JsonObject data = new JsonObject();
        data.add("groupRespList", array(tags));
        return data;
    }

    /** Joins the caller to each group named in groupIds that it has not joined. */
    private static Object join(Req req) {
        long uid = req.requireMe();
        Set<Long> joined = joined(req.store, uid);
        for (long id : ids(req.str("groupIds", ""))) {
            if (req.store.find("groups", "id", id) != null && joined.add(id)) {
                JsonObject m = new JsonObject();
                m.addProperty("uid", uid);
                m.addProperty("groupId", id);
                req.store.add("group_members", m);
            }
        }
        return null;
    }

    private static Set<Long> joined(Store s, long uid) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject m : s.all("group_members", m -> lng(m, "uid") == uid)) {
            ids.add(lng(m, "groupId"));
        }
        return ids;
    }

    private static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        for (String part : csv.split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    /** A group as the app's DataTag: its id, name and cover, of the group type (DataTag.TYPE_GROUP). */
    private static JsonObject tag(JsonObject g) {
        JsonObject t = new JsonObject();
        t.addProperty("id", lng(g, "id"));
        t.addProperty("type", 1);
        t.addProperty("name", Store.str(g, "name"));
        t.addProperty("coverPicUrl", Store.str(g, "coverPicUrl"));
        return t;
    }
}
