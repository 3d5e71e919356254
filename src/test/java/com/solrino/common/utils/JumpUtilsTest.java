package com.solrino.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solrino.collect.webview.YxWebviewActivity;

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

    @Test
    public void webUrlOpensWebPageWithThatUrl() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://h5.example.com/activity?id=7";

        JumpUtils.openUrl(activity, url);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YxWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(YxWebviewActivity.URL_EXTRA));
    }
}
