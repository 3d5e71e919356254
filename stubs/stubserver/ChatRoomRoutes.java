// Stand-in endpoints of the chat rooms (group chats): a page of a room's members, oldest member
// first, with the room's member count (im/chatroom/members, from chat_room_members); the owner
// removes members (im/chatroom/members/delete), changes the room's settings that a request names
// (im/chatroom/update, which answers the room; the reminder switch is any member's own) and
// recommends the room or withdraws it
// (im/chatroom/recommend, the room's hot flag in chat_rooms); a member leaves the room, and the owner
// leaving disbands it (im/chatroom/exit); the owner disbands it (im/chatroom/disband); what a share of
// the room shows (im/chatroom/share: its name and background); the room as the group chat shows it,
// with whether the viewer is a member (im/chatroom/info, status 1); joining it (im/chatroom/join); its
// messages, oldest first, with their senders (im/chatroom/messages, from chat_room_messages), and a
// member's message kept there (im/chatroom/message/send).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;

/**
 * Answers the chat-room endpoints from the store's chat_rooms, chat_room_members and
 * chat_room_messages records, and handlers run while BackendServer.handle holds the store's lock.
 * A room record carries its id, owner, name, backgroundPic, flags and an optional hot mark. Each
 * member is a record of room, uid and the joined time, and each message is the client's JSON with
 * room, uid, mid and createTime added. Handlers that change a room go through ownRoom, so a caller
 * must be signed in and own the room. Most handlers find the room by the roomId parameter and then
 * filter the member or message records by that room's id.
 */
final class ChatRoomRoutes {

    private ChatRoomRoutes() {
    }

    /**
     * Keys are paths without a leading slash, matching the path that BackendServer.handle strips
     * before its route lookup.
     */
    static void register(Map<String, Route> r) {
        r.put("im/chatroom/members", ChatRoomRoutes::members);
        r.put("im/chatroom/members/delete", ChatRoomRoutes::deleteMembers);
        r.put("im/chatroom/update", ChatRoomRoutes::update);
        r.put("im/chatroom/recommend", ChatRoomRoutes::recommend);
        r.put("im/chatroom/exit", ChatRoomRoutes::exit);
        r.put("im/chatroom/disband", ChatRoomRoutes::disband);
        r.put("im/chatroom/share", ChatRoomRoutes::share);
        r.put("im/chatroom/info", ChatRoomRoutes::info);
        r.put("im/chatroom/join", ChatRoomRoutes::join);
        r.put("im/chatroom/messages", ChatRoomRoutes::messages);
        r.put("im/chatroom/message/send", ChatRoomRoutes::send);
    }

    /**
     * Sorted ascending on joined, so the earliest joiner comes first in every member page.
     */
    private static List<JsonObject> roomMembers(Store store, long room) {
        List<JsonObject> members = store.all("chat_room_members", m -> lng(m, "room") == room);
        members.sort(Store.byLong("joined"));
        return members;
    }

    /** The room, which only its owner manages. */
    private static JsonObject ownRoom(Req req) {
        // Sign-in is checked before the room lookup, so a visitor gets code 14 whatever roomId it
        // sends.
        long me = req.requireMe();
        JsonObject room = req.store.require("chat_rooms", "id", req.lng("roomId", 0));
        if (lng(room, "owner") != me) {
            throw new ApiError(1301, "only the room owner can do this");
        }
        return room;
    }

    private static JsonObject members(Req req) {
        // page and pageSize default to 1 and 20, and total counts every member of the room, not
        // just those on the page; each user is drawn for the caller, who is 0 for a visitor.
        long room = lng(req.store.require("chat_rooms", "id", req.lng("roomId", 0)), "id");
        List<JsonObject> all = roomMembers(req.store, room);
        JsonArray page = new JsonArray();
        for (JsonObject m : Store.page(all, req.num("page", 1), req.num("pageSize", 20))) {
            page.add(UserRoutes.user(req.store, req.store.require("users", "uid", lng(m, "uid")), req.me()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("members", page);
        return data;
    }

    private static Object deleteMembers(Req req) {
        JsonObject room = ownRoom(req);
        Set<Long> ids = new HashSet<>();
        // memberIds is a comma list whose blank parts are skipped, so "3, ,5" gives {3, 5}; a part
        // that is not a number throws, and handle answers that with a 500.
        for (String id : req.str("memberIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        // Dropping the owner's id means the owner can never remove themself this way, even when
        // listed.
        ids.remove(lng(room, "owner"));
        req.store.remove("chat_room_members", m -> lng(m, "room") == lng(room, "id") && ids.contains(lng(m, "uid")));
        return null;
    }

    private static JsonObject update(Req req) {
        // A request carrying isRemind changes only the caller's own switch and returns here, so
        // any name or other setting sent with it is not applied.
        if (req.str("isRemind") != null) {
            return remind(req);
        }
        JsonObject room = ownRoom(req);
        // Text settings are stored as given, and flags are stored as ints through num, so a flag
        // that is not a number is stored as 0.
        for (String key : new String[]{"name", "backgroundPic"}) {
            if (req.str(key) != null) {
                room.addProperty(key, req.str(key));
            }
        }
        for (String key : new String[]{"isRemind", "isSilence", "autoShare"}) {
            if (req.str(key) != null) {
                room.addProperty(key, req.num(key, 0));
            }
        }
        return Store.copy(room);
    }

    /** The reminder switch is each member's own: it is kept on the member's place in the room. */
    private static JsonObject remind(Req req) {
        long me = req.requireMe();
        JsonObject room = req.store.require("chat_rooms", "id", req.lng("roomId", 0));
        // Only the first matching record is changed; the answer is the room with the caller's
        // switch laid over it, e.g. isRemind=1 answers isRemind 1 while the room record keeps its
        // own value.
        List<JsonObject> mine = req.store.all("chat_room_members", m -> lng(m, "room") == lng(room, "id") && lng(m, "uid") == me);
        if (mine.isEmpty()) {
            throw new ApiError(1302, "not in this room");
        }
        mine.get(0).addProperty("isRemind", req.num("isRemind", 0));
        JsonObject answer = Store.copy(room);
        answer.addProperty("isRemind", req.num("isRemind", 0));
        return answer;
    }

    private static Object exit(Req req) {
        long me = req.requireMe();
        JsonObject room = req.store.require("chat_rooms", "id", req.lng("roomId", 0));
        // The owner leaving goes through disband, which checks ownership again and removes every
        // member and the room.
        if (lng(room, "owner") == me) {
            return disband(req);
        }
        req.store.remove("chat_room_members", m -> lng(m, "room") == lng(room, "id") && lng(m, "uid") == me);
        return null;
    }

    private static Object disband(Req req) {
        long room = lng(ownRoom(req), "id");
        // Member records go first, then the room; records in chat_room_messages for the room are
        // not touched.
        req.store.remove("chat_room_members", m -> lng(m, "room") == room);
        req.store.remove("chat_rooms", r -> lng(r, "id") == room);
        return null;
    }

    private static JsonObject share(Req req) {
        JsonObject room = req.store.require("chat_rooms", "id", req.lng("roomId", 0));
        JsonObject info = new JsonObject();
        info.addProperty("title", Store.str(room, "name"));
        info.addProperty("thumbImageUrl", Store.str(room, "backgroundPic"));
        return info;
    }

    private static Object recommend(Req req) {
        JsonObject room = ownRoom(req);
        // Only recommend=1 sets hot to true; any other value, or none, sets it to false.
        room.addProperty("hot", req.num("recommend", 0) == 1);
        return null;
    }

    private static boolean isMember(Store store, long room, long uid) {
        return !store.all("chat_room_members", m -> lng(m, "room") == room && lng(m, "uid") == uid).isEmpty();
    }

    private static JsonObject info(Req req) {
        JsonObject room = req.store.require("chat_rooms", "id", req.lng("roomId", 0));
        // A visitor has id 0, so isRoomOwner is false, and status is 0 unless a member record with
        // uid 0 exists.
        long me = req.me();
        JsonObject info = new JsonObject();
        info.addProperty("id", lng(room, "id"));
        info.addProperty("name", Store.str(room, "name"));
        info.addProperty("groupName", Store.str(room, "name"));
        info.addProperty("ownerId", lng(room, "owner"));
        info.addProperty("backgroundPic", Store.str(room, "backgroundPic"));
        // A room that was never recommended has no hot field and shows as not hot.
        info.addProperty("isHot", room.has("hot") && room.get("hot").getAsBoolean());
        for (String key : new String[]{"isSilence", "isRemind", "autoShare"}) {
            info.addProperty(key, lng(room, key));
        }
        info.addProperty("isRoomOwner", lng(room, "owner") == me);
        info.addProperty("status", isMember(req.store, lng(room, "id"), me) ? 1 : 0);
        return info;
    }

    private static Object join(Req req) {
        long me = req.requireMe();
        long room = lng(req.store.require("chat_rooms", "id", req.lng("roomId", 0)), "id");
        // A repeated join changes nothing, so the member keeps the first joined time and their
        // place in the member order.
        if (!isMember(req.store, room, me)) {
            JsonObject m = new JsonObject();
            m.addProperty("room", room);
            m.addProperty("uid", me);
            m.addProperty("joined", System.currentTimeMillis());
            req.store.add("chat_room_members", m);
        }
        return null;
    }

    /** A kept room message as the chat list reads it: with its room as session and its sender. */
    private static JsonObject message(Req req, JsonObject kept) {
        // The room becomes sessionId and the sender becomes userInfo, drawn for the caller as
        // viewer.
        JsonObject m = Store.copy(kept);
        m.remove("room");
        m.remove("uid");
        m.addProperty("sessionId", lng(kept, "room"));
        m.add("userInfo", UserRoutes.user(req.store, req.store.require("users", "uid", lng(kept, "uid")), req.me()));
        return m;
    }

    private static JsonArray messages(Req req) {
        long room = lng(req.store.require("chat_rooms", "id", req.lng("roomId", 0)), "id");
        List<JsonObject> all = req.store.all("chat_room_messages", m -> lng(m, "room") == room);
        // Every message of the room is sent, sorted by createTime with the oldest first, with no
        // paging.
        all.sort(Store.byLong("createTime"));
        JsonArray list = new JsonArray();
        for (JsonObject m : all) {
            list.add(message(req, m));
        }
        return list;
    }

    private static JsonArray send(Req req) {
        long me = req.requireMe();
        long room = lng(req.store.require("chat_rooms", "id", req.lng("roomId", 0)), "id");
        if (!isMember(req.store, room, me)) {
            throw new ApiError(1302, "join the room first");
        }
        // content must be a JSON object's text, "{}" when absent; room, uid, mid, createTime and
        // sendStatus are then set here, replacing any keys of the same name the client sent, and
        // content that is not an object throws, answered with a 500.
        JsonObject m = JsonParser.parseString(req.str("content", "{}")).getAsJsonObject();
        m.addProperty("room", room);
        m.addProperty("uid", me);
        m.addProperty("mid", req.store.newId());
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("sendStatus", 0);
        req.store.add("chat_room_messages", m);
        JsonArray list = new JsonArray();
        // The answer is a one-element list holding the new message as the messages endpoint shows
        // it.
        list.add(message(req, m));
        return list;
    }
}
