// Stand-in for the app's backend: follows, comments and likes, and the community feed, computed
// from BackendServer's store; posted comments, likes and follows are kept there.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.copy;
import static stubserver.Store.lng;
import static stubserver.Store.str;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("userrelation/follow", SocialRoutes::follow);
        r.put("userrelation/unfollow", SocialRoutes::unfollow);
        r.put("userrelation/isfollow", SocialRoutes::isFollow);
        r.put("userrelation/getfollowers", req -> userPage(req, followers(req.store, req.uid("uid"))));
        r.put("userrelation/getfollows", req -> userPage(req, follows(req.store, req.uid("uid"))));

        r.put("comment/write", SocialRoutes::writeComment);
        r.put("comment/delete", SocialRoutes::deleteComment);
        r.put("comment/list", req -> comments(req, true));
        r.put("comment/list/timesort", req -> comments(req, false));
        r.put("comment/list/author", SocialRoutes::authorComments);
        r.put("comment/base/query", SocialRoutes::queryComment);
        r.put("content/like", SocialRoutes::like);
        r.put("inbox/comment/list", SocialRoutes::commentInbox);
        r.put("inbox/like/list", SocialRoutes::likeInbox);

        r.put("dynamic/attention/timeline", SocialRoutes::followTimeline);
        r.put("dynamic/homepage/timeline", SocialRoutes::userTimeline);
        r.put("dynamic/homepage/mix/timeline", SocialRoutes::userTimeline);
        r.put("dynamic/homepage/work/timeline", SocialRoutes::workTimeline);
        r.put("dynamic/user/work/timeline", SocialRoutes::userWorkTimeline);
        r.put("dynamic/homepage/tab/list", SocialRoutes::homepageTabs);
        r.put("dynamic/info/query", SocialRoutes::dynamicInfo);
        r.put("dynamic/info/delete", SocialRoutes::deleteDynamic);
    }

    // ---- follows ----

    static List<JsonObject> followers(Store s, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.all("follows", f -> lng(f, "to") == uid)) {
            JsonObject u = s.find("users", "uid", lng(f, "from"));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    static List<JsonObject> follows(Store s, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.all("follows", f -> lng(f, "from") == uid)) {
            JsonObject u = s.find("users", "uid", lng(f, "to"));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    static boolean isFollowing(Store s, long from, long to) {
        return from > 0 && !s.all("follows", f -> lng(f, "from") == from && lng(f, "to") == to).isEmpty();
    }

    private static long fromUid(Req req) {
        long me = req.requireMe();
        long from = req.lng("fromUid", me);
        if (from != me) {
            throw new ApiError(403, "cannot act for another user");
        }
        return from;
    }

    private static Object follow(Req req) {
        long from = fromUid(req);
        long to = req.lng("toUid", 0);
        req.store.require("users", "uid", to);
        if (from == to) {
            throw new ApiError(1101, "cannot follow yourself");
        }
        if (!isFollowing(req.store, from, to)) {
            JsonObject f = new JsonObject();
            f.addProperty("from", from);
            f.addProperty("to", to);
            f.addProperty("time", System.currentTimeMillis());
            req.store.add("follows", f);
        }
        return relation(req.store, from, to);
    }

    private static Object unfollow(Req req) {
        long from = fromUid(req);
        long to = req.lng("toUid", 0);
        req.store.remove("follows", f -> lng(f, "from") == from && lng(f, "to") == to);
        return null;
    }

    private static JsonObject relation(Store s, long from, long to) {
        JsonObject o = new JsonObject();
        o.addProperty("isFollow", isFollowing(s, from, to));
        o.addProperty("isFans", isFollowing(s, to, from));
        o.addProperty("fansNum", followers(s, to).size());
        return o;
    }

    private static Object isFollow(Req req) {
        long from = req.lng("fromUid", req.me());
        return relation(req.store, from, req.lng("toUid", 0));
    }

    static Object userPage(Req req, List<JsonObject> users) {
        int size = req.num("pageSize", 20);
        List<JsonObject> page = Store.page(users, req.num("pageNo", req.num("page", 1)), size);
        // DataFansList: each user (DataFansBean) with whether the caller follows the user
        JsonArray list = new JsonArray();
        for (JsonObject u : page) {
            JsonObject bean = new JsonObject();
            bean.add("user", UserRoutes.user(req.store, u, req.me()));
            bean.addProperty("isFollow", isFollowing(req.store, req.me(), lng(u, "uid")));
            list.add(bean);
        }
        JsonObject o = new JsonObject();
        o.add("listData", list);
        return o;
    }

    // ---- comments and likes ----

    static long likes(Store s, long bizType, long contentId) {
        return s.all("likes", l -> lng(l, "contentId") == contentId && lng(l, "bizType") == bizType).size();
    }

    static boolean liked(Store s, long uid, long bizType, long contentId) {
        return uid > 0 && !s.all("likes", l -> lng(l, "uid") == uid && lng(l, "contentId") == contentId
                && lng(l, "bizType") == bizType).isEmpty();
    }

    /** A stored comment as the app reads it (DataComment): its writer, likes and replies computed. */
    static JsonObject comment(Store s, JsonObject stored, long viewer) {
        JsonObject c = copy(stored);
        long id = lng(stored, "commentId");
        JsonObject writer = s.find("users", "uid", lng(stored, "uid"));
        if (writer != null) {
            c.add("userInfo", UserRoutes.user(s, writer, viewer));
        }
        // a reply to a reply names whom it answers
        JsonObject parentWriter = s.find("users", "uid", lng(stored, "parentUid"));
        if (parentWriter != null && lng(stored, "parentId") != 0 && lng(stored, "parentId") != lng(stored, "firstLevelCommentId")) {
            c.add("parentUserInfo", UserRoutes.user(s, parentWriter, viewer));
        }
        c.addProperty("likeCount", likes(s, LIKE_COMMENT, id));
        c.addProperty("isLiked", liked(s, viewer, LIKE_COMMENT, id) ? 1 : 0);
        c.addProperty("commentCount", s.all("comments", r -> lng(r, "firstLevelCommentId") == id && lng(r, "commentId") != id).size());
        JsonObject book = s.find("books", "id", lng(stored, "rootId"));
        c.addProperty("isAuthor", book != null && lng(book, "author_id") == lng(stored, "uid"));
        // a first-level comment carries its first two replies, the lists' reply line
        if (id == lng(stored, "firstLevelCommentId")) {
            c.add("childCommentRespList", firstReplies(s, id, 2, viewer));
        }
        return c;
    }

    /** The first count replies under the first-level comment id, oldest first. */
    private static JsonArray firstReplies(Store s, long id, int count, long viewer) {
        List<JsonObject> replies = s.all("comments", r -> lng(r, "firstLevelCommentId") == id && lng(r, "commentId") != id);
        replies.sort(Store.byLong("createTime"));
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.page(replies, 1, count)) {
            a.add(comment(s, r, viewer));
        }
        return a;
    }

    /** bizType of a like on a comment (content/like); other types are likes on the content itself. */
    static final long LIKE_COMMENT = 2;

    private static Object writeComment(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        String content = req.str("content");
        if (content == null || content.isBlank()) {
            throw new ApiError(1201, "comment is empty");
        }
        JsonObject c = new JsonObject();
        long id = s.newId();
        c.addProperty("commentId", id);
        c.addProperty("uid", me);
        c.addProperty("content", content);
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("rootId", req.lng("rootId", 0));
        c.addProperty("rootType", req.lng("rootType", 0));
        c.addProperty("rootSubId", req.lng("rootSubId", 0));
        c.addProperty("commentType", req.lng("commentType", 0));
        long parentId = req.lng("parentId", 0);
        c.addProperty("parentId", parentId);
        c.addProperty("parentType", req.lng("parentType", 0));
        JsonObject parent = parentId > 0 ? s.find("comments", "commentId", parentId) : null;
        c.addProperty("parentUid", parent != null ? lng(parent, "uid") : req.lng("parentUid", 0));
        long first = parent == null ? id : lng(parent, "firstLevelCommentId");
        c.addProperty("firstLevelCommentId", first == 0 ? parentId : first);
        // a chapter comment is kept under the chapter too
        if (req.lng("rootSubId", 0) > 0) {
            c.addProperty("chapter_id", req.lng("rootSubId", 0));
        }
        String pics = req.str("picList");
        if (pics != null) {
            JsonArray a = new JsonArray();
            for (String p : pics.split(",")) {
                JsonObject img = new JsonObject();
                img.addProperty("url", p);
                a.add(img);
            }
            c.add("picList", a);
        }
        s.add("comments", c);
        return comment(s, c, me);
    }

    /** Writers delete their comments, and content owners the comments under their content. */
    private static Object deleteComment(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        JsonObject c = s.require("comments", "commentId", req.lng("commentId", 0));
        JsonObject book = s.find("books", "id", lng(c, "rootId"));
        // a post's author may delete any comment under it, as a book's author may
        JsonObject post = s.find("dynamics", "id", lng(c, "rootId"));
        boolean owner = lng(c, "uid") == me || (book != null && lng(book, "author_id") == me)
                || (post != null && lng(post, "uid") == me) || req.lng("contentUid", 0) == me;
        if (!owner) {
            throw new ApiError(403, "not your comment");
        }
        long id = lng(c, "commentId");
        s.remove("comments", x -> lng(x, "commentId") == id || lng(x, "firstLevelCommentId") == id);
        return null;
    }

    /**
     * Comments under rootId: top level ones (parentId 0) or the replies under one comment; hot
     * first (likes, then time) or newest first; paged by pageNo and pageSize.
     */
    private static Object comments(Req req, boolean hot) {
        Store s = req.store;
        long rootId = req.lng("rootId", 0);
        long parentId = req.lng("parentId", 0);
        // the app asks for first-level comments with parentId 0 or parentId = rootId (the root itself)
        boolean top = parentId == 0 || parentId == rootId;
        List<JsonObject> list = s.all("comments", c -> lng(c, "rootId") == rootId && (top
                ? lng(c, "parentId") == 0 || lng(c, "parentId") == rootId
                : lng(c, "firstLevelCommentId") == parentId && lng(c, "commentId") != parentId
                // the reader asks for a chapter's first-level comments with parentId = the chapter id
                || lng(c, "firstLevelCommentId") == lng(c, "commentId") && (lng(c, "parentId") == parentId || lng(c, "chapter_id") == parentId)));
        Comparator<JsonObject> newest = Store.byLong("createTime").reversed();
        if (hot) {
            list.sort(Comparator.comparingLong((JsonObject c) -> likes(s, LIKE_COMMENT, lng(c, "commentId"))).reversed().thenComparing(newest));
        } else {
            list.sort(newest);
        }
        return commentPage(req, list);
    }

    private static Object authorComments(Req req) {
        Store s = req.store;
        long rootId = req.lng("rootId", 0);
        JsonObject book = s.find("books", "id", rootId);
        long author = book != null ? lng(book, "author_id") : req.lng("contentUid", 0);
        List<JsonObject> list = s.all("comments", c -> lng(c, "rootId") == rootId && lng(c, "uid") == author);
        list.sort(Store.byLong("createTime").reversed());
        return commentPage(req, list);
    }

    private static JsonObject commentPage(Req req, List<JsonObject> list) {
        int size = req.num("pageSize", 20);
        int pageNo = req.num("pageNo", 1);
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(list, pageNo, size)) {
            out.add(comment(req.store, c, req.me()));
        }
        // DataCommentWrap: the page under data.data, the count, whether more follow, the content's author
        JsonObject page = new JsonObject();
        page.add("data", out);
        JsonObject o = new JsonObject();
        o.add("data", page);
        o.addProperty("commentCount", list.size());
        o.addProperty("isHasNextPage", Math.max(pageNo, 1) * size < list.size());
        JsonObject book = req.store.find("books", "id", req.lng("rootId", 0));
        o.addProperty("authorUid", book != null ? lng(book, "author_id") : req.lng("contentUid", 0));
        // the ad slot that the store holds for comment lists (DataAdResp): its ad code and the places of its rows
        o.add("thirdAdvBeanAssembleResp", req.store.obj("comment_ad_slot"));
        // a page of replies carries the comment they answer
        long parentId = req.lng("parentId", 0);
        JsonObject parent = parentId > 0 && parentId != req.lng("rootId", 0) ? req.store.find("comments", "commentId", parentId) : null;
        if (parent != null) {
            o.add("firstLevelCommentInfoResp", comment(req.store, parent, req.me()));
        }
        return o;
    }

    /** A page of inbox messages (DataPiaPraiseOrCommentMessageList), newest first. */
    private static JsonObject messagePage(List<JsonObject> messages) {
        JsonObject o = new JsonObject();
        o.add("data", Store.array(messages));
        return o;
    }

    /** One inbox message (DataPiaPraiseOrCommentMessage) from the user uid. */
    private static JsonObject message(Store s, long uid, long viewer, String copywriter, String content, long time) {
        JsonObject m = new JsonObject();
        JsonObject u = s.find("users", "uid", uid);
        if (u != null) {
            m.add("userInfo", UserRoutes.user(s, u, viewer));
        }
        m.addProperty("copywriter", copywriter);
        m.addProperty("commentContent", content);
        m.addProperty("time", time);
        return m;
    }

    /** One comment (childId, else parentId) with its first replies. */
    private static Object queryComment(Req req) {
        Store s = req.store;
        long id = req.first(0, "childId", "parentId");
        JsonObject c = comment(s, s.require("comments", "commentId", id), req.me());
        c.add("childCommentRespList", firstReplies(s, id, 3, req.me()));
        return c;
    }

    /** opt 1 likes, 2 takes the like back; bizType says what is liked. */
    private static Object like(Req req) {
        Store s = req.store;
        long me = req.requireMe();
        long contentId = req.lng("contentId", req.lng("rootId", 0));
        // a like of a stored comment counts as a comment like, whatever type the page sends
        long bizType = s.find("comments", "commentId", contentId) != null ? LIKE_COMMENT : req.lng("bizType", req.lng("type", 0));
        int opt = req.num("opt", 1);
        if (opt == 1) {
            if (!liked(s, me, bizType, contentId)) {
                JsonObject l = new JsonObject();
                l.addProperty("uid", me);
                l.addProperty("bizType", bizType);
                l.addProperty("contentId", contentId);
                l.addProperty("contentUid", req.lng("contentUid", ownerOf(s, bizType, contentId)));
                l.addProperty("time", System.currentTimeMillis());
                s.add("likes", l);
            }
        } else {
            s.remove("likes", l -> lng(l, "uid") == me && lng(l, "contentId") == contentId && lng(l, "bizType") == bizType);
        }
        JsonObject o = new JsonObject();
        o.addProperty("likeCount", likes(s, bizType, contentId));
        o.addProperty("isLiked", liked(s, me, bizType, contentId) ? 1 : 0);
        return o;
    }

    private static long ownerOf(Store s, long bizType, long contentId) {
        JsonObject c = bizType == LIKE_COMMENT ? s.find("comments", "commentId", contentId) : s.find("dynamics", "id", contentId);
        return c == null ? 0 : lng(c, "uid");
    }

    /** Comments others wrote on the user's comments and books, newest first. */
    private static Object commentInbox(Req req) {
        return messagePage(Store.page(commentMessages(req.store, req.requireMe()), req.num("pageNo", 1), req.num("pageSize", 20)));
    }

    /** The comment inbox of the user me, newest first (the message center counts it too). */
    static List<JsonObject> commentMessages(Store s, long me) {
        List<JsonObject> list = s.all("comments", c -> lng(c, "uid") != me && (lng(c, "parentUid") == me
                || lng(s.find("books", "id", lng(c, "rootId")), "author_id") == me));
        list.sort(Store.byLong("createTime").reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            out.add(message(s, lng(c, "uid"), me, lng(c, "parentUid") == me ? "replied to your comment" : "commented on your book",
                    str(c, "content"), lng(c, "createTime")));
        }
        return out;
    }

    /** Likes others gave the user's content, newest first, each with who liked. */
    private static Object likeInbox(Req req) {
        return messagePage(Store.page(likeMessages(req.store, req.requireMe()), req.num("pageNo", 1), req.num("pageSize", 20)));
    }

    /** The like inbox of the user me, newest first (the message center counts it too). */
    static List<JsonObject> likeMessages(Store s, long me) {
        List<JsonObject> list = s.all("likes", l -> lng(l, "contentUid") == me && lng(l, "uid") != me);
        list.sort(Store.byLong("time").reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : list) {
            boolean onComment = lng(l, "bizType") == LIKE_COMMENT;
            JsonObject liked = onComment ? s.find("comments", "commentId", lng(l, "contentId")) : s.find("dynamics", "id", lng(l, "contentId"));
            out.add(message(s, lng(l, "uid"), me, onComment ? "liked your comment" : "liked your post",
                    str(liked, onComment ? "content" : "title"), lng(l, "time")));
        }
        return out;
    }

    // ---- the community feed ----

    /** A post in the feed's entry (TimelineItemResp) of an image-and-text post (item type 38, imgTxtResp). */
    static JsonObject dynamic(Store s, JsonObject stored, long viewer) {
        long id = lng(stored, "id");
        long author = lng(stored, "uid");
        int followed = SocialRoutes.isFollowing(s, viewer, author) ? 1 : 0;
        long comments = s.all("comments", c -> lng(c, "rootId") == id).size();
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        JsonObject u = s.find("users", "uid", author);
        if (u != null) {
            d.add("userResp", UserRoutes.user(s, u, viewer));
        }
        d.addProperty("title", str(stored, "title"));
        d.addProperty("introduce", str(stored, "content"));
        // the cards show the post's text as dynamicTitle
        d.addProperty("dynamicTitle", str(stored, "content"));
        d.addProperty("dynamicDate", lng(stored, "createTime"));
        d.addProperty("isFollowed", followed);
        // the app likes a post under the item's bizType (the detail page's rootType)
        d.addProperty("likeCount", likes(s, ITEM_IMG_TXT, id));
        d.addProperty("isLike", liked(s, viewer, ITEM_IMG_TXT, id) ? 1 : 0);
        d.addProperty("commentCount", comments);
        JsonArray imgs = new JsonArray();
        if (stored.has("picList")) {
            stored.getAsJsonArray("picList").forEach(p -> {
                JsonObject img = new JsonObject();
                img.add("url", p);
                imgs.add(img);
            });
        }
        d.add("imgList", imgs);
        // the groups that the post was published to, as its tags
        JsonArray tags = new JsonArray();
        if (stored.has("groupIds")) {
            stored.getAsJsonArray("groupIds").forEach(g -> {
                JsonObject group = s.find("groups", "id", g.getAsLong());
                if (group != null) {
                    tags.add(group.deepCopy());
                }
            });
        }
        d.add("tagList", tags);
        JsonObject item = new JsonObject();
        // the feed's cards read the post as dynamicModel
        item.add("dynamicModel", d.deepCopy());
        item.addProperty("itemType", ITEM_IMG_TXT);
        item.addProperty("bizType", ITEM_IMG_TXT);
        item.addProperty("contentId", id);
        item.addProperty("commentCount", comments);
        item.addProperty("isFollowed", followed);
        item.add("imgTxtResp", d);
        return item;
    }

    /** The feed's item type (and bizType) of an image-and-text post. */
    static final int ITEM_IMG_TXT = 38;

    private static Object feedPage(Req req, List<JsonObject> items) {
        items.sort(Store.byLong("createTime").reversed());
        int size = req.num("pageSize", 20);
        JsonArray out = new JsonArray();
        for (JsonObject d : Store.page(items, req.num("pageNo", 1), size)) {
            out.add(dynamic(req.store, d, req.me()));
        }
        // DataDynamicFeedFlow
        JsonObject o = new JsonObject();
        o.add("dynamic", out);
        o.addProperty("hasNextPage", Math.max(req.num("pageNo", 1), 1) * size < items.size());
        return o;
    }

    /** Posts of the users that the caller follows. */
    private static Object followTimeline(Req req) {
        Store s = req.store;
        long me = req.me();
        return feedPage(req, s.all("dynamics", d -> isFollowing(s, me, lng(d, "uid"))));
    }

    private static Object userTimeline(Req req) {
        long uid = req.uid("uid");
        return feedPage(req, req.store.all("dynamics", d -> lng(d, "uid") == uid));
    }

    // ---- a user's profile tabs ----

    /**
     * The tabs of a user's profile page (DataPersonalTabs): 1 data, 2 works (when the user has
     * any; a sub tab per kind of work, bizType as its id), 3 posts, 4 playlists (when the user made
     * or keeps any; sub tabs 12201 made, 12202 kept); each with how many it holds.
     */
    private static Object homepageTabs(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        JsonArray tabs = new JsonArray();
        tabs.add(tab(1, "Data", 0));
        List<JsonObject> works = s.all("works", w -> lng(w, "uid") == uid);
        if (!works.isEmpty()) {
            JsonObject t = tab(2, "Works", works.size());
            JsonArray subs = new JsonArray();
            works.stream().map(w -> lng(w, "bizType")).distinct().sorted().forEach(biz -> {
                JsonObject sub = new JsonObject();
                sub.addProperty("subId", biz);
                sub.addProperty("subName", WORK_KINDS.getOrDefault(biz, "Works"));
                sub.addProperty("quantity", works.stream().filter(w -> lng(w, "bizType") == biz).count());
                subs.add(sub);
            });
            t.add("subList", subs);
            tabs.add(t);
        }
        tabs.add(tab(3, "Posts", s.all("dynamics", d -> lng(d, "uid") == uid).size()));
        int made = s.all("music_menus", m -> lng(m, "uid") == uid).size();
        int kept = s.all("music_menus", m -> UserRoutes.keeps(m, uid)).size();
        if (made + kept > 0) {
            JsonObject t = tab(4, "Playlists", made + kept);
            JsonArray subs = new JsonArray();
            subs.add(subTab(12201, "Created", made));
            subs.add(subTab(12202, "Collected", kept));
            t.add("subList", subs);
            tabs.add(t);
        }
        if ("read".equals(req.str("theme"))) {
            // the read theme's profile lists the user's own novels (tab 2) and their shelf (tab 5) as one page
            tabs = new JsonArray();
            List<JsonObject> own = s.all("books", b -> lng(b, "author_id") == uid);
            JsonObject w = tab(2, "Works", own.size());
            w.add("novelV2RespList", NovelRoutes.books(s, own, req.me()));
            tabs.add(w);
            List<JsonObject> shelf = new java.util.ArrayList<>();
            s.all("shelf", e -> lng(e, "uid") == uid).forEach(e -> shelf.add(s.find("books", "id", lng(e, "novel_id"))));
            shelf.removeIf(java.util.Objects::isNull);
            JsonObject k = tab(5, "Bookshelf", shelf.size());
            k.add("novelV2RespList", NovelRoutes.books(s, shelf, req.me()));
            tabs.add(k);
        }
        JsonObject o = new JsonObject();
        o.add("tabList", tabs);
        return o;
    }

    private static final Map<Long, String> WORK_KINDS = Map.of(1L, "Live", 105L, "Radio dramas", 106L, "Records", 62L, "Voices",
            109L, "Record sets", 4L, "Short videos", 12L, "Videos");

    private static JsonObject subTab(int id, String name, long quantity) {
        JsonObject sub = new JsonObject();
        sub.addProperty("subId", id);
        sub.addProperty("subName", name);
        sub.addProperty("quantity", quantity);
        return sub;
    }

    private static JsonObject tab(int id, String name, long quantity) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("quantity", quantity);
        return t;
    }

    // ---- a user's works (the profile's works tab) ----

    /**
     * The user's works of one kind (bizType, the works tab's sub tab): sort 1 by plays, else newest
     * first; extraCondition 1 keeps those where the user is the main creator.
     */
    private static Object workTimeline(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        long bizType = req.lng("bizType", 0);
        boolean onlyMain = req.num("extraCondition", 0) == 1;
        List<JsonObject> works = s.all("works", w -> lng(w, "uid") == uid && lng(w, "bizType") == bizType
                && (!onlyMain || w.has("main") && w.get("main").getAsBoolean()));
        works.sort(Store.byLong(req.num("sort", 2) == 1 ? "playCount" : "createTime").reversed());
        int pageNo = req.num("pageNo", 1);
        int size = req.num("pageSize", 20);
        JsonArray out = new JsonArray();
        for (JsonObject w : Store.page(works, pageNo, size)) {
            out.add(work(s, w, req.me()));
        }
        // DataDynamicFeedFlow
        JsonObject o = new JsonObject();
        o.add("dynamic", out);
        o.addProperty("hasNextPage", Math.max(pageNo, 1) * (size > 0 ? size : 20) < works.size());
        if (uid > 0 && uid == req.me()) {
            o.add("playbackVisibility", MemberRoutes.playbackVisibility(s, uid));
        }
        return o;
    }

    /**
     * A user's works of every kind, or of the one bizType asked for, newest first
     * (DataDynamicFeedFlow); performType 1 keeps those in which the user plays a main role. A
     * drama's sets (those with a dramaId) are parts of a work, not works of their own.
     */
    private static Object userWorkTimeline(Req req) {
        Store s = req.store;
        long uid = req.uid("uid");
        String bizType = req.str("bizType", "");
        boolean onlyMain = req.num("performType", 0) == 1;
        java.util.function.Predicate<JsonObject> own = w -> lng(w, "uid") == uid && !w.has("dramaId");
        List<JsonObject> works = s.all("works", w -> own.test(w)
                && (bizType.isEmpty() || bizType.equals(String.valueOf(lng(w, "bizType"))))
                && (!onlyMain || w.has("main") && w.get("main").getAsBoolean()));
        works.sort(Store.byLong("createTime").reversed());
        int pageNo = req.num("pageNo", 1);
        int size = req.num("pageSize", 20);
        JsonArray out = new JsonArray();
        for (JsonObject w : Store.page(works, pageNo, size)) {
            out.add(work(s, w, req.me()));
        }
        JsonObject o = new JsonObject();
        o.add("dynamic", out);
        o.addProperty("hasNextPage", Math.max(pageNo, 1) * (size > 0 ? size : 20) < works.size());
        if (pageNo <= 1) {
            // the first page brings the user's kinds of work after "all" (DataTabResp) and how many are listed
            JsonArray tabs = new JsonArray();
            tabs.add(workTab("全部", 8, null));
            s.all("works", own).stream().map(w -> lng(w, "bizType")).distinct().sorted()
                    .forEach(biz -> tabs.add(workTab(WORK_KINDS.getOrDefault(biz, "Works"), WORK_BUSINESS.getOrDefault(biz, 0), String.valueOf(biz))));
            o.add("tabList", tabs);
            o.addProperty("workCount", works.size());
        }
        return o;
    }

    /** The works page's business types of the kinds of work: 1 live, 4 albums, 5 radio dramas, 6 videos. */
    private static final Map<Long, Integer> WORK_BUSINESS = Map.of(1L, 1, 106L, 4, 105L, 5, 4L, 6, 12L, 6);

    private static JsonObject workTab(String name, int businessType, String bizType) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("businessType", businessType);
        t.addProperty("bizType", bizType);
        return t;
    }

    /** A work as the feed's entry (TimelineItemResp): a live room, a radio drama or album, a set, or a video. */
    static JsonObject work(Store s, JsonObject w, long viewer) {
        long id = lng(w, "id");
        int bizType = (int) lng(w, "bizType");
        JsonObject item = new JsonObject();
        item.addProperty("itemType", bizType);
        item.addProperty("bizType", bizType);
        item.addProperty("contentId", id);
        switch (bizType) {
            case 1: {
                // a live room (DataLiveRoomInfo, a DynamicModel): status 10 a replay, 4 live, else a preview
                JsonObject room = new JsonObject();
                room.addProperty("id", id);
                room.addProperty("roomId", id);
                room.addProperty("uid", lng(w, "uid"));
                room.addProperty("title", str(w, "title"));
                room.addProperty("backPic", str(w, "cover"));
                room.addProperty("status", lng(w, "status"));
                room.addProperty("watchNumber", lng(w, "playCount"));
                room.addProperty("liveStartTime", lng(w, "createTime"));
                JsonObject u = s.find("users", "uid", lng(w, "uid"));
                if (u != null) {
                    room.add("userInfo", UserRoutes.user(s, u, viewer));
                    room.add("userResp", UserRoutes.user(s, u, viewer));
                }
                item.add("roomResp", room);
                break;
            }
            case 62:
            case 109: {
                JsonObject stored = s.find("works", "id", lng(w, "dramaId"));
                JsonObject set = new JsonObject();
                set.addProperty("setId", id);
                set.addProperty("radioDramaId", lng(w, "dramaId"));
                set.addProperty("originRadioId", lng(w, "dramaId"));
                set.addProperty("bizType", bizType);
                set.addProperty("setTitle", str(w, "title"));
                set.addProperty("setPic", str(w, "cover"));
                if (stored != null) {
                    set.add("originRadioDramaResp", drama(s, stored, viewer));
                }
                item.addProperty("radioDramaId", lng(w, "dramaId"));
                item.add("radioDramaSetResp", set);
                break;
            }
            case 4:
            case 12: {
                JsonObject video = new JsonObject();
                video.addProperty("id", id);
                video.addProperty("bizType", bizType);
                video.addProperty("coverPic", str(w, "cover"));
                video.addProperty("introduce", str(w, "title"));
                video.addProperty("playCount", lng(w, "playCount"));
                video.addProperty("width", lng(w, "width"));
                video.addProperty("height", lng(w, "height"));
                video.addProperty("ownerId", lng(w, "uid"));
                item.add("videoResp", video);
                break;
            }
            default:
                item.addProperty("radioDramaId", id);
                item.add("radioDramaResp", drama(s, w, viewer));
                break;
        }
        return item;
    }

    /** A radio drama or album (DataRadioDrama) with its owner and the owner's roles in it. */
    private static JsonObject drama(Store s, JsonObject w, long viewer) {
        JsonObject d = new JsonObject();
        d.addProperty("radioDramaId", lng(w, "id"));
        d.addProperty("bizType", lng(w, "bizType"));
        d.addProperty("title", str(w, "title"));
        d.addProperty("coverPic", str(w, "cover"));
        d.addProperty("watchCount", lng(w, "playCount"));
        // its latest set gives the last set's title and publish time
        s.all("works", x -> lng(x, "dramaId") == lng(w, "id")).stream().max(Store.byLong("createTime")).ifPresent(last -> {
            d.addProperty("lastSetTitle", str(last, "title"));
            d.addProperty("lastPublishSetTime", lng(last, "createTime"));
        });
        JsonObject u = s.find("users", "uid", lng(w, "uid"));
        if (u != null) {
            d.add("ownerResp", UserRoutes.user(s, u, viewer));
        }
        if (w.has("roles")) {
            d.add("performRoleList", w.get("roles").deepCopy());
        }
        return d;
    }

    private static Object dynamicInfo(Req req) {
        return dynamic(req.store, req.store.require("dynamics", "id", req.lng("dynamicId", 0)), req.me());
    }

    private static Object deleteDynamic(Req req) {
        long me = req.requireMe();
        JsonObject d = req.store.require("dynamics", "id", req.lng("dynamicId", 0));
        if (lng(d, "uid") != me) {
            throw new ApiError(403, "not your post");
        }
        req.store.remove("dynamics", x -> x == d);
        req.store.remove("comments", c -> lng(c, "rootId") == lng(d, "id"));
        return null;
    }
}
