/*
 * Robolectric tests of BaseMVPActivity with a presenter that logs each lifecycle hook it overrides
 * into a static list. The first test launches with a bookId extra and checks that the page exposes
 * it. It then checks that the presenter has the page as its view before initContentView, loads
 * data after it, runs initAfterCreate, and then mirrors start, resume, pause, stop and destroy.
 * The second page supplies a SkeletonConfig over its TextView, and the test expects the skeleton
 * to take that view out of the hierarchy until hideSkeletonScreen puts it back.
 */
package com.solrino.base.baseclass.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import core.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMVPActivityTest {

    /**
     * Static so the nested presenter can append to it; both tests create Steps and so write to it,
     * which is why the lifecycle test clears it first.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Steps extends BaseMvpLifecycle<BaseView> {
        @Override public void initData(Bundle savedInstanceState) { calls.add("initData"); }
        @Override public void onViewStart() { calls.add("start"); }
        @Override public void onViewResume() { calls.add("resume"); }
        @Override public void onViewPause() { calls.add("pause"); }
        @Override public void onViewStop() { calls.add("stop"); }
        @Override public void onViewDestroy() { calls.add("destroy"); }
    }

    public static class Page extends BaseMVPActivity<Steps> {
        @Override protected Steps createPresenter() { return new Steps(); }
        @Override protected BaseView createViewCallback() { return this; }
        @Override protected void initContentView(Bundle savedInstanceState) {
            // Records whether the presenter already has this page as its view while the content is
            // built; the expected value is true.
            calls.add("view:" + (getPresenter().getViewModel() == this));
        }
        @Override protected void initAfterCreate() { calls.add("after"); }
    }

    /** The presenter is attached before the view is built, loads after it, and follows the page's lifecycle. */
    @Test
    public void presenterFollowsThePage() {
        calls.clear();
        Intent intent = new Intent().putExtra("bookId", "7");
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class, intent).setup();
        assertEquals("7", controller.get().getActivityData().getString("bookId"));
        controller.pause().stop().destroy();
        // The order is content, then initData, then initAfterCreate, then the Android lifecycle
        // callbacks.
        assertEquals(List.of("view:true", "initData", "after", "start", "resume", "pause", "stop", "destroy"), calls);
    }

    public static class Skeletal extends BaseMVPActivity<Steps> {
        TextView content;
        @Override protected Steps createPresenter() { return new Steps(); }
        @Override protected BaseView createViewCallback() { return this; }
        @Override protected void initContentView(Bundle savedInstanceState) {
            // The TextView gets a parent here, so a null parent later shows that the skeleton took
            // it out.
            FrameLayout root = new FrameLayout(this);
            content = new TextView(this);
            root.addView(content);
            setContentView(root);
        }
        @Override protected SkeletonConfig createSkeletonConfig() {
            SkeletonConfig config = new SkeletonConfig();
            // config.view reads content, so this relies on initContentView having run first.
            config.view = content;
            // The skeleton layout is the loading dialog layout from core resources.
            config.layoutRes = R.layout.layout_loading_dialog;
            return config;
        }
    }

    /** A page with a skeleton shows it in place of its content until its presenter reports the data in. */
    @Test
    public void skeletonStandsInUntilTheDataIsIn() {
        Skeletal page = Robolectric.buildActivity(Skeletal.class).setup().get();
        assertNull(page.content.getParent());
        page.hideSkeletonScreen();
        assertNotNull(page.content.getParent());
    }
}
