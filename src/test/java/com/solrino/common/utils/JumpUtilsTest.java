/*
 * Checks, under Robolectric, which page JumpUtils opens for three kinds of link: a plain web URL,
 * a web URL whose query asks for a full-screen page, and an in-app deep link passed with a source
 * page. Each test calls one JumpUtils entry point with a live test Activity. It then takes the
 * Intent that Activity recorded as started and asserts its target class or action and its extras.
 * setUp runs before each test and fills the shared context holder before the Activity is built.
 */
package com.solrino.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.webview.YxFullScreenWebViewActivity;
import com.solrino.collect.webview.YxWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Filled before the Activity exists, so any code reached through AppContextHolder during
        // the test sees the Robolectric Application.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void webUrlOpensWebPageWithThatUrl() {
        String url = "https://h5.example.com/activity?id=7";

        JumpUtils.openUrl(activity, url);

        // Nothing is launched; the shadow only records the Intent, and this pops the oldest
        // recorded one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YxWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(YxWebviewActivity.URL_EXTRA));
    }

    @Test
    public void fullScreenWebTypeOpensFullScreenPage() {
        // webType=1 in the query is what this test relies on to pick the full-screen page; the
        // whole URL, query included, must come through as the extra.
        String url = "https://h5.example.com/gift?webType=1&closePos=tl";

        JumpUtils.jumpToUrl(activity, url);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YxFullScreenWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(YxFullScreenWebViewActivity.URL_EXTRA));
    }

    @Test
    public void deepLinkOpensInThisAppWithItsSourcePage() {
        // The padded link must arrive trimmed as the Intent's data, and setting the package keeps
        // the VIEW Intent inside this app.
        JumpUtils.jump(activity, " chnovels://setting ", "mine");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("chnovels://setting"), started.getData());
        assertEquals(activity.getPackageName(), started.getPackage());
        assertEquals("mine", started.getStringExtra(BaseActivity.SOURCE_PAGE_KEY));
    }
}
