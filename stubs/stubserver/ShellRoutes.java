// Stand-in for the app's backend: what the app shell's own screens ask for and post (the note that
// AuditPublishNoteActivity sends for review, the welfare page and its redeem codes, the teenager
// home's list, the member and recharge pages' goods, the closing of an account), kept in BackendServer's store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.str;

final class ShellRoutes {

    private ShellRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("audit/note/publish", ShellRoutes::publishNote);
        r.put("welfare/info", ShellRoutes::welfareInfo);
        r.put("welfare/receive", ShellRoutes::receiveWelfare);
        r.put("user/youth/mode/content/list", ShellRoutes::youthContent);
        r.put("member/config", ShellRoutes::memberConfig);
        r.put("recharge/config", ShellRoutes::rechargeConfig);
        r.put("user/account/close", ShellRoutes::closeAccount);
    }

    /** Closes the signed-in account: the user leaves the store and the session ends. */
    private static Object closeAccount(Req req) {
        long uid = req.requireMe();
        req.store.remove("users", u -> Store.lng(u, "uid") == uid);
        req.signOut();
        return null;
    }

    /**
     * The member page (DataMemberConfigList): the member benefits, the store's membership goods
     * (the ones the member pay page sells) and the reminders.
     */
    private static JsonObject memberConfig(Req req) {
        JsonObject payment = req.store.obj("payment");
        JsonObject data = new JsonObject();
        data.add("equity_list", payment.get("member_equity").deepCopy());
        data.add("vip_conf_list", req.store.obj("settings").get("member_goods").deepCopy());
        data.add("reminder_list", reminders(payment, "member_reminders"));
        return data;
    }

    /** The recharge page (DataGoldConfigList): the recharge goods and the reminders. */
    private static JsonObject rechargeConfig(Req req) {
        JsonObject payment = req.store.obj("payment");
        JsonObject data = new JsonObject();
        data.add("gold_conf_list", payment.get("recharge_goods").deepCopy());
        data.add("reminder_list", reminders(payment, "recharge_reminders"));
        return data;
    }

    /** Each kept reminder as the pages' DataReminder (tip_info). */
    private static JsonArray reminders(JsonObject payment, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement tip : payment.getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            o.add("tip_info", tip.deepCopy());
            list.add(o);
        }
        return list;
    }

    /**
     * The teenager home's list (DataYouthContentList.aldaTecData): the store's books that have
     * chapters, as rows that open in the youth reader (novel_id, the first chapter's chapter_id,
     * title, introduce), page pageNo (from 1) of pageSize.
     */
    private static JsonObject youthContent(Req req) {
        Store s = req.store;
        JsonArray rows = new JsonArray();
        for (JsonObject stored : Store.page(s.all("books", b -> !NovelRoutes.chapters(s, Store.lng(b, "id")).isEmpty()),
                req.num("pageNo", 1), req.num("pageSize", 10))) {
            JsonObject row = NovelRoutes.book(s, stored, req.me());
            row.add("chapter_id", NovelRoutes.chapters(s, Store.lng(stored, "id")).get(0).get("chapter_id"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("aldaTecData", rows);
        return data;
    }

    /** collect_status as the welfare page reads it. */
    private static final int CAN_RECEIVE = 1;
    private static final int NOT_ELIGIBLE = 2;
    private static final int RECEIVED = 3;
    /** The code that makes the page ask for a bound phone. */
    private static final int NEEDS_PHONE = 202;

    /** The welfare page: its picture and tips, and whether the caller can still receive (a visitor cannot). */
    private static JsonObject welfareInfo(Req req) {
        JsonObject welfare = req.store.obj("welfare");
        long uid = req.me();
        JsonObject data = new JsonObject();
        data.add("main_view", welfare.get("main_view").deepCopy());
        data.addProperty("tips_text", str(welfare, "tips_text"));
        data.addProperty("collect_status", uid <= 0 ? NOT_ELIGIBLE
                : req.store.find("welfare_receipts", "uid", uid) != null ? RECEIVED : CAN_RECEIVE);
        return data;
    }

    /** Takes a valid code once for each user with a bound phone; answers with the success picture. */
    private static JsonObject receiveWelfare(Req req) {
        long uid = req.requireMe();
        JsonObject welfare = req.store.obj("welfare");
        if (str(req.store.require("users", "uid", uid), "cellphone") == null) {
            throw new ApiError(NEEDS_PHONE, "bind a phone number first");
        }
        String code = req.str("redeemCode");
        if (code == null || !welfare.getAsJsonArray("codes").contains(new JsonPrimitive(code))) {
            throw new ApiError(1005, "this code is not valid");
        }
        if (req.store.find("welfare_receipts", "uid", uid) != null) {
            throw new ApiError(1006, "already received");
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("uid", uid);
        receipt.addProperty("code", code);
        req.store.add("welfare_receipts", receipt);
        JsonObject data = new JsonObject();
        data.add("collect_success_img", welfare.get("success_img").deepCopy());
        return data;
    }

    /** Keeps the signed-in user's note (title, content) as waiting for review; no data in the answer. */
    private static Object publishNote(Req req) {
        long uid = req.requireMe();
        String title = req.str("title");
        String content = req.str("content");
        if (title == null || content == null) {
            throw new ApiError(400, "title and content are required");
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", req.store.newId());
        note.addProperty("uid", uid);
        note.addProperty("title", title);
        note.addProperty("content", content);
        note.addProperty("status", "pending");
        req.store.add("audit_notes", note);
        return null;
    }
}
