// Stand-in for the app's backend: membership, wallet and settings (the noble centre's nobles, the
// daily sign-in's calendar and its rewards, the privacy switches that the settings screens read
// back, the recharge and diamond exchange goods and the diamond exchange), from BackendServer's store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.copy;
import static stubserver.Store.lng;
import static stubserver.Store.str;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("user/checkIn/info", MemberRoutes::checkInInfo);
        r.put("user/privilege/state/query", MemberRoutes::privacyState);
        r.put("personal/homepage/noble/tab", MemberRoutes::nobleTabs);
        r.put("personal/homepage/noble/privilege/query", MemberRoutes::noblePrivileges);
        r.put("personal/member/partition/config", MemberRoutes::memberGoods);
        r.put("personal/member/partition", MemberRoutes::memberPartition);
        r.put("personal/member/partition/window", MemberRoutes::memberWindow);
        r.put("personal/member/partition/drama", MemberRoutes::memberPartitionBooks);
        r.put("order/pay/recent/channel", MemberRoutes::recentPayChannel);
        // DataPayMarketInfo: the store holds no pay-channel offers, so no channel carries one.
        r.put("order/pay/marketing/consult", req -> new JsonObject());
        r.put("radio/drama/fox/gift/page", MemberRoutes::clawPage);
        r.put("radio/drama/fox/gift/daily/mission/award", MemberRoutes::clawDailyAward);
        r.put("radio/drama/fox/gift/record", MemberRoutes::clawRecords);
        r.put("radio/drama/fox/history", MemberRoutes::clawRadios);
        r.put("user/push/switcher/set", MemberRoutes::setPushSwitch);
        r.put("user/anchor/notification/settings", MemberRoutes::anchorAlerts);
        // A noble is bought with gold (order types 88 open, 89 renew); every other order stays as UserRoutes keeps it.
        Route order = r.get("order/create");
        r.put("order/create", req -> req.lng("orderType", 0) == 88 || req.lng("orderType", 0) == 89 ? nobleOrder(req) : order.handle(req));
        r.put("noble/open/query", MemberRoutes::nobleOpened);
        r.put("order/store/notify", MemberRoutes::storePaid);
        r.put("room/getVisibility", MemberRoutes::liveRange);
        r.put("room/setVisibility", MemberRoutes::setLiveRange);
        // The recharge panel (the recharge goods' type, 2) lists the recharge goods; the other panels are the gift panels.
        Route panel = r.get("goods/giftPanel");
        r.put("goods/giftPanel", req -> {
            JsonObject goods = paymentGoods(req.store, req.lng("panelId", 0));
            return goods.getAsJsonArray("list").size() > 0 ? goods : panel.handle(req);
        });
        r.put("goods/list", req -> paymentGoods(req.store, req.lng("typeId", 0)));
        r.put("account/exchange/balance", MemberRoutes::exchangeBalance);
        r.put("wallet/diamond/exchange", MemberRoutes::exchangeDiamond);
    }

    /**
     * DataGoodsList: the payment goods of one type (recharge goods, diamond exchange goods), with the
     * diamond exchange's texts when they are diamond exchange goods.
     */
    private static JsonObject paymentGoods(Store s, long typeId) {
        JsonObject payment = s.obj("payment");
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (String key : new String[]{"recharge_goods", "diamond_goods"}) {
            for (com.google.gson.JsonElement e : payment.getAsJsonArray(key)) {
                if (lng(e.getAsJsonObject(), "typeId") == typeId) {
                    list.add(e.deepCopy());
                    if ("diamond_goods".equals(key)) {
                        data = payment.getAsJsonObject("diamond_exchange").deepCopy();
                    }
                }
            }
        }
        data.add("list", list);
        return data;
    }

    /** DataBalance for the diamond exchange: the caller's diamonds, gold and noble gold. */
    private static Object exchangeBalance(Req req) {
        JsonObject w = UserRoutes.wallet(req.store, req.requireMe());
        JsonObject o = new JsonObject();
        o.addProperty("diamondBalance", lng(w, "diamond"));
        o.addProperty("gold", lng(w, "gold"));
        o.addProperty("nobleGold", lng(w, "nobleGold"));
        o.addProperty("isExchangeNobleGold", lng(w, "exchangeNobleGold") == 1);
        return o;
    }

    /**
     * Exchanges the caller's diamonds for diamond exchange goods: the goods' price in diamonds comes
     * off, and its gold (with the member bonus for a member) goes to the gold, or to the noble gold
     * when the wallet exchanges for noble gold.
     */
    private static Object exchangeDiamond(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        JsonObject goods = null;
        for (com.google.gson.JsonElement e : s.obj("payment").getAsJsonArray("diamond_goods")) {
            if (lng(e.getAsJsonObject(), "id") == req.lng("id", 0)) {
                goods = e.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new ApiError(404, "no such goods");
        }
        JsonObject w = UserRoutes.wallet(s, me);
        if (lng(w, "diamond") < lng(goods, "price")) {
            throw new ApiError(5001, "Not enough diamonds");
        }
        boolean member = lng(s.require("users", "uid", me), "memberType") > 0;
        long golds = lng(goods, "golds") + (member ? lng(goods, "memberExtraAddGlods") : 0);
        String to = lng(w, "exchangeNobleGold") == 1 ? "nobleGold" : "gold";
        w.addProperty("diamond", lng(w, "diamond") - lng(goods, "price"));
        w.addProperty(to, lng(w, to) + golds);
        return new JsonObject();
    }

    /** DataLiveRangeResult: who may watch the user's replays (settings.live_ranges), 1 (all fans) until the user sets it. */
    private static Object liveRange(Req req) {
        JsonObject user = req.store.require("users", "uid", req.requireMe());
        JsonObject data = new JsonObject();
        data.addProperty("visibilityType", user.has("liveRange") ? lng(user, "liveRange") : 1);
        data.add("visibilityList", req.store.obj("settings").getAsJsonArray("live_ranges").deepCopy());
        return data;
    }

    /** DataLiveRange: the replay range that uid chose (its settings.live_ranges entry), as their own works timeline carries it. */
    static JsonObject playbackVisibility(Store s, long uid) {
        JsonObject user = s.require("users", "uid", uid);
        long type = user.has("liveRange") ? lng(user, "liveRange") : 1;
        for (com.google.gson.JsonElement e : s.obj("settings").getAsJsonArray("live_ranges")) {
            if (lng(e.getAsJsonObject(), "type") == type) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Keeps the replay range that the user chose (opt, one of settings.live_ranges' types). */
    private static Object setLiveRange(Req req) {
        long opt = req.lng("opt", 0);
        boolean known = false;
        for (com.google.gson.JsonElement e : req.store.obj("settings").getAsJsonArray("live_ranges")) {
            known |= lng(e.getAsJsonObject(), "type") == opt;
        }
        if (!known) {
            throw new ApiError(1400, "no such range");
        }
        req.store.require("users", "uid", req.requireMe()).addProperty("liveRange", opt);
        return new JsonObject();
    }

    /** A noble's entry in the seed with its privileges (each lit when the noble's level reaches it). */
    static JsonObject nobleWithPrivileges(Store s, long id) {
        JsonObject noble = null;
        for (com.google.gson.JsonElement e : s.obj("settings").getAsJsonArray("nobles")) {
            if (lng(e.getAsJsonObject(), "nobleId") == id) {
                noble = e.getAsJsonObject().deepCopy();
            }
        }
        if (noble == null) {
            throw new ApiError(1404, "no such noble");
        }
        JsonArray list = new JsonArray();
        int lit = 0;
        for (com.google.gson.JsonElement e : s.obj("settings").getAsJsonArray("noble_privileges")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            boolean light = lng(noble, "level") >= lng(o, "level");
            o.remove("level");
            o.addProperty("isLight", light);
            lit += light ? 1 : 0;
            list.add(o);
        }
        noble.add("userNoblePrivilegeList", list);
        noble.addProperty("classificationLightNum", lit);
        noble.addProperty("classificationTotal", list.size());
        return noble;
    }

    /**
     * DataOrder: a noble opened (88, first-open price) or renewed (89, renew price) for gold from
     * the buyer's wallet; the user then holds that noble. Too little gold is refused.
     */
    private static Object nobleOrder(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long type = req.lng("orderType", 0);
        JsonObject noble = nobleWithPrivileges(s, req.lng("goodsId", 0));
        long price = lng(noble, type == 88 ? "firstOpenPrice" : "renewPrice");
        JsonObject wallet = UserRoutes.wallet(s, me);
        if (lng(wallet, "gold") < price) {
            throw new ApiError(1402, "not enough gold");
        }
        wallet.addProperty("gold", lng(wallet, "gold") - price);
        s.require("users", "uid", me).addProperty("nobleId", lng(noble, "nobleId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", String.valueOf(s.newId()));
        order.addProperty("uid", me);
        order.addProperty("orderType", type);
        order.addProperty("goodsId", lng(noble, "nobleId"));
        order.addProperty("amount", price);
        order.addProperty("status", 1);
        s.add("orders", order);
        return order.deepCopy();
    }

    /**
     * The store's notice that an order is paid (the billing stand-in sends it only when a test set it
     * paid): the order is kept as paid once, and its goods take effect, member goods making the buyer
     * a member and recharge goods adding their gold to the buyer's wallet.
     */
    private static Object storePaid(Req req) {
        Store s = req.store;
        JsonObject order = s.require("orders", "orderNo", req.lng("orderNo", 0));
        if (lng(order, "status") == 0) {
            order.addProperty("status", 1);
            long goodsId = lng(order, "goodsId");
            long buyer = lng(order, "uid");
            for (com.google.gson.JsonElement e : s.obj("settings").getAsJsonArray("member_goods")) {
                if (lng(e.getAsJsonObject(), "id") == goodsId) {
                    s.require("users", "uid", buyer).addProperty("memberType", 1);
                }
            }
            for (com.google.gson.JsonElement e : s.obj("payment").getAsJsonArray("recharge_goods")) {
                if (lng(e.getAsJsonObject(), "id") == goodsId) {
                    JsonObject wallet = UserRoutes.wallet(s, buyer);
                    wallet.addProperty("gold", lng(wallet, "gold") + lng(e.getAsJsonObject(), "golds"));
                }
            }
        }
        return copy(order);
    }

    /**
     * DataNobleOpenedInfo: the noble just opened or renewed (the buyer's latest noble order: openFlag
     * 1 open, 2 renew) with its privileges, and when its returned gold arrives.
     */
    private static Object nobleOpened(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long id = req.lng("nobleId", 0);
        List<JsonObject> orders = s.all("orders", o -> lng(o, "uid") == me && lng(o, "goodsId") == id
                && (lng(o, "orderType") == 88 || lng(o, "orderType") == 89));
        if (orders.isEmpty()) {
            throw new ApiError(1404, "no such noble held");
        }
        JsonObject noble = nobleWithPrivileges(s, id);
        noble.addProperty("waitGoldDesc", str(s.obj("settings").getAsJsonObject("noble_opened"), "wait_gold"));
        JsonObject held = noble.deepCopy();
        held.addProperty("openFlag", lng(orders.get(orders.size() - 1), "orderType") == 88 ? 1 : 2);
        JsonObject data = new JsonObject();
        data.add("nobleResp", noble);
        data.add("userNobleResp", held);
        data.addProperty("isNeedBroadcast", false);
        return data;
    }

    /** DataPushSwitchState: the push switch of one type (user/push/switcher/set), kept as the user set it. */
    private static Object setPushSwitch(Req req) {
        long me = req.requireMe();
        String key = req.str("type", "");
        String value = req.str("status", "true");
        req.store.remove("switches", x -> lng(x, "uid") == me && "user/push/switcher".equals(str(x, "path")) && key.equals(str(x, "key")));
        JsonObject x = new JsonObject();
        x.addProperty("uid", me);
        x.addProperty("path", "user/push/switcher");
        x.addProperty("key", key);
        x.addProperty("value", value);
        req.store.add("switches", x);
        JsonObject data = new JsonObject();
        data.addProperty("type", Boolean.parseBoolean(value));
        return data;
    }

    /**
     * DataAnchorSwitchList: the users the caller follows, newest follow first, each with the
     * content-update alert the caller set for them (user/notification/settings, which RecordRoutes
     * keeps by anchorUid; on until set off), a page at a time.
     */
    private static Object anchorAlerts(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        int page = (int) Math.max(1, req.lng("pageNo", 1));
        int size = (int) Math.max(1, req.lng("pageSize", 20));
        List<JsonObject> follows = s.all("follows", f -> lng(f, "from") == me);
        follows.sort((a, b) -> Long.compare(lng(b, "time"), lng(a, "time")));
        JsonArray settings = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(follows.size(), page * size); i++) {
            long anchor = lng(follows.get(i), "to");
            List<JsonObject> set = s.all("switches", x -> lng(x, "uid") == me && "user/notification/settings".equals(str(x, "path"))
                    && String.valueOf(anchor).equals(str(x, "key")));
            JsonObject o = new JsonObject();
            o.addProperty("anchorId", anchor);
            o.addProperty("nickname", str(s.find("users", "uid", anchor), "nickname"));
            o.addProperty("switcher", set.isEmpty() || "1".equals(str(set.get(0), "value")));
            settings.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("settings", settings);
        return data;
    }

    // ---- my claws ----

    private static boolean clawReceived(Store s, long uid, String date) {
        return !s.all("claw_awards", a -> lng(a, "uid") == uid && date.equals(str(a, "date"))).isEmpty();
    }

    /**
     * DataMyClaw: the user's claws, the rule, and the seed's task group, each task's button enabled
     * while today's step is not done yet (the sign task: checked in today; the daily claw task:
     * received today).
     */
    private static Object clawPage(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        String today = LocalDate.now(ZoneId.systemDefault()).toString();
        JsonObject claw = s.obj("settings").getAsJsonObject("claw");
        JsonArray tasks = claw.getAsJsonArray("tasks").deepCopy();
        for (int i = 0; i < tasks.size(); i++) {
            JsonObject t = tasks.get(i).getAsJsonObject();
            boolean done = lng(t, "type") == 1 ? checkedIn(s, me, LocalDate.parse(today)) : clawReceived(s, me, today);
            t.addProperty("canClick", done ? 0 : 1);
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", str(claw, "title"));
        group.addProperty("type", 1);
        group.add("dataList", tasks);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.addProperty("num", lng(s.require("users", "uid", me), "claws"));
        data.addProperty("rule", str(claw, "rule"));
        data.add("data", groups);
        return data;
    }

    /**
     * DataClawRecordList: the user's claws received (balanceType 1, the kept daily awards, newest
     * first) or spent (2: nothing spends claws here), 20 a page.
     */
    private static Object clawRecords(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        int type = (int) req.lng("balanceType", 1);
        int page = (int) Math.max(1, req.lng("pageNo", 1));
        List<JsonObject> awards = type == 1 ? s.all("claw_awards", a -> lng(a, "uid") == me) : List.of();
        JsonObject claw = s.obj("settings").getAsJsonObject("claw");
        JsonArray records = new JsonArray();
        int from = (page - 1) * 20;
        for (int i = awards.size() - 1 - from; i >= 0 && i > awards.size() - 1 - from - 20; i--) {
            JsonObject a = awards.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("balanceType", 1);
            o.addProperty("num", lng(a, "num"));
            o.addProperty("time", str(a, "date"));
            o.addProperty("title", str(claw, "award_title"));
            records.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("finished", from + records.size() >= awards.size());
        data.addProperty("emptyTips", str(claw, "records_empty"));
        data.addProperty("noMoreTips", str(claw, "records_end"));
        return data;
    }

    /**
     * DataClawRadioList: the radio dramas the user gave claws to in the store's latest month (type
     * 1, this period) or the month before (type 0), with the claws each got, most first.
     */
    private static Object clawRadios(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        List<String> months = s.all("claw_radios", null).stream().map(c -> str(c, "month")).distinct()
                .sorted(java.util.Comparator.reverseOrder()).toList();
        int back = req.lng("type", 1) == 1 ? 0 : 1;
        JsonArray list = new JsonArray();
        if (months.size() > back) {
            List<JsonObject> given = s.all("claw_radios", c -> lng(c, "uid") == me && months.get(back).equals(str(c, "month")));
            given.sort(Store.byLong("num").reversed());
            for (JsonObject c : given) {
                JsonObject work = s.find("works", "id", lng(c, "radioDramaId"));
                JsonObject o = new JsonObject();
                o.addProperty("dramaId", lng(c, "radioDramaId"));
                o.addProperty("num", lng(c, "num"));
                o.addProperty("status", work == null ? 0 : 2);
                if (work != null) {
                    o.addProperty("bizType", lng(work, "bizType"));
                    o.addProperty("radioDramaName", str(work, "title"));
                    o.addProperty("coverPic", str(work, "cover"));
                }
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("num", list.size());
        return data;
    }

    /** DataClawGet: today's claws, once a day, added to the user's claws. */
    private static Object clawDailyAward(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        String today = LocalDate.now(ZoneId.systemDefault()).toString();
        if (clawReceived(s, me, today)) {
            throw new ApiError(1403, "already received today");
        }
        JsonObject claw = s.obj("settings").getAsJsonObject("claw");
        long num = lng(claw, "daily_award");
        JsonObject a = new JsonObject();
        a.addProperty("uid", me);
        a.addProperty("date", today);
        a.addProperty("num", num);
        s.add("claw_awards", a);
        JsonObject user = s.require("users", "uid", me);
        user.addProperty("claws", lng(user, "claws") + num);
        JsonObject data = new JsonObject();
        data.addProperty("gainNum", num);
        data.addProperty("awardTips", str(claw, "award_tips"));
        data.addProperty("animationLevel", 0);
        return data;
    }

    /** DataMemberNoblePrivilege: the membership goods on offer and their clause. */
    private static Object memberGoods(Req req) {
        JsonObject settings = req.store.obj("settings");
        JsonObject member = new JsonObject();
        member.add("goodsRespList", settings.getAsJsonArray("member_goods").deepCopy());
        member.addProperty("clause", str(settings, "member_clause"));
        JsonObject data = new JsonObject();
        data.add("userMemberResp", member);
        return data;
    }

    /** The member benefits (payment.member_equity) as DataMemberPartitionContentResp. */
    private static JsonArray memberPrivileges(Store s) {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : s.obj("payment").getAsJsonArray("member_equity")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(e.getAsJsonObject(), "privilegeText"));
            o.addProperty("imgUrl", str(e.getAsJsonObject(), "iconUrl"));
            list.add(o);
        }
        return list;
    }

    /**
     * DataMemberPrivilegeList: the member tab's head (settings.member_top, as the caller is a member
     * or not) and the member benefits.
     */
    private static Object memberPartition(Req req) {
        Store s = req.store;
        long me = req.me();
        boolean member = me > 0 && lng(s.require("users", "uid", me), "memberType") > 0;
        JsonArray privileges = memberPrivileges(s);
        JsonObject data = new JsonObject();
        data.add("topMemberText", s.obj("settings").getAsJsonObject("member_top").getAsJsonObject(member ? "member" : "other").deepCopy());
        data.add("topMemberPrivilege", privileges);
        data.addProperty("memberPrivilegeNumber", privileges.size());
        JsonArray partitions = new JsonArray();
        for (com.google.gson.JsonElement e : s.obj("settings").getAsJsonArray("member_partitions")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(p, "id"));
            o.addProperty("type", lng(p, "type"));
            o.addProperty("title", str(p, "title"));
            o.add("novelV2RespList", NovelRoutes.books(s, partitionBooks(s, p), me));
            partitions.add(o);
        }
        data.add("partitionRespList", partitions);
        data.add("advInfoRespList", new JsonArray());
        return data;
    }

    /** The books of a member partition (settings.member_partitions): the store's books of its price type. */
    private static List<JsonObject> partitionBooks(Store s, JsonObject partition) {
        return s.all("books", b -> lng(b, "profit_type") == lng(partition, "profit_type"));
    }

    /**
     * DataRadioAndNovelList: one member partition's books (partitionId) a page at a time, as novels
     * (bizType 23, Book).
     */
    private static Object memberPartitionBooks(Req req) {
        Store s = req.store;
        long id = req.lng("partitionId", 0);
        JsonObject partition = null;
        for (com.google.gson.JsonElement e : s.obj("settings").getAsJsonArray("member_partitions")) {
            if (lng(e.getAsJsonObject(), "id") == id) {
                partition = e.getAsJsonObject();
            }
        }
        if (partition == null) {
            throw new ApiError(1404, "no such partition");
        }
        List<JsonObject> books = partitionBooks(s, partition);
        int page = (int) Math.max(1, req.lng("pageNo", 1));
        int size = (int) Math.max(1, req.lng("pageSize", 20));
        List<JsonObject> shown = books.subList(Math.min(books.size(), (page - 1) * size), Math.min(books.size(), page * size));
        JsonArray list = NovelRoutes.books(s, shown, req.me());
        JsonObject data = new JsonObject();
        data.addProperty("bizType", 23);
        data.add("novelV2RespList", list);
        return data;
    }

    /** DataRadioAndPrivilegeList: the member benefits that the VIP purchase page shows. */
    private static Object memberWindow(Req req) {
        JsonObject data = new JsonObject();
        data.add("memberPrivilege", memberPrivileges(req.store));
        data.addProperty("show", true);
        return data;
    }

    /** DataPayRecentChannel: the pay channel of the user's latest order (order/create keeps it), none before the first. */
    private static Object recentPayChannel(Req req) {
        long uid = req.lng("uid", req.me());
        List<JsonObject> orders = req.store.all("orders", o -> lng(o, "uid") == uid && str(o, "payChannel") != null);
        JsonObject data = new JsonObject();
        if (!orders.isEmpty()) {
            data.addProperty("payType", lng(orders.get(orders.size() - 1), "payChannel"));
        }
        return data;
    }

    // ---- noble centre ----

    /**
     * DataNobleTabs: the membership (VIP) entry and the nobles on offer (isNoble), and the user
     * (DataLogin) with the noble the user holds (the user's nobleId) as userNobleResp.
     */
    private static Object nobleTabs(Req req) {
        Store s = req.store;
        long me = req.me();
        JsonObject user = me > 0 ? s.require("users", "uid", me) : null;
        long held = user == null ? 0 : lng(user, "nobleId");
        JsonArray nobles = s.obj("settings").getAsJsonArray("nobles").deepCopy();
        JsonObject mine = null;
        for (int i = 0; i < nobles.size(); i++) {
            JsonObject n = nobles.get(i).getAsJsonObject();
            if (held > 0 && lng(n, "nobleId") == held) {
                mine = n;
            }
        }
        JsonObject data = new JsonObject();
        data.add("nobleRespList", nobles);
        if (user != null) {
            JsonObject u = UserRoutes.user(s, user, me);
            if (mine != null) {
                u.add("userNobleResp", mine);
            }
            data.add("userResp", u);
        }
        return data;
    }

    /**
     * DataMemberNoblePrivilege: a noble (nobleId) with the noble privileges (settings.noble_privileges),
     * each lit when the noble's level reaches it, and how many are lit.
     */
    private static Object noblePrivileges(Req req) {
        JsonObject data = new JsonObject();
        data.add("nobleResp", nobleWithPrivileges(req.store, req.lng("nobleId", 0)));
        return data;
    }

    // ---- daily sign-in ----

    private static boolean checkedIn(Store s, long uid, LocalDate day) {
        String date = day.toString();
        return !s.all("checkins", c -> lng(c, "uid") == uid && date.equals(str(c, "date"))).isEmpty();
    }

    /** The run of days checked in that ends on day. */
    private static int runEndingOn(Store s, long uid, LocalDate day) {
        int run = 0;
        for (LocalDate d = day; checkedIn(s, uid, d); d = d.minusDays(1)) {
            run++;
        }
        return run;
    }

    /** The reward of the run's day-th day: the seed's rewards repeat week after week. */
    static JsonObject checkInReward(Store s, int day) {
        JsonArray rewards = s.obj("settings").getAsJsonArray("checkin_rewards");
        JsonObject o = rewards.get((Math.max(day, 1) - 1) % rewards.size()).getAsJsonObject().deepCopy();
        o.addProperty("dayN", day);
        return o;
    }

    /**
     * DataSignEverydayInfo: today is the day of the run that today stands on (the run up to
     * yesterday plus one when today is not checked in yet); the calendar shows that day's week.
     */
    private static Object checkInInfo(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        boolean done = checkedIn(s, me, today);
        int day = done ? runEndingOn(s, me, today) : runEndingOn(s, me, today.minusDays(1)) + 1;
        int first = (day - 1) / 7 * 7 + 1;
        JsonArray contents = new JsonArray();
        for (int d = first; d < first + 7; d++) {
            contents.add(checkInReward(s, d));
        }
        boolean missedYesterday = !checkedIn(s, me, today.minusDays(1));
        JsonObject o = new JsonObject();
        o.addProperty("today", day);
        o.addProperty("isAlreadyCheckIn", done);
        o.addProperty("isCanSupplement", missedYesterday && !s.all("checkins", c -> lng(c, "uid") == me).isEmpty());
        o.addProperty("isShowFoxGiftStyle", false);
        o.add("checkInContents", contents);
        return o;
    }

    // ---- privacy switches ----

    /** The value set through path (RecordRoutes keeps it), false when never set. */
    private static boolean switchOn(Store s, long uid, String path) {
        List<JsonObject> found = s.all("switches", x -> lng(x, "uid") == uid && path.equals(str(x, "path")));
        return !found.isEmpty() && Boolean.parseBoolean(str(found.get(0), "value"));
    }

    /** DataUserPrivacySetting: the enter-room (1) and rank (2) cloaking switches. */
    private static Object privacyState(Req req) {
        long me = req.requireMe();
        JsonArray list = new JsonArray();
        String[] paths = {"user/privilege/enterRoomSwitch/update", "user/privilege/rankSwitch/update"};
        for (int i = 0; i < paths.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("type", i + 1);
            o.addProperty("state", switchOn(req.store, me, paths[i]));
            o.addProperty("canSet", true);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }
}
