// Stand-in for the app's backend: the novel endpoints (recommendations, categories, ranks, the
// bookshelf, book details, chapters and their text, search), computed from BackendServer's store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.array;
import static stubserver.Store.copy;
import static stubserver.Store.lng;
import static stubserver.Store.str;

final class NovelRoutes {

    private NovelRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("recommend/partition/list", NovelRoutes::recommendPartitions);
        r.put("recommend/firstPage/desc/list", NovelRoutes::recommendBooks);
        r.put("recommend/ranking/tabList", req -> rankTabs(req));
        r.put("ranking/tab/novel/info", NovelRoutes::rankBooks);
        r.put("novel_library/getCategoryGroupList", NovelRoutes::categoryGroups);
        r.put("novel_library/categoryList", NovelRoutes::categoryList);
        r.put("novel_library/tagList", NovelRoutes::tagList);
        r.put("search/condition/list", req -> req.store.obj("label_config"));
        r.put("search/category/list", NovelRoutes::categoryBooks);
        r.put("collect/list", NovelRoutes::shelf);
        r.put("collect/user/joinorcancel", NovelRoutes::joinOrCancel);
        r.put("novel_library/getNovelInfo", req -> hotComments(req, book(req.store, req.store.require("books", "id", req.lng("novel_id", 0)), req.uid("uid"))));
        r.put("novel_library/getAuthorNovelList", NovelRoutes::authorBooks);
        r.put("novel/share", NovelRoutes::shareContent);
        r.put("novel/hot/list", NovelRoutes::hotBooks);
        r.put("novel_library/getChapterList", NovelRoutes::chapterList);
        r.put("novel_library/getChapterContent", NovelRoutes::chapterContent);
        r.put("novel_library/batchChapterContents", NovelRoutes::batchContents);
        r.put("novel_library/addReadChapterRecord", NovelRoutes::readRecord);
        r.put("novel/report/read", NovelRoutes::reportRead);
        r.put("pay/purchaseNovel", NovelRoutes::purchase);
        r.put("order/create/hongdou", NovelRoutes::goldOrder);
        r.put("novel_library/getChapterPrice", NovelRoutes::chapterPrice);
        r.put("novel_library/getChapterPaybutton", req -> button(req.store, req.me(),
                req.store.require("chapters", "chapter_id", req.lng("chapter_id", 0))));
        r.put("novel_library/batchSubscriptionsConf", NovelRoutes::batchSubscriptions);
        r.put("user/set/chapterUpdateSub", req -> bookSetting(req, "update_subscribe"));
        r.put("conf/novelAutoSubAction", req -> bookSetting(req, "auto_subscribe"));
        r.put("user/novelAutoSubList", req -> subscribedBooks(req, "auto_subscribe"));
        r.put("user/novelUpdateSubList", req -> subscribedBooks(req, "update_subscribe"));
        r.put("search/page/content/new", NovelRoutes::search);
        r.put("search/page/recommend", NovelRoutes::searchSuggest);
        r.put("hot/search/data/get", NovelRoutes::hotSearch);
    }

    /**
     * The share templates of one book (DataPersonShareContent): both carry the book's title, blurb
     * and cover, and a link to the book's info on this server.
     */
    private static Object shareContent(Req req) {
        JsonObject b = req.store.require("books", "id", req.lng("novelId", 0));
        long id = lng(b, "id");
        String link = BackendServer.baseUrl() + "novel_library/getNovelInfo?novel_id=" + id;
        return shareTemplates(str(b, "title"), str(b, "short_introduce"), str(b, "introduce"), str(b, "cover_img"), link);
    }

    /** The share templates (weibo and other) of one page: both carry its title, words, picture and link. */
    static JsonObject shareTemplates(String title, String copywriter, String copywriterDesc, String thumb, String link) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"weiboTemplate", "otherTemplate"}) {
            JsonObject t = new JsonObject();
            t.addProperty("title", title);
            t.addProperty("copywriter", copywriter);
            t.addProperty("copywriterDesc", copywriterDesc);
            t.addProperty("thumbImgPicUrl", thumb);
            t.addProperty("url", link);
            t.addProperty("miniprogramUrl", link);
            out.add(key, t);
        }
        return out;
    }

    // ---- books ----

    /** A stored book as the app reads it (Book): counts and the caller's shelf state computed. */
    static JsonObject book(Store s, JsonObject stored, long uid) {
        JsonObject b = copy(stored);
        long id = lng(stored, "id");
        List<JsonObject> chapters = chapters(s, id);
        long words = 0;
        for (JsonObject c : chapters) {
            words += words(c);
        }
        b.addProperty("novel_id", id);
        b.addProperty("total_chapters", chapters.size());
        b.addProperty("word_nums", String.valueOf(words));
        b.addProperty("novel_read_nums", String.valueOf(lng(stored, "read_count")));
        b.addProperty("collect_nums", String.valueOf(s.all("shelf", e -> lng(e, "novel_id") == id).size()));
        b.addProperty("is_collect", onShelf(s, uid, id) ? 1 : 0);
        b.addProperty("novel_auto_subscribe_status", setting(s, uid, id, "auto_subscribe"));
        b.addProperty("novel_update_auto_subscribe_status", setting(s, uid, id, "update_subscribe"));
        if (!chapters.isEmpty()) {
            b.addProperty("update_latest_chapter", str(chapters.get(chapters.size() - 1), "chapter_title"));
        }
        JsonObject author = s.find("users", "uid", lng(stored, "author_id"));
        if (author != null) {
            b.addProperty("author_name", str(author, "nickname"));
            b.addProperty("author_head_img", str(author, "headPortraitUrl"));
        }
        // Its writer (Book.author_list); author_id 0: a pen name that no account holds, stored on the book.
        JsonObject writer = new JsonObject();
        writer.addProperty("author_id", lng(stored, "author_id"));
        writer.addProperty("author_name", str(b, "author_name"));
        writer.addProperty("author_head_img", str(b, "author_head_img"));
        JsonArray writers = new JsonArray();
        writers.add(writer);
        b.add("author_list", writers);
        return b;
    }

    /**
     * The detail's comment card (Book.hot_comment_list, novel_comment_num): the book's first-level
     * comments, as its comment list serves them, most liked first, and how many there are.
     */
    private static JsonObject hotComments(Req req, JsonObject b) {
        Store s = req.store;
        long id = lng(b, "novel_id");
        List<JsonObject> top = s.all("comments", c -> lng(c, "rootId") == id && (lng(c, "parentId") == 0 || lng(c, "parentId") == id));
        top.sort(Comparator.comparingLong((JsonObject c) -> SocialRoutes.likes(s, SocialRoutes.LIKE_COMMENT, lng(c, "commentId")))
                .reversed().thenComparing(Store.byLong("createTime").reversed()));
        JsonArray hot = new JsonArray();
        for (JsonObject c : Store.page(top, 1, 3)) {
            hot.add(SocialRoutes.comment(s, c, req.me()));
        }
        b.add("hot_comment_list", hot);
        b.addProperty("novel_comment_num", top.size());
        return b;
    }

    static JsonArray books(Store s, List<JsonObject> stored, long uid) {
        JsonArray a = new JsonArray();
        for (JsonObject o : stored) {
            a.add(book(s, o, uid));
        }
        return a;
    }

    static List<JsonObject> booksByIds(Store s, JsonElement ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject b = s.find("books", "id", id.getAsLong());
                if (b != null) {
                    out.add(b);
                }
            }
        }
        return out;
    }

    static Comparator<JsonObject> byReads() {
        return Store.byLong("read_count").reversed();
    }

    /** A book list page, {list, lastId, offset}, over the given order, as the request's user sees it. */
    private static JsonObject bookPage(Req req, List<JsonObject> stored, long offset, int pageSize) {
        JsonObject page = Store.cursor(stored, offset, pageSize, "id", "list");
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            list.add(book(req.store, e.getAsJsonObject(), req.uid("uid")));
        }
        page.add("list", list);
        return page;
    }

    private static int pageOffset(int pageNo, int pageSize) {
        return (Math.max(pageNo, 1) - 1) * pageSize;
    }

    // ---- recommend tab ----

    /**
     * The recommend page's modules in order, paged by offset: a big card (type 1) carries its
     * book's fields, the book modules their books (bind_list), the rank module its tabs' first
     * rank.
     */
    private static Object recommendPartitions(Req req) {
        Store s = req.store;
        List<JsonObject> modules = s.all("recommend_modules", null);
        JsonObject page = Store.cursor(modules, req.lng("offset", 0), req.num("pageSize", 10), "recommend_id", "list");
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject m = copy(e.getAsJsonObject());
            JsonElement ids = m.remove("book_ids");
            if (m.has("novel_id")) {
                JsonObject b = book(s, s.require("books", "id", lng(m, "novel_id")), req.me());
                for (String k : new String[]{"cover_img", "author_name", "author_head_img", "introduce", "short_introduce",
                        "word_nums", "novel_read_nums", "novel_icon", "profit_type", "collect_nums", "is_serialized",
                        "category_tags_1", "category_tags_2", "chapter_id"}) {
                    if (b.has(k) && !m.has(k)) {
                        m.add(k, b.get(k));
                    }
                }
                m.addProperty("novel_title", str(b, "title"));
            }
            if (ids != null) {
                m.add("bind_list", books(s, booksByIds(s, ids), req.me()));
            }
            if (lng(m, "type") == 6) {
                List<JsonObject> tabs = s.all("rank_tabs", null);
                m.add("tab_list", rankTabList(tabs));
                if (!tabs.isEmpty()) {
                    m.add("bind_list", books(s, Store.page(ranked(s, tabs.get(0)), 1, 10), req.me()));
                }
            }
            list.add(m);
        }
        page.add("list", list);
        return page;
    }

    /** A module's full book list (its "more" page), paged by page and pageSize. */
    private static Object recommendBooks(Req req) {
        JsonObject m = req.store.require("recommend_modules", "recommend_id", req.lng("recommend_id", 0));
        List<JsonObject> stored = booksByIds(req.store, m.get("book_ids"));
        int size = req.num("pageSize", 20);
        return bookPage(req, stored, pageOffset(req.num("page", 1), size), size);
    }

    // ---- ranks ----

    private static JsonArray rankTabList(List<JsonObject> tabs) {
        JsonArray a = new JsonArray();
        for (JsonObject t : tabs) {
            JsonObject o = copy(t);
            o.remove("sort");
            a.add(o);
        }
        return a;
    }

    private static Object rankTabs(Req req) {
        JsonObject o = new JsonObject();
        o.add("list", rankTabList(req.store.all("rank_tabs", null)));
        return o;
    }

    /** A rank's books: by reads, by shelf count, or newest first, as the tab's sort says. */
    static List<JsonObject> ranked(Store s, JsonObject tab) {
        List<JsonObject> all = s.all("books", null);
        String sort = String.valueOf(str(tab, "sort"));
        if ("collect".equals(sort)) {
            all.sort(Comparator.comparingLong((JsonObject b) ->
                    s.all("shelf", e -> lng(e, "novel_id") == lng(b, "id")).size()).reversed().thenComparing(byReads()));
        } else if ("new".equals(sort)) {
            all.sort(Store.byLong("create_time").reversed());
        } else {
            all.sort(byReads());
        }
        return all;
    }

    private static Object rankBooks(Req req) {
        Store s = req.store;
        List<JsonObject> tabs = s.all("rank_tabs", null);
        JsonObject tab = s.find("rank_tabs", "tab_id", req.lng("id", 0));
        if (tab == null && !tabs.isEmpty()) {
            tab = tabs.get(0);
        }
        int size = req.lng("isHomePage", 0) == 1 ? 10 : req.num("pageSize", 20);
        List<JsonObject> page = Store.page(tab == null ? new ArrayList<>() : ranked(s, tab), req.num("pageNo", 1), size);
        JsonObject o = new JsonObject();
        o.add("list", books(s, page, req.me()));
        return o;
    }

    // ---- categories ----

    /** Category groups; each label carries its most read book (novel_info). */
    private static Object categoryGroups(Req req) {
        Store s = req.store;
        JsonArray groups = new JsonArray();
        for (JsonObject g : s.all("category_groups", null)) {
            JsonObject group = copy(g);
            JsonArray labels = new JsonArray();
            for (JsonElement l : g.getAsJsonArray("category_tags_list")) {
                JsonObject label = copy(l.getAsJsonObject());
                List<JsonObject> in = inCategory(s, lng(label, "category_tag_id"));
                in.sort(byReads());
                if (!in.isEmpty()) {
                    JsonObject b = in.get(0);
                    JsonObject info = new JsonObject();
                    info.addProperty("novel_id", String.valueOf(lng(b, "id")));
                    info.addProperty("title", str(b, "title"));
                    info.addProperty("cover_img", str(b, "cover_img"));
                    label.add("novel_info", info);
                }
                label.addProperty("novel_nums", in.size());
                labels.add(label);
            }
            group.add("category_tags_list", labels);
            groups.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("group_list", groups);
        return o;
    }

    static List<JsonObject> inCategory(Store s, long tagId) {
        return s.all("books", b -> {
            for (JsonElement t : b.getAsJsonArray("category_tags_1")) {
                if (lng(t.getAsJsonObject(), "category_tag_id") == tagId) {
                    return true;
                }
            }
            return lng(b, "category_id") == tagId;
        });
    }

    /** Every label of every group, as {category_id, title, type} (the book store's category list). */
    private static Object categoryList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject g : req.store.all("category_groups", null)) {
            for (JsonElement l : g.getAsJsonArray("category_tags_list")) {
                JsonObject c = new JsonObject();
                c.addProperty("category_id", lng(l.getAsJsonObject(), "category_tag_id"));
                c.addProperty("title", str(l.getAsJsonObject(), "name"));
                c.addProperty("type", lng(g, "id"));
                list.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static Object tagList(Req req) {
        Set<Long> seen = new HashSet<>();
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject b : req.store.all("books", null)) {
            for (JsonElement t : b.getAsJsonArray("category_tags_1")) {
                JsonObject tag = t.getAsJsonObject();
                if (seen.add(lng(tag, "category_tag_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tag_id", lng(tag, "category_tag_id"));
                    o.addProperty("title", str(tag, "category_tag_title"));
                    tags.add(o);
                }
            }
        }
        return Store.cursor(tags, req.lng("offset", 0), 20, "tag_id", "list");
    }

    /**
     * A category's books, filtered by the label page's conditions (is_serialized, profit_type,
     * word_nums_type: 1 under 100k words, 2 up to 500k, 3 more) and sorted (1 most read, 2 newest,
     * 3 most words); paged by offset.
     */
    private static Object categoryBooks(Req req) {
        Store s = req.store;
        long tag = req.lng("category_tag_id", 0);
        List<JsonObject> in = tag > 0 ? inCategory(s, tag) : s.all("books", null);
        Predicate<JsonObject> keep = b -> true;
        String serialized = req.str("is_serialized");
        if (serialized != null && !"0".equals(serialized)) {
            keep = keep.and(b -> serialized.equals(String.valueOf(lng(b, "serialized_status"))));
        }
        long profit = req.lng("profit_type", 0);
        if (profit > 0) {
            keep = keep.and(b -> lng(b, "profit_type") == profit);
        }
        long words = req.lng("word_nums_type", 0);
        if (words > 0) {
            keep = keep.and(b -> {
                long w = Long.parseLong(str(book(s, b, 0), "word_nums"));
                return words == 1 ? w < 100_000 : words == 2 ? w >= 100_000 && w <= 500_000 : w > 500_000;
            });
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : in) {
            if (keep.test(b)) {
                out.add(b);
            }
        }
        long sort = req.lng("sortType", 1);
        if (sort == 2) {
            out.sort(Store.byLong("create_time").reversed());
        } else if (sort == 3) {
            out.sort(Comparator.comparingLong((JsonObject b) -> Long.parseLong(str(book(s, b, 0), "word_nums"))).reversed());
        } else {
            out.sort(byReads());
        }
        return bookPage(req, out, req.lng("offset", 0), 20);
    }

    // ---- bookshelf ----

    static boolean onShelf(Store s, long uid, long novelId) {
        return !s.all("shelf", e -> lng(e, "uid") == uid && lng(e, "novel_id") == novelId).isEmpty();
    }

    /** A user's shelf, last added first, paged by pageNo (from 1) and pageSize. */
    private static Object shelf(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        List<JsonObject> entries = s.all("shelf", e -> lng(e, "uid") == uid);
        entries.sort(Store.byLong("time").reversed());
        List<JsonObject> stored = new ArrayList<>();
        for (JsonObject e : entries) {
            JsonObject b = s.find("books", "id", lng(e, "novel_id"));
            if (b != null) {
                stored.add(b);
            }
        }
        int size = req.num("pageSize", 20);
        return bookPage(req, stored, pageOffset(req.num("pageNo", 1), size), size);
    }

    /** type 1 puts the book on the user's shelf, 2 takes it off. */
    private static Object joinOrCancel(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        long novelId = req.lng("novel_id", 0);
        s.require("books", "id", novelId);
        int type = req.num("type", 1);
        if (type == 1) {
            if (!onShelf(s, uid, novelId)) {
                JsonObject e = new JsonObject();
                e.addProperty("uid", uid);
                e.addProperty("novel_id", novelId);
                e.addProperty("time", System.currentTimeMillis());
                s.add("shelf", e);
            }
        } else if (type == 2) {
            s.remove("shelf", e -> lng(e, "uid") == uid && lng(e, "novel_id") == novelId);
        } else {
            throw new BackendServer.ApiError(400, "unknown type " + type);
        }
        return null;
    }

    private static Object authorBooks(Req req) {
        long author = req.lng("author_id", 0);
        List<JsonObject> stored = req.store.all("books", b -> lng(b, "author_id") == author);
        stored.sort(Store.byLong("create_time").reversed());
        return bookPage(req, stored, req.lng("offset", 0), req.num("page_size", 20));
    }

    private static Object hotBooks(Req req) {
        List<JsonObject> stored = req.store.all("books", null);
        stored.sort(byReads());
        int size = req.num("pageSize", 20);
        return bookPage(req, stored, pageOffset(req.num("pageNo", 1), size), size);
    }

    // ---- chapters ----

    /** A chapter's length: the characters of its text. */
    static long words(JsonObject chapter) {
        String text = str(chapter, "content");
        return text == null ? 0 : text.length();
    }

    static List<JsonObject> chapters(Store s, long novelId) {
        List<JsonObject> list = s.all("chapters", c -> lng(c, "novel_id") == novelId);
        list.sort(Store.byLong("sort"));
        return list;
    }

    /** Whether the user may read the chapter: free chapters, VIP chapters (profit type 2) for members, and those the user unlocked. */
    static boolean unlocked(Store s, long uid, JsonObject chapter) {
        JsonObject user = s.find("users", "uid", uid);
        if (lng(chapter, "profit_type") <= 1 || lng(chapter, "profit_type") == 2 && user != null && lng(user, "memberType") > 0) {
            return true;
        }
        long id = lng(chapter, "chapter_id");
        return !s.all("unlocks", u -> lng(u, "uid") == uid && lng(u, "chapter_id") == id).isEmpty();
    }

    /** A stored chapter as the app reads it (BookChapter); the text is at content_url when readable. */
    static JsonObject chapter(Store s, JsonObject stored, long uid) {
        JsonObject c = copy(stored);
        c.remove("content");
        long novelId = lng(stored, "novel_id");
        List<JsonObject> all = chapters(s, novelId);
        int index = all.indexOf(stored);
        JsonObject b = s.find("books", "id", novelId);
        boolean paid = lng(stored, "profit_type") > 1;
        boolean open = unlocked(s, uid, stored);
        c.addProperty("serial_num", String.valueOf(index + 1));
        c.addProperty("word_nums", words(stored));
        c.addProperty("icon_type", !paid ? 1 : open ? 3 : 2);
        c.addProperty("user_is_buy", paid && open ? 1 : 0);
        // 1: readable; a locked chapter answers its own profit type (3: bought by the chapter).
        c.addProperty("chapter_read_pattern", open ? 1 : lng(stored, "profit_type"));
        c.addProperty("is_first_charpter", index == 0 ? 1 : 0);
        c.addProperty("is_last_chapter", index == all.size() - 1 ? 1 : 0);
        c.addProperty("novel_title", str(b, "title"));
        c.addProperty("author_id", lng(b, "author_id"));
        c.addProperty("is_collect", onShelf(s, uid, novelId) ? 1 : -1);
        long id = lng(stored, "chapter_id");
        c.addProperty("comment_nums", s.all("comments", m -> lng(m, "chapter_id") == id && lng(m, "parentId") == 0).size());
        c.addProperty("content_url", open ? "/content/" + id + ".txt" : "");
        c.addProperty("novel_auto_subscribe_status", setting(s, uid, novelId, "auto_subscribe"));
        if (paid) {
            c.add("chapter_button_info", button(s, uid, stored));
            // the pay view's hint to the subscription notice, while the store holds one (protocol/conf)
            c.addProperty("subscription_information_switch", notice(s) == null ? 0 : 1);
        }
        return c;
    }

    private static Object chapterList(Req req) {
        Store s = req.store;
        long novelId = req.lng("novel_id", 0);
        JsonObject b = s.require("books", "id", novelId);
        long uid = req.uid("uid");
        List<JsonObject> all = chapters(s, novelId);
        JsonObject page = Store.cursor(all, req.lng("offset", 0), req.num("pageSize", all.size()), "chapter_id", "chapter_list");
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("chapter_list")) {
            list.add(chapter(s, e.getAsJsonObject(), uid));
        }
        page.add("chapter_list", list);
        page.add("novel_info", book(s, b, uid));
        return page;
    }

    /**
     * The chapter asked for, or (type 1 / 2) the one before / after it; with no chapter_id, the
     * user's last read chapter or the first.
     */
    private static Object chapterContent(Req req) {
        Store s = req.store;
        long novelId = req.lng("novel_id", 0);
        long uid = req.uid("uid");
        List<JsonObject> all = chapters(s, novelId);
        if (all.isEmpty()) {
            throw new BackendServer.ApiError(404, "book " + novelId + " has no chapters");
        }
        long chapterId = req.lng("chapter_id", 0);
        if (chapterId == 0) {
            JsonObject last = s.find("read_records", "key", uid * 1_000_000L + novelId);
            chapterId = last == null ? lng(all.get(0), "chapter_id") : lng(last, "chapter_id");
        }
        int index = 0;
        for (int i = 0; i < all.size(); i++) {
            if (lng(all.get(i), "chapter_id") == chapterId) {
                index = i;
            }
        }
        int type = req.num("type", 0);
        index += type == 1 ? -1 : type == 2 ? 1 : 0;
        if (index < 0 || index >= all.size()) {
            throw new BackendServer.ApiError(404, type == 1 ? "this is the first chapter" : "this is the last chapter");
        }
        return chapter(s, all.get(index), uid);
    }

    /** The text of chapters by id ("1,2,3"), readable ones only. */
    private static Object batchContents(Req req) {
        Store s = req.store;
        long uid = req.me();
        JsonArray list = new JsonArray();
        for (String id : String.valueOf(req.str("novelChapterIds", "")).split("[,_]")) {
            if (id.isBlank()) {
                continue;
            }
            JsonObject c = s.find("chapters", "chapter_id", Long.parseLong(id.trim()));
            if (c != null && unlocked(s, uid, c)) {
                JsonObject o = chapter(s, c, uid);
                o.addProperty("content", str(c, "content"));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("chaptersResp", list);
        return o;
    }

    /** The plain text that a chapter's content_url points at. */
    static String chapterText(Store s, long chapterId) {
        JsonObject c = s.find("chapters", "chapter_id", chapterId);
        return c == null ? null : str(c, "content");
    }

    private static Object readRecord(Req req) {
        Store s = req.store;
        long uid = req.me();
        long novelId = req.lng("novel_id", 0);
        long key = uid * 1_000_000L + novelId;
        s.remove("read_records", e -> lng(e, "key") == key);
        JsonObject e = new JsonObject();
        e.addProperty("key", key);
        e.addProperty("uid", uid);
        e.addProperty("novel_id", novelId);
        e.addProperty("chapter_id", req.lng("chapter_id", 0));
        e.addProperty("time", System.currentTimeMillis());
        s.add("read_records", e);
        return null;
    }

    private static Object reportRead(Req req) {
        JsonObject b = req.store.require("books", "id", req.lng("novelId", 0));
        b.addProperty("read_count", lng(b, "read_count") + 1);
        return null;
    }

    // ---- buying chapters with the wallet's gold ----

    /**
     * The buy button of a paid chapter: bought or not, the price (members pay the vip price), and
     * whether the wallet's gold covers it (click_event 3 buys, 2 goes to recharge; a VIP chapter's 1 opens membership).
     */
    static JsonObject button(Store s, long uid, JsonObject chapter) {
        JsonObject u = s.find("users", "uid", uid);
        boolean vip = u != null && lng(u, "memberType") > 0;
        long price = price(chapter, vip);
        boolean bought = unlocked(s, uid, chapter);
        boolean enough = lng(UserRoutes.wallet(s, uid), "gold") >= price;
        JsonObject b = new JsonObject();
        b.addProperty("profit_type", lng(chapter, "profit_type"));
        b.addProperty("is_vip", vip ? 1 : 0);
        b.addProperty("user_is_buy", bought ? 1 : 0);
        b.addProperty("chapter_read_pattern", bought ? 1 : lng(chapter, "profit_type"));
        b.addProperty("wallet_balance_is_suff", enough ? 1 : 0);
        boolean vipChapter = lng(chapter, "profit_type") == 2;
        b.addProperty("click_event", bought ? 0 : vipChapter ? 1 : enough ? 3 : 2);
        b.addProperty("button_desc", bought ? "" : vipChapter ? "Become a member to read" : enough ? "Unlock for " + price + " gold" : "Recharge to unlock");
        b.addProperty("chapter_subscribe_price", lng(chapter, "chapter_subscribe_price"));
        b.addProperty("chapter_subscribe_vip_price", price(chapter, true));
        b.addProperty("novel_purchase_price", price);
        b.addProperty("novel_settle_id", lng(chapter, "chapter_id"));
        b.addProperty("is_open_subscribe", setting(s, uid, lng(chapter, "novel_id"), "auto_subscribe"));
        return b;
    }

    /** Members pay half. */
    static long price(JsonObject chapter, boolean vip) {
        long p = lng(chapter, "chapter_subscribe_price");
        return vip ? p / 2 : p;
    }

    /**
     * Buys the chapter (or, without chapter_id, every locked chapter of the book) with the
     * wallet's gold; refused when the gold does not cover it. subscribe_next_chapter 1 turns on
     * buying the next chapters automatically.
     */
    private static Object purchase(Req req) {
        Store s = req.store;
        long uid = req.requireMe();
        long novelId = req.lng("novel_id", 0);
        s.require("books", "id", novelId);
        List<JsonObject> toBuy = new ArrayList<>();
        long chapterId = req.lng("chapter_id", 0);
        for (JsonObject c : chapters(s, novelId)) {
            if ((chapterId == 0 || lng(c, "chapter_id") == chapterId) && !unlocked(s, uid, c)) {
                toBuy.add(c);
            }
        }
        if (chapterId != 0 && s.find("chapters", "chapter_id", chapterId) == null) {
            throw new BackendServer.ApiError(404, "chapter " + chapterId + " not found");
        }
        charge(s, uid, novelId, toBuy, req.num("subscribe_next_chapter", 0) == 1);
        JsonObject o = new JsonObject();
        o.addProperty("novel_auto_subscribe_status", setting(s, uid, novelId, "auto_subscribe"));
        o.addProperty("balance", lng(UserRoutes.wallet(s, uid), "gold"));
        return o;
    }

    /** Takes the chapters' price from the user's gold and unlocks them; refused (1301) when the gold is short. */
    private static void charge(Store s, long uid, long novelId, List<JsonObject> toBuy, boolean subscribeNext) {
        JsonObject u = s.find("users", "uid", uid);
        boolean vip = u != null && lng(u, "memberType") > 0;
        long total = 0;
        for (JsonObject c : toBuy) {
            total += price(c, vip);
        }
        JsonObject wallet = UserRoutes.wallet(s, uid);
        if (lng(wallet, "gold") < total) {
            throw new BackendServer.ApiError(1301, "not enough gold");
        }
        wallet.addProperty("gold", lng(wallet, "gold") - total);
        for (JsonObject c : toBuy) {
            JsonObject unlock = new JsonObject();
            unlock.addProperty("uid", uid);
            unlock.addProperty("chapter_id", lng(c, "chapter_id"));
            unlock.addProperty("price", price(c, vip));
            unlock.addProperty("time", System.currentTimeMillis());
            s.add("unlocks", unlock);
        }
        if (subscribeNext) {
            putSetting(s, uid, novelId, "auto_subscribe", 1);
        }
    }

    /**
     * An order of a book's chapters paid with gold (the subscribe page's and the reader's): the
     * locked chapters of setIdList, else the plan confId of batchSubscriptionsConf (1 or 5 chapters,
     * 99 all) from the first locked chapter.
     */
    private static Object goldOrder(Req req) {
        Store s = req.store;
        long uid = req.requireMe();
        long novelId = req.lng("radioDramaId", 0);
        s.require("books", "id", novelId);
        List<JsonObject> toBuy = new ArrayList<>();
        for (JsonObject c : chapters(s, novelId)) {
            if (!unlocked(s, uid, c)) {
                toBuy.add(c);
            }
        }
        String ids = req.str("setIdList", "");
        if (!ids.isBlank()) {
            Set<Long> asked = new HashSet<>();
            for (String id : ids.split(",")) {
                if (!id.isBlank()) {
                    asked.add(Long.parseLong(id.trim()));
                }
            }
            toBuy.removeIf(c -> !asked.contains(lng(c, "chapter_id")));
        } else {
            long conf = req.lng("confId", 1);
            if (conf != 99 && toBuy.size() > conf) {
                toBuy = new ArrayList<>(toBuy.subList(0, (int) conf));
            }
        }
        charge(s, uid, novelId, toBuy, req.num("subscribeNextChapter", 0) == 1);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", String.valueOf(s.newId()));
        o.addProperty("isAutoSubscribeNextOpen", setting(s, uid, novelId, "auto_subscribe") == 1);
        return o;
    }

    /** The first asked chapter with its buy state, priced at what the asked chapters still cost together. */
    private static Object chapterPrice(Req req) {
        Store s = req.store;
        String ids = req.str("chapter_ids", "");
        JsonObject first = null;
        long price = 0;
        long vipPrice = 0;
        for (String id : ids.split(",")) {
            if (!id.isBlank()) {
                JsonObject c = s.require("chapters", "chapter_id", Long.parseLong(id.trim()));
                if (first == null) {
                    first = chapter(s, c, req.me());
                }
                if (!unlocked(s, req.me(), c)) {
                    price += price(c, false);
                    vipPrice += price(c, true);
                }
            }
        }
        if (first == null) {
            throw new BackendServer.ApiError(400, "no chapter_ids");
        }
        first.addProperty("chapter_subscribe_price", price);
        first.addProperty("chapter_subscribe_vip_price", vipPrice);
        JsonObject u = s.find("users", "uid", req.me());
        first.addProperty("is_discount_applied", u != null && lng(u, "memberType") > 0 ? 1 : 0);
        return first;
    }

    /** The subscription notice (DataProtocolInfo) that the store holds, or null. */
    private static JsonObject notice(Store s) {
        JsonElement e = s.obj("settings").get("protocol/conf");
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    /** Buying several chapters at once: the first locked chapter, the balance, and plans of 1, 5 and all locked chapters. */
    private static Object batchSubscriptions(Req req) {
        Store s = req.store;
        long uid = req.me();
        long novelId = req.lng("novel_id", 0);
        JsonObject u = s.find("users", "uid", uid);
        boolean vip = u != null && lng(u, "memberType") > 0;
        List<JsonObject> locked = new ArrayList<>();
        List<JsonObject> all = chapters(s, novelId);
        for (JsonObject c : all) {
            if (!unlocked(s, uid, c)) {
                locked.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("balance", lng(UserRoutes.wallet(s, uid), "gold"));
        o.addProperty("auto_subscribe_update_chapter_switch", setting(s, uid, novelId, "update_subscribe") == 1 ? 1 : 0);
        o.addProperty("subscription_information_switch", notice(s) == null ? 0 : 1);
        o.add("subscription_information_info", notice(s));
        if (!locked.isEmpty()) {
            JsonObject start = new JsonObject();
            start.addProperty("chapter_id", lng(locked.get(0), "chapter_id"));
            start.addProperty("chapter_title", str(locked.get(0), "chapter_title"));
            start.addProperty("serial_num", all.indexOf(locked.get(0)) + 1);
            o.add("start_chapter_info", start);
        }
        JsonArray plans = new JsonArray();
        int[] counts = {1, 5, locked.size()};
        for (int i = 0; i < counts.length; i++) {
            int n = Math.min(counts[i], locked.size());
            long price = 0;
            long vipPrice = 0;
            for (JsonObject c : locked.subList(0, n)) {
                price += price(c, false);
                vipPrice += price(c, true);
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("conf_id", i == 2 ? 99 : counts[i]);
            // 99: the app's custom plan (DataSubscribeConfig.TYPE_CUSTOM), whose page picks the chapters
            plan.addProperty("conf_name", i == 2 ? "Choose chapters" : counts[i] + " chapter" + (counts[i] == 1 ? "" : "s"));
            // a plan of more chapters than are still locked is shown but cannot be chosen
            plan.addProperty("is_optional", n > 0 && (i == 2 || n == counts[i]) ? 1 : 0);
            plan.addProperty("price", price);
            plan.addProperty("vip_price", vipPrice);
            plan.addProperty("is_discount_applied", vip ? 1 : 0);
            plans.add(plan);
        }
        o.add("chapter_subscribe_conf_list", plans);
        return o;
    }

    // ---- the user's settings of a book ----

    /** auto_subscribe: 1 on, 0 off; update_subscribe: 1 on, 2 off (off by default). */
    static int setting(Store s, long uid, long novelId, String key) {
        for (JsonObject e : s.all("book_settings", e -> lng(e, "uid") == uid && lng(e, "novel_id") == novelId)) {
            if (e.has(key)) {
                return (int) lng(e, key);
            }
        }
        return "update_subscribe".equals(key) ? 2 : 0;
    }

    static void putSetting(Store s, long uid, long novelId, String key, int value) {
        List<JsonObject> found = s.all("book_settings", e -> lng(e, "uid") == uid && lng(e, "novel_id") == novelId);
        JsonObject e = found.isEmpty() ? s.add("book_settings", new JsonObject()) : found.get(0);
        e.addProperty("uid", uid);
        e.addProperty("novel_id", novelId);
        e.addProperty(key, value);
        e.addProperty("time", System.currentTimeMillis());
    }

    private static Object bookSetting(Req req, String key) {
        long uid = req.requireMe();
        long novelId = req.lng("novel_id", 0);
        req.store.require("books", "id", novelId);
        putSetting(req.store, uid, novelId, key, req.num("type", 0));
        return null;
    }

    /** Books for which the user turned the setting on, latest first, paged by offset. */
    private static Object subscribedBooks(Req req, String key) {
        Store s = req.store;
        long uid = req.requireMe();
        List<JsonObject> entries = s.all("book_settings", e -> lng(e, "uid") == uid && lng(e, key) == 1);
        entries.sort(Store.byLong("time").reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : entries) {
            JsonObject b = s.find("books", "id", lng(e, "novel_id"));
            if (b != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", lng(b, "id"));
                item.addProperty("novel_id", lng(b, "id"));
                item.addProperty("novel_title", str(b, "title"));
                item.addProperty("cover_img", str(b, "cover_img"));
                item.addProperty(key.equals("auto_subscribe") ? "novel_auto_subscribe_status" : "novel_update_auto_subscribe_status", 1);
                items.add(item);
            }
        }
        return Store.cursor(items, req.lng("offset", 0), req.num("page_size", 20), "id", "list");
    }

    // ---- search ----

    static List<JsonObject> matching(Store s, String keyword) {
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> out = s.all("books", b -> contains(str(b, "title"), k) || contains(str(b, "introduce"), k)
                || contains(str(s.find("users", "uid", lng(b, "author_id")), "nickname"), k));
        out.sort(byReads());
        return out;
    }

    private static boolean contains(String text, String k) {
        return text != null && !k.isEmpty() && text.toLowerCase(Locale.ROOT).contains(k);
    }

    /**
     * The result page of a word (DataSearchResultList): on the combined tab (type 1) the best book
     * and companion blocks (bestAndCompanions), a block of the users whose nickname has it (module
     * 211), a block of the books that have it (module 223) and a block of the posts whose title or
     * text has it (module 214), three of each with isMore when there are more; on the users tab (3)
     * and the books tab (27) that one block, paged by pageNo and pageSize. Other tabs find nothing here.
     */
    private static Object search(Req req) {
        int type = req.num("type", 1);
        int size = type == 1 ? 3 : req.num("pageSize", 20);
        int pageNo = type == 1 ? 1 : req.num("pageNo", 1);
        String word = req.str("keyWord");
        String k = word == null ? "" : word.toLowerCase(Locale.ROOT);
        JsonArray blocks = new JsonArray();
        if (type == 1) {
            bestAndCompanions(req, blocks, k);
        }
        if (type == 1 || type == 3) {
            List<JsonObject> users = req.store.all("users", u -> contains(str(u, "nickname"), k));
            JsonArray items = new JsonArray();
            for (JsonObject u : Store.page(users, pageNo, size)) {
                JsonObject item = new JsonObject();
                item.addProperty("itemType", 211);
                item.addProperty("bizType", 2);
                item.add("userResp", UserRoutes.user(req.store, u, req.me()));
                items.add(item);
            }
            addBlock(blocks, 211, "Users", items, type == 1 && users.size() > size);
        }
        if (type == 1 || type == 27) {
            List<JsonObject> books = matching(req.store, word);
            JsonArray items = new JsonArray();
            for (JsonObject b : Store.page(books, pageNo, size)) {
                JsonObject item = new JsonObject();
                item.addProperty("itemType", 223);
                item.addProperty("bizType", 23);
                item.add("novelV2Resp", book(req.store, b, req.me()));
                items.add(item);
            }
            addBlock(blocks, 223, "Books", items, type == 1 && books.size() > size);
        }
        if (type == 1) {
            List<JsonObject> posts = req.store.all("dynamics", d -> contains(str(d, "title"), k) || contains(str(d, "content"), k));
            JsonArray items = new JsonArray();
            for (JsonObject d : Store.page(posts, 1, size)) {
                items.add(SocialRoutes.dynamic(req.store, d, req.me()));
            }
            addBlock(blocks, 214, "Posts", items, posts.size() > size);
        }
        JsonObject data = new JsonObject();
        data.add("searchStructureNewRespList", blocks);
        return data;
    }

    /**
     * The combined tab's first blocks: the best book card (module 224) for a book whose title is the
     * word itself, then the companions (module 205): users whose nickname has the word and who keep
     * a live room (a work of bizType 1), each with that room.
     */
    private static void bestAndCompanions(Req req, JsonArray blocks, String k) {
        for (JsonObject b : req.store.all("books", b -> str(b, "title") != null && str(b, "title").toLowerCase(Locale.ROOT).equals(k))) {
            JsonObject best = new JsonObject();
            best.add("novelV2Resp", book(req.store, b, req.me()));
            JsonObject block = new JsonObject();
            block.addProperty("itemType", 224);
            block.add("bestNovelResp", best);
            blocks.add(block);
            break;
        }
        JsonArray companions = new JsonArray();
        for (JsonObject u : req.store.all("users", u -> contains(str(u, "nickname"), k))) {
            JsonObject live = req.store.all("works", w -> lng(w, "bizType") == 1 && lng(w, "uid") == lng(u, "uid"))
                    .stream().findFirst().orElse(null);
            if (live != null) {
                JsonObject user = UserRoutes.user(req.store, u, req.me());
                JsonObject room = new JsonObject();
                room.addProperty("roomId", lng(live, "id"));
                room.addProperty("uid", lng(u, "uid"));
                room.addProperty("status", lng(live, "status"));
                user.add("roomResp", room);
                companions.add(user);
            }
        }
        if (companions.size() > 0) {
            JsonObject friends = new JsonObject();
            friends.add("userRespList", companions);
            JsonObject block = new JsonObject();
            block.addProperty("itemType", 205);
            block.add("boyFriendResp", friends);
            blocks.add(block);
        }
    }

    private static void addBlock(JsonArray blocks, int itemType, String name, JsonArray items, boolean more) {
        if (items.size() == 0) {
            return;
        }
        JsonObject block = new JsonObject();
        block.addProperty("itemType", itemType);
        block.addProperty("itemName", name);
        block.addProperty("isMore", more);
        block.add("timelineItemResp", items);
        blocks.add(block);
    }

    /**
     * The suggestions of a word being typed (DataSearchCorrelationResp): a novel card (bizType 23)
     * for each book that has it, most read first, then a person card (bizType 2) for each user
     * whose nickname has it.
     */
    private static Object searchSuggest(Req req) {
        String word = req.str("word");
        JsonArray items = new JsonArray();
        for (JsonObject b : matching(req.store, word)) {
            JsonObject item = new JsonObject();
            item.addProperty("bizType", 23);
            item.add("novelV2Resp", book(req.store, b, req.me()));
            items.add(item);
        }
        String k = word == null ? "" : word.toLowerCase(Locale.ROOT);
        for (JsonObject u : req.store.all("users", u -> contains(str(u, "nickname"), k))) {
            JsonObject item = new JsonObject();
            item.addProperty("bizType", 2);
            item.add("userResp", UserRoutes.user(req.store, u, req.me()));
            items.add(item);
        }
        return items;
    }

    /** The most read books' titles as hot words. */
    private static Object hotSearch(Req req) {
        List<JsonObject> all = req.store.all("books", null);
        all.sort(byReads());
        JsonArray words = new JsonArray();
        for (JsonObject b : Store.page(all, 1, 10)) {
            JsonObject w = new JsonObject();
            w.addProperty("word", str(b, "title"));
            w.addProperty("novel_id", lng(b, "id"));
            words.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("hotSearchList", words);
        return o;
    }
}
