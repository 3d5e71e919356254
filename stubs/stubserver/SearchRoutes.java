// Stand-in for the app's backend: the search screens' result pages (search/result/query), computed
// from BackendServer's store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.BackendServer.Req;
import stubserver.BackendServer.Route;

import static stubserver.Store.lng;
import static stubserver.Store.str;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("search/result/query", SearchRoutes::resultPage);
    }

    /**
     * One page of books that have the keyword (DataSearchResult: list, offset, lastId); on the
     * first page a book whose title is the keyword itself also stands in distribution_list, with
     * the chapter that the caller reads on.
     */
    private static Object resultPage(Req req) {
        String keyword = req.str("keyword");
        List<JsonObject> found = NovelRoutes.matching(req.store, keyword);
        long offset = req.lng("offset", 0);
        JsonObject page = Store.cursor(found, offset, req.num("pageSize", 20), "id", "list");
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            list.add(NovelRoutes.book(req.store, e.getAsJsonObject(), req.me()));
        }
        page.add("list", list);
        page.addProperty("lastId", String.valueOf(lng(page, "lastId")));
        JsonArray hits = new JsonArray();
        for (JsonObject b : found) {
            if (offset == 0 && keyword != null && str(b, "title").toLowerCase(Locale.ROOT).equals(keyword.toLowerCase(Locale.ROOT))) {
                JsonObject book = NovelRoutes.book(req.store, b, req.me());
                JsonObject hit = new JsonObject();
                for (String key : new String[]{"title", "introduce", "is_serialized", "word_nums", "category_title", "novel_id"}) {
                    hit.add(key, book.get(key));
                }
                JsonObject record = req.store.find("read_records", "key", req.me() * 1_000_000L + lng(b, "id"));
                hit.addProperty("read_chapter_id", record != null ? lng(record, "chapter_id") : firstChapter(req.store, lng(b, "id")));
                hits.add(hit);
            }
        }
        page.add("distribution_list", hits);
        return page;
    }

    private static long firstChapter(Store s, long novelId) {
        List<JsonObject> chapters = NovelRoutes.chapters(s, novelId);
        return chapters.isEmpty() ? 0 : lng(chapters.get(0), "chapter_id");
    }
}
