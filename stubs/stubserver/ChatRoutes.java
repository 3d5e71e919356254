// Stand-in endpoints of the chat module: the chat token that the IM client signs in with
// (im/token/query, for the signed-in user or the visitor; each keeps the token first issued to
// them, held in the store's im_tokens),
// an official account's messages (officialmessage/queryBySendId, from official_messages), and the
// user's notice rows (the like and comment inboxes, each official account's messages: the newest,
// and how many came since the row was read) among the user's private chat sessions, computed
// from the chat stand-in's kept messages (im_messages): one per peer, its latest message and its
// unread count (im/session/list), read, deleted (its messages up to then hidden) and pinned
// (im/session/read, delete, top; the user's state of each session in
// im_session_state); a private chat's other party as its page shows them (im/chat/userInfo, the
// user as the caller sees them, with the remark name the caller gave) and the chat's reported
// actions (im/chat/action, kept in im_chat_actions).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("im/token/query", ChatRoutes::imToken);
        r.put("officialmessage/queryBySendId", ChatRoutes::officialMessages);
        r.put("im/session/list", ChatRoutes::sessionList);
        r.put("im/session/read", ChatRoutes::readSession);
        r.put("im/session/delete", ChatRoutes::deleteSession);
        r.put("im/session/top", ChatRoutes::topSession);
        r.put("im/chat/userInfo", ChatRoutes::chatUserInfo);
        r.put("im/chat/action", ChatRoutes::chatAction);
    }

    /** The caller's chat token (u is the signed-in uid, else the visitor's id), issued on first ask. */
    private static JsonObject imToken(Req req) {
        long uid = req.me() > 0 ? req.me() : req.visitor();
        JsonObject issued = req.store.find("im_tokens", "uid", uid);
        if (issued == null) {
            issued = new JsonObject();
            issued.addProperty("uid", uid);
            issued.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            req.store.add("im_tokens", issued);
        }
        JsonObject data = new JsonObject();
        data.addProperty("u", uid);
        data.addProperty("selfImToken", str(issued, "token"));
        return data;
    }

    /**
     * The sender's messages sent before requestTime: the newest pageSize of them, oldest first
     * (the page goes in front of those already shown), with the sender.
     */
    private static JsonObject officialMessages(Req req) {
        long sender = req.lng("sendUid", 0);
        long before = req.lng("requestTime", Long.MAX_VALUE);
        int pageSize = req.num("pageSize", 20);
        List<JsonObject> sent = req.store.all("official_messages",
                m -> lng(m, "send_uid") == sender && lng(m, "send_time") < before);
        sent.sort(Store.byLong("send_time").reversed());
        sent = sent.subList(0, Math.min(pageSize, sent.size()));
        Collections.reverse(sent);
        JsonArray messages = new JsonArray();
        for (JsonObject m : sent) {
            JsonObject item = new JsonObject();
            item.addProperty("content", str(m, "content"));
            item.addProperty("contentUrl", str(m, "content_url"));
            item.addProperty("pictureUrl", str(m, "picture_url"));
            item.addProperty("pictureWidth", lng(m, "picture_width"));
            item.addProperty("pictureHeight", lng(m, "picture_height"));
            item.addProperty("sendTime", lng(m, "send_time"));
            messages.add(item);
        }
        JsonObject user = req.store.require("users", "uid", sender);
        JsonObject sendUser = new JsonObject();
        sendUser.addProperty("uid", sender);
        sendUser.addProperty("nickname", str(user, "nickname"));
        sendUser.addProperty("headPortraitUrl", str(user, "headPortraitUrl"));
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        data.add("sendUserResp", sendUser);
        return data;
    }

    /** The user's state of the session with peer (pinned, cleared up to a time), made on first use. */
    private static JsonObject sessionState(Store store, long me, long peer) {
        for (JsonObject st : store.all("im_session_state", st -> lng(st, "uid") == me && lng(st, "peer") == peer)) {
            return st;
        }
        JsonObject st = new JsonObject();
        st.addProperty("uid", me);
        st.addProperty("peer", peer);
        st.addProperty("top", false);
        st.addProperty("cleared_at", 0L);
        return store.add("im_session_state", st);
    }

    /** The messages between the user and peer that the user has not deleted, oldest first. */
    private static List<JsonObject> conversation(Store store, long me, long peer) {
        long cleared = lng(sessionState(store, me, peer), "cleared_at");
        List<JsonObject> msgs = store.all("im_messages", m -> lng(m, "created_at") > cleared
                && (lng(m, "from_uid") == me && lng(m, "to_uid") == peer
                || lng(m, "from_uid") == peer && lng(m, "to_uid") == me));
        msgs.sort(Store.byLong("created_at"));
        return msgs;
    }

    /**
     * A page (page from 1, pageSize) of the user's sessions: one per peer with a message left,
     * pinned ones first, then by their latest message, newest first.
     */
    private static JsonArray sessionList(Req req) {
        return Store.array(Store.page(sessions(req.store, req.requireMe()), req.num("page", 1), req.num("pageSize", 20)));
    }

    /** The unread messages of all the user's sessions, notices too (the message icon's red point); 0 for a visitor. */
    static int unread(Store store, long me) {
        int unread = 0;
        for (JsonObject session : me > 0 ? sessions(store, me) : new ArrayList<JsonObject>()) {
            unread += session.get("messageNumber").getAsInt();
        }
        return unread;
    }

    /** All the user's sessions and notice rows, pinned first, then by their latest message. */
    private static List<JsonObject> sessions(Store store, long me) {
        Map<Long, List<JsonObject>> byPeer = new LinkedHashMap<>();
        for (JsonObject m : store.all("im_messages", m -> lng(m, "from_uid") == me || lng(m, "to_uid") == me)) {
            long peer = lng(m, "from_uid") == me ? lng(m, "to_uid") : lng(m, "from_uid");
            byPeer.putIfAbsent(peer, conversation(store, me, peer));
        }
        List<JsonObject> sessions = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byPeer.entrySet()) {
            List<JsonObject> msgs = e.getValue();
            if (msgs.isEmpty()) {
                continue;
            }
            long peer = e.getKey();
            JsonObject last = msgs.get(msgs.size() - 1);
            int unread = 0;
            for (JsonObject m : msgs) {
                if (lng(m, "to_uid") == me && !m.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject user = store.find("users", "uid", peer);
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("uid", peer);
            userInfo.addProperty("nickname", user == null ? "" : str(user, "nickname"));
            userInfo.addProperty("headPortraitUrl", user == null ? "" : str(user, "headPortraitUrl"));
            sessions.add(session(peer, 1, unread, sessionState(store, me, peer).get("top").getAsBoolean(), userInfo,
                    lng(last, "mid"), str(last, "content"), lng(last, "created_at")));
        }
        notices(store, me, sessions);
        sessions.sort((a, b) -> a.get("isTop").getAsBoolean() != b.get("isTop").getAsBoolean()
                ? (a.get("isTop").getAsBoolean() ? -1 : 1)
                : Long.compare(lng(b, "latestLetterTime"), lng(a, "latestLetterTime")));
        return sessions;
    }

    /**
     * The user's notice rows (messageType 80), each with its newest notice and the count of those
     * since the user last read it: the like inbox (session -1), the comment inbox (-2) and each
     * official account's messages (minus the account's uid). A row the user deleted comes back
     * with the next notice.
     */
    private static void notices(Store store, long me, List<JsonObject> sessions) {
        notice(store, me, -1, SocialRoutes.likeMessages(store, me), sessions);
        notice(store, me, -2, SocialRoutes.commentMessages(store, me), sessions);
        Map<Long, List<JsonObject>> bySender = new LinkedHashMap<>();
        List<JsonObject> official = store.all("official_messages", m -> true);
        official.sort(Store.byLong("send_time").reversed());
        for (JsonObject m : official) {
            JsonObject sent = new JsonObject();
            sent.add("userInfo", UserRoutes.user(store, store.require("users", "uid", lng(m, "send_uid")), me));
            sent.addProperty("commentContent", str(m, "content"));
            sent.addProperty("time", lng(m, "send_time"));
            bySender.computeIfAbsent(lng(m, "send_uid"), k -> new ArrayList<>()).add(sent);
        }
        bySender.forEach((uid, sent) -> notice(store, me, -uid, sent, sessions));
    }

    /**
     * Adds the notice row sessionId from its notices (inbox messages, newest first: who, what
     * (copywriter: content), when), unless none is left since its deletion.
     */
    private static void notice(Store store, long me, long sessionId, List<JsonObject> notices, List<JsonObject> sessions) {
        JsonObject state = sessionState(store, me, sessionId);
        long cleared = lng(state, "cleared_at");
        long read = Math.max(cleared, lng(state, "read_at"));
        if (notices.isEmpty() || lng(notices.get(0), "time") <= cleared) {
            return;
        }
        JsonObject last = notices.get(0);
        int unread = 0;
        for (JsonObject n : notices) {
            if (lng(n, "time") > read) {
                unread++;
            }
        }
        String text = last.has("copywriter") ? str(last, "copywriter") + ": " + str(last, "commentContent") : str(last, "commentContent");
        sessions.add(session(sessionId, 80, unread, state.get("top").getAsBoolean(), last.getAsJsonObject("userInfo"), 0, text,
                lng(last, "time")));
    }

    /** A row of the session list (DataMessage), its latest message a text (DataChatMsgContent). */
    private static JsonObject session(long sessionId, int type, int unread, boolean top, JsonObject userInfo,
                                      long mid, String text, long time) {
        JsonObject txt = new JsonObject();
        txt.addProperty("content", text);
        JsonObject content = new JsonObject();
        content.addProperty("msgType", 1);
        content.addProperty("mid", mid);
        content.addProperty("sessionId", sessionId);
        content.addProperty("createTime", time);
        content.add("txtData", txt);
        JsonObject msgResp = new JsonObject();
        msgResp.addProperty("msgId", mid);
        msgResp.addProperty("content", content.toString());
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", sessionId);
        session.addProperty("messageType", type);
        session.addProperty("messageNumber", unread);
        session.addProperty("latestLetterTime", time);
        session.addProperty("isTop", top);
        session.add("userInfo", userInfo);
        session.add("msgResp", msgResp);
        return session;
    }

    /** The peer's messages to the user are read: the session's unread count is 0. */
    private static JsonObject readSession(Req req) {
        long me = req.requireMe();
        long peer = req.lng("sessionId", 0);
        sessionState(req.store, me, peer).addProperty("read_at", System.currentTimeMillis());
        for (JsonObject m : conversation(req.store, me, peer)) {
            if (lng(m, "to_uid") == me) {
                m.addProperty("read", true);
            }
        }
        return new JsonObject();
    }

    /** Deletes the session for the user: its messages so far are hidden from them (and read). */
    private static JsonObject deleteSession(Req req) {
        long me = req.requireMe();
        long peer = req.lng("sessionId", 0);
        readSession(req);
        sessionState(req.store, me, peer).addProperty("cleared_at", System.currentTimeMillis());
        return new JsonObject();
    }

    /** Pins the session (isTop 1) or unpins it (0). */
    private static JsonObject topSession(Req req) {
        long me = req.requireMe();
        sessionState(req.store, me, req.lng("sessionId", 0)).addProperty("top", req.num("isTop", 0) == 1);
        return new JsonObject();
    }

    /** The chat's other party (uid) as the caller sees them. */
    private static JsonObject chatUserInfo(Req req) {
        long uid = req.lng("uid", 0);
        JsonObject data = new JsonObject();
        data.add("userResp", UserRoutes.user(req.store, req.store.require("users", "uid", uid), req.me()));
        return data;
    }

    /** Keeps a chat's reported action: the user, the time and the chat session it names. */
    private static JsonObject chatAction(Req req) {
        JsonObject action = new JsonObject();
        action.addProperty("uid", req.requireMe());
        action.addProperty("user_id", req.lng("userId", 0));
        action.addProperty("action_time", req.lng("actionTime", 0));
        action.addProperty("session_id", req.lng("sessionId", 0));
        req.store.add("im_chat_actions", action);
        return new JsonObject();
    }
}
