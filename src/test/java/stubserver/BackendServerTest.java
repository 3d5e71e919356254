/*
 * Sends HTTP requests to BackendServer, which is started once for the class, at the base URL held
 * in the system property BASE_URL_PROPERTY. Each call goes through call(), which sends a GET or a
 * form-encoded POST, optionally with an x-auth-token header. call() asserts that baseHeader.code
 * is 200 and returns the data object. The tests share the server's state, so the shelf test puts
 * back what it changes.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the start's tabs rest on, asked of the backend stand-in the way the app asks them
 * (the paths and parameters of api.novel.NovelApi) at the base URL the app's network client reads.
 */
public class BackendServerTest {

    /**
     * One client is shared by every request in the class.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @BeforeClass
    public static void startServer() {
        // call() reads the base URL from the system property, so the server is started before any
        // test runs.
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    private static JsonObject call(String method, String pathAndQuery, String form) throws IOException, InterruptedException {
        return call(method, pathAndQuery, form, null);
    }

    private static JsonObject call(String method, String pathAndQuery, String form, String token) throws IOException, InterruptedException {
        // The path is appended to the base without a separator, so the base must end in a slash.
        String base = System.getProperty(BackendServer.BASE_URL_PROPERTY);
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + pathAndQuery));
        if (token != null) {
            b.header("x-auth-token", token);
        }
        // Only POST gets a body. Any other method stays the builder's default GET, and the form
        // argument is ignored.
        if ("POST".equals(method)) {
            b.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
        }
        HttpResponse<String> r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
        JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
        // The raw body is the assertion message, so a failed call shows the whole response.
        assertEquals(r.body(), 200, body.getAsJsonObject("baseHeader").get("code").getAsInt());
        return body.getAsJsonObject("data");
    }

    /**
     * Reads the field key as a long from each element of the list, keeping the list's order.
     */
    private static List<Long> ids(JsonArray list, String key) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : list) {
            ids.add(e.getAsJsonObject().get(key).getAsLong());
        }
        return ids;
    }

    @Test
    public void recommendPagesContinueFromTheReturnedOffset() throws Exception {
        // The first page sends an empty lastId with offset 0.
        JsonObject first = call("GET", "recommend/partition/list?lastId=&offset=0&pageSize=10", null);
        List<Long> firstIds = ids(first.getAsJsonArray("list"), "recommend_id");
        assertEquals(10, firstIds.size());
        // After a first page of 10 items, the returned offset is 10.
        assertEquals(10, first.get("offset").getAsLong());

        // The next request passes back both the lastId and the offset returned by the first page.
        JsonObject second = call("GET", "recommend/partition/list?lastId=" + first.get("lastId").getAsString()
                + "&offset=" + first.get("offset").getAsLong() + "&pageSize=10", null);
        List<Long> secondIds = ids(second.getAsJsonArray("list"), "recommend_id");
        assertFalse(secondIds.isEmpty());
        for (Long id : secondIds) {
            // No recommend_id from the first page may appear on the second.
            assertFalse(firstIds.contains(id));
        }
        // By the offset returned after the second page, the list is used up, so an empty page is
        // expected even without a lastId.
        JsonObject third = call("GET", "recommend/partition/list?offset=" + second.get("offset").getAsLong() + "&pageSize=10", null);
        assertEquals(0, third.getAsJsonArray("list").size());
    }

    @Test
    public void aBookPutOnTheShelfLeadsTheShelfUntilTakenOff() throws Exception {
        long uid = 10002;
        // before.get(0) is read further down, so user 10002 must already have a book on the shelf,
        // and that book must not be novel 7.
        List<Long> before = ids(call("GET", "collect/list?uid=" + uid + "&pageNo=1&pageSize=20", null).getAsJsonArray("list"), "novel_id");
        assertFalse(before.contains(7L));

        // type=1 puts the book on the shelf.
        call("POST", "collect/user/joinorcancel", "uid=" + uid + "&novel_id=7&type=1");
        // With pages of one item, page 1 must be novel 7 and page 2 the book that led the shelf
        // before. This shows that the newest book comes first.
        JsonObject page = call("GET", "collect/list?uid=" + uid + "&pageNo=1&pageSize=1", null);
        assertEquals(List.of(7L), ids(page.getAsJsonArray("list"), "novel_id"));
        assertEquals(1, page.getAsJsonArray("list").get(0).getAsJsonObject().get("is_collect").getAsInt());
        JsonObject next = call("GET", "collect/list?uid=" + uid + "&pageNo=2&pageSize=1", null);
        assertEquals(before.get(0), ids(next.getAsJsonArray("list"), "novel_id").get(0));

        // type=2 takes the book off again, and the whole shelf must match its earlier state in
        // order.
        call("POST", "collect/user/joinorcancel", "uid=" + uid + "&novel_id=7&type=2");
        List<Long> after = ids(call("GET", "collect/list?uid=" + uid + "&pageNo=1&pageSize=20", null).getAsJsonArray("list"), "novel_id");
        assertEquals(before, after);
        // Novel 7's info reports is_collect 0 for this user once the book is off the shelf.
        assertTrue(call("GET", "novel_library/getNovelInfo?novel_id=7&uid=" + uid, null).get("is_collect").getAsInt() == 0);
    }

    @Test
    public void aLikeOnACommentCountsOnTheComment() throws Exception {
        String base = System.getProperty(BackendServer.BASE_URL_PROPERTY);
        // Login is sent directly, not through call(), because the token arrives in a response
        // header and not in the data object.
        HttpResponse<String> login = HTTP.send(HttpRequest.newBuilder(URI.create(base + "user/login/password"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("mobile=13800000001&password=123456")).build(), HttpResponse.BodyHandlers.ofString());
        // orElseThrow fails the test if login returns no token.
        String token = login.headers().firstValue("x-auth-token").orElseThrow();
        // opt=1 likes comment 900002 under root 1, and the reply carries its isLiked flag and new
        // likeCount.
        JsonObject liked = call("POST", "content/like", "rootId=1&contentId=900002&bizType=2&opt=1", token);
        assertEquals(1, liked.get("isLiked").getAsInt());
        // The comment list is nested as data.data within the response's data object.
        JsonArray comments = call("GET", "comment/list?rootId=1&parentId=0&pageNo=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("data");
        for (JsonElement c : comments) {
            if (c.getAsJsonObject().get("commentId").getAsLong() == 900002) {
                // The listed likeCount must equal the count returned by the like call.
                assertEquals(liked.get("likeCount").getAsInt(), c.getAsJsonObject().get("likeCount").getAsInt());
                assertEquals(1, c.getAsJsonObject().get("isLiked").getAsInt());
            }
        }
    }
}
