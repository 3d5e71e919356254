/*
 * Sends Retrofit requests through HttpClientManager to a path that the server at
 * BackendServer.baseUrl() does not serve. One test enqueues an ApiCall with a BaseResponseObserver
 * and waits on the main Looper for the error callback, then checks the NetworkException code and
 * the toast text. The other test executes a call synchronously to check that headers given to
 * setExtraHeaders are on the sent request.
 */
package com.solrino.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvazo.novels.BackendTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.shared.AppContextHolder;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseResponseObserverTest extends BackendTest {

    /**
     * Retrofit service whose only endpoint is a path the server answers with 404, so every call
     * made through it fails at the HTTP level.
     */
    interface Missing {
        @GET("no/such/page")
        Call<ResponseNoData> get();
    }

    /** A request the stand-in refuses reaches the page as an error with the HTTP code, and as a toast. */
    @Test
    public void refusedRequestReachesTheScreen() throws InterruptedException {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        List<Throwable> errors = new ArrayList<>();
        // The result arrives asynchronously. The loop below idles the main Looper every 20 ms, for
        // up to 20 s, until onErrorResult has added an error.
        new ApiCall<>(HttpClientManager.createService(Missing.class).get(), new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                errors.add(throwable);
            }
        }).enqueue();
        long end = System.currentTimeMillis() + 20_000;
        while (errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The 404 must reach onErrorResult exactly once, as a NetworkException that carries the
        // HTTP status.
        assertEquals(1, errors.size());
        assertEquals(404, ((NetworkException) errors.get(0)).getCode());
        // The toast text begins with the status code in brackets, here [404].
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("[404]"));
    }

    /** Headers set through setExtraHeaders go out with a request. */
    @Test
    public void extraHeadersGoOutWithARequest() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        ConcurrentHashMap<String, String> extra = new ConcurrentHashMap<>();
        extra.put("x-extra", "1");
        HttpClientManager.setExtraHeaders(extra);
        // execute() runs the call synchronously, so the header map is cleared only after the
        // request has gone out. Clearing it empties the same map object that was handed to
        // setExtraHeaders.
        retrofit2.Response<ResponseNoData> response = HttpClientManager.createService(Missing.class).get().execute();
        extra.clear();
        // The header is read from the raw request that was sent, not from the response, so even a
        // 404 proves that it went out.
        assertEquals("1", response.raw().request().header("x-extra"));
    }
}
