/*
 * Tests BaseMVPFragment with a page that counts the presenters it creates and a presenter that
 * counts its loads. Added to an AppCompatActivity, the page must load once and show and dismiss
 * its LoadingDialog. A detach and re-attach must hand back the same view without creating a second
 * presenter or loading again. Once the page is hidden, showDefaultLoading must leave the latest
 * dialog not showing.
 */
package com.solrino.base.baseclass.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMVPFragmentTest {

    public static class Loader extends BaseMvpLifecycle<BaseView> {
        int loads;
        @Override public void initData(Bundle savedInstanceState) { loads++; }
    }

    public static class Page extends BaseMVPFragment<Loader> {
        /**
         * Incremented in createPresenter, so a detach that made a new presenter would leave it at
         * 2.
         */
        int presenters;
        @Override protected Loader createPresenter() { presenters++; return new Loader(); }
        @Override protected BaseView createViewCallback() { return this; }
        @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }
    }

    /** The page builds its view and presenter once, loads once, keeps them across a detach, and shows its loading dialog only while visible. */
    @Test
    public void viewAndPresenterOutliveADetach() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View first = page.getView();
        assertEquals(1, page.getPresenter().loads);

        page.showDefaultLoading();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.dismissLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A detach and attach normally tear down and recreate a fragment's view, so getting the
        // same instance back means the page keeps and returns its first view.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, page.getView());
        assertEquals(1, page.presenters);
        assertEquals(1, page.getPresenter().loads);

        // hide keeps the fragment added but not visible, so the dialog check below tests
        // visibility, not lifecycle state.
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        page.showDefaultLoading();
        // The latest dialog is either the one dismissed earlier or a new one that was never shown;
        // either way nothing is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
