// Stand-in endpoints of the chat module: the chat token that the IM client signs in with
// (im/token/query, for the signed-in user or the visitor; each keeps the token first issued to
// them, held in the store's im_tokens),
// and an official account's messages (officialmessage/queryBySendId, from official_messages).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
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
}
