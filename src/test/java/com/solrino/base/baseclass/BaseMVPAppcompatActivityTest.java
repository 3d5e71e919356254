/*
 * Checks BaseMVPAppcompatActivity with a presenter and a page that append their hooks to a shared
 * list, then compares the order once the page is destroyed. Along the way the page reads its
 * launch extras, shows and hides its loading dialog, and formats an error toast with its code.
 */
package com.solrino.base.baseclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMVPAppcompatActivityTest {

    /**
     * Static so both nested classes can append to it; it outlives a single test, so the test
     * clears it first.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Steps extends BaseMvpLifecycle<BaseView> {
        /**
         * Records whether the presenter already has its view when initData runs; the expected
         * value is true.
         */
        @Override public void initData(Bundle savedInstanceState) { calls.add("initData:" + (getViewModel() != null)); }
        @Override public void onViewResume() { calls.add("resume"); }
        @Override public void onViewDestroy() { calls.add("destroy"); }
    }

    public static class Page extends BaseMVPAppcompatActivity<Steps> {
        @Override protected Steps createPresenter() { return new Steps(); }
        @Override protected BaseView createView() { return this; }
        /**
         * bookId "9" comes from the launch intent, so this shows that getActivityData exposes its
         * extras.
         */
        @Override protected void initContent(Bundle savedInstanceState) { calls.add("content:" + getActivityData().getString("bookId")); }
    }

    /** The page keeps its extras, builds its content before its presenter loads, shows its loading dialog and errors, and ends its presenter. */
    @Test
    public void presenterAndLoadingFollowThePage() {
        calls.clear();
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class, new Intent().putExtra("bookId", "9")).setup();
        Page page = controller.get();

        page.showDefaultLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        page.dismissLoading();
        assertFalse(loading.isShowing());

        // The code follows the message in brackets: "Failed" with 404 gives "Failed [404]".
        page.showToastWithCode("Failed", 404);
        assertEquals("Failed [404]", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        // Runs anything posted to the main looper during destroy before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // Content comes before initData, and there are no pause or stop entries because Steps
        // overrides only three hooks.
        assertEquals(List.of("content:9", "initData:true", "resume", "destroy"), calls);
    }
}
