/*
 * Signs a reader in against the stub backend over plain HTTP, hands the returned token and user
 * data to the app's login layer and HTTP client, then taps an AttentionButton already marked as
 * followed and checks that it was unfollowed. The static post helper serves both the login and the
 * later follow-state query, so the server's view is checked separately from the button's own
 * state. The callback fills a list that the test polls while it drives the main looper, because
 * the button reports its result asynchronously.
 */
package com.solrino.sharedbox.person.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.belvazo.novels.BackendTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrino.base.network.HttpClientManager;
import com.solrino.collect.login.LoginInfoAdapter;
import com.solrino.collect.login.LoginServiceImpl;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;
import app.shared.AppContextHolder;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowViewTest extends BackendTest {

    /**
     * One client is shared by every post call in this class.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    /**
     * The URL is the value of the system property named by BackendServer.BASE_URL_PROPERTY with
     * path appended directly, with no separator added, so the property's value and each path must
     * fit together as written.
     */
    private static HttpResponse<String> post(String path, String form, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form));
        // The login request passes null because no token exists yet; later requests send the token
        // in the x-auth-token header.
        if (token != null) {
            b.header("x-auth-token", token);
        }
        // The send call is synchronous, so the caller gets the full response body as a string.
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** A followed author's button, tapped by the signed-in reader: the unfollow reaches the server and the button turns back. */
    @Test
    public void tapOnFollowedUnfollows() throws Exception {
        // The application context and the login services are set up before any login code runs;
        // only the first two service slots are filled and the rest are null.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        ServiceLocator.getInstance().setServices(new LoginInfoAdapter(), new LoginServiceImpl(), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        HttpResponse<String> login = post("user/login/password", "mobile=13800000001&password=123456", null);
        // If the login response has no x-auth-token header, orElseThrow ends the test here rather
        // than letting it continue unauthenticated.
        String token = login.headers().firstValue("x-auth-token").orElseThrow();
        // Only the "data" member of the login response body is mapped onto DataLogin.
        DataLogin user = new Gson().fromJson(JsonParser.parseString(login.body()).getAsJsonObject().get("data"), DataLogin.class);
        // The token is given to both the login utility and HttpClientManager, so the request the
        // button makes carries the signed-in reader's credentials.
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, token);
        HttpClientManager.setAuthToken(token);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttentionButton button = new AttentionButton(activity);
        activity.setContentView(button);
        List<String> heard = new ArrayList<>();
        button.bindFollow(20001L, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowCompleted(boolean followed, boolean isPlayAnimation) {
                heard.add("completed:" + followed);
            }

            @Override
            public void onFollowError(boolean isFromNet) {
                heard.add("error");
            }

            @Override
            public String getRequestPage() {
                return "Android_AuthorPage";
            }
        });
        // Marking the button as followed makes the tap below take the unfollow path.
        button.setFollowed(true);

        button.performClick();
        // Polls for up to 10 seconds. Each round advances the main looper by 100 ms, so posted
        // callbacks run, then sleeps 20 ms of real time; the loop stops as soon as any callback
        // has been heard.
        long end = System.currentTimeMillis() + 10_000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }

        // Comparing the whole list proves exactly one callback arrived, a completion with followed
        // false; an error or a second callback would change the string.
        assertEquals("[completed:false]", heard.toString());
        assertFalse(button.followed);
        // Asks the server for the relation directly, with the same token, so the check does not
        // rely on the button's own state.
        JsonObject relation = JsonParser.parseString(post("userrelation/isfollow", "fromUid=10001&toUid=20001", token).body())
                .getAsJsonObject().getAsJsonObject("data");
        assertFalse(relation.get("isFollow").getAsBoolean());
    }
}
