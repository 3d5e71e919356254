/*
 * Checks SocialShareManager under Robolectric. Each test opens a real Activity, points
 * AppContextHolder at its application context, and passes a ShareCallback that appends every
 * UShareResult to a list, so the assertions read that list. Platform answers are fed in directly
 * rather than through the SDKs. WeChat responses go through dispatch, QQ completion goes through
 * the provider's private qqShareListener, read by reflection, and the outgoing WeChat request is
 * caught by swapping the provider's IWXAPI for a proxy. The manager is a singleton shared by all
 * tests, while JUnit gives each test a fresh results list.
 */
package com.solrino.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialShareTest {

    /**
     * Fills in only the type, a fixed title and description, and the given link, leaving every
     * other argument null or false. Passing a null url therefore yields a web share with no link,
     * which webShareWithoutLinkReportsError relies on.
     */
    private static ShareData web(int type, String url) {
        return new ShareData(type, "title", "desc", url, null, null, null, null, null, null, false, null);
    }

    private final List<UShareResult> results = new ArrayList<>();
    /**
     * A method reference on results.add, so reports pile up in arrival order and the test can
     * check both their count and their content.
     */
    private final ShareCallback callback = results::add;

    /**
     * Every test calls this before touching SocialShareManager, so AppContextHolder already holds
     * the running application's context when the manager needs it.
     */
    private Activity openActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.getInstance().init(activity.getApplicationContext());
        return activity;
    }

    /** A WeChat web share goes to the WeChat SDK, and WeChat's answer reaches the callback. */
    @Test
    public void wechatShareReportsWechatAnswer() {
        Activity activity = openActivity();
        SocialShareManager manager = SocialShareManager.getInstance();
        // The callback is registered under WECHAT while the share goes to WECHAT_MOMENTS, and
        // dispatch below receives the callback directly, so the result's type must come from the
        // platform passed to dispatch.
        manager.registerCallback(activity, SharePlatform.WECHAT, callback);
        manager.share(activity, SharePlatform.WECHAT_MOMENTS, web(SharePlatform.WECHAT_MOMENTS, "https://example.invalid/book/1"));
        // Drains the main looper so any result that share posted would already have arrived; the
        // list is still empty, so sending alone reports nothing.
        ShadowLooper.idleMainLooper();
        assertTrue(results.isEmpty());

        // Builds a WeChat response carrying ERR_USER_CANCEL. After dispatch there must be exactly
        // one result, marked cancelled and typed WECHAT_MOMENTS.
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        manager.dispatch(SharePlatform.WECHAT_MOMENTS, cancelled, callback);
        assertEquals(1, results.size());
        assertTrue(results.get(0).isCancelled());
        assertEquals(SharePlatform.WECHAT_MOMENTS, results.get(0).getShareType());
    }

    /** A web share without its link is refused before the SDK and reported as an error. */
    @Test
    public void webShareWithoutLinkReportsError() {
        Activity activity = openActivity();
        SocialShareManager manager = SocialShareManager.getInstance();
        manager.registerCallback(activity, SharePlatform.QQ, callback);
        // No looper idling follows, so the error for the missing link must be delivered inside
        // shareWeb itself, and it must not be marked as a cancel.
        manager.shareWeb(activity, SharePlatform.QQ, web(SharePlatform.QQ, null));
        assertEquals(1, results.size());
        assertTrue(results.get(0).isError());
        assertFalse(results.get(0).isCancelled());
    }

    /**
     * Reads a private field through reflection. getDeclaredField only searches the runtime class
     * itself, so a field inherited from a superclass throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A Qzone share that QQ completes is reported as a Qzone share. */
    @Test
    public void qzoneShareCompletionReportsQzone() throws Exception {
        Activity activity = openActivity();
        SocialShareManager manager = SocialShareManager.getInstance();
        manager.registerCallback(activity, SharePlatform.QZONE, callback);
        manager.share(activity, SharePlatform.QZONE, web(SharePlatform.QZONE, "https://example.invalid/book/2"));
        // Relies on getOrCreatePlatform returning the same provider that share used. Calling its
        // listener's onComplete with an empty JSONObject plays the part of QQ finishing, and the
        // result must then be typed QZONE.
        IUiListener listener = (IUiListener) field(manager.getOrCreatePlatform(activity, SharePlatform.QZONE), "qqShareListener");
        listener.onComplete(new JSONObject());
        assertEquals(1, results.size());
        assertEquals(SharePlatform.QZONE, results.get(0).getShareType());
    }

    /** A WeChat video share sends the video's own link, not the page link. */
    @Test
    public void wechatVideoShareSendsVideoUrl() throws Exception {
        Activity activity = openActivity();
        SocialShareManager manager = SocialShareManager.getInstance();
        ShareProvider wechat = manager.getOrCreatePlatform(activity, SharePlatform.WECHAT);
        BlockingQueue<Object> sent = new ArrayBlockingQueue<>(4);
        // Replaces the provider's private iWxApi with a dynamic proxy. Every sendReq argument is
        // queued; boolean methods answer true, int methods answer 0, and all others return null,
        // so the provider's checks see success.
        Field api = wechat.getClass().getDeclaredField("iWxApi");
        api.setAccessible(true);
        api.set(wechat, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add(args[0]);
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
        }));
        // The page link sits in the url slot and the video link in the seventh argument; the
        // assertion requires the WXVideoObject to carry the video link.
        ShareData video = new ShareData(SharePlatform.WECHAT, "title", "desc", "https://example.invalid/page/3", null, null,
                "https://example.invalid/video/3.mp4", null, null, null, false, null);
        manager.shareVideo(activity, SharePlatform.WECHAT, video);
        // Waits up to ten seconds in case the request is sent from another thread. If nothing
        // arrives, poll returns null and the test fails when it reads req.message.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.poll(10, TimeUnit.SECONDS);
        assertEquals("https://example.invalid/video/3.mp4", ((WXVideoObject) req.message.mediaObject).videoUrl);
    }
}
