/*
 * Defines a small presenter that counts loads and view destroys and a sheet that uses it, then
 * shows the sheet in an AppCompat activity. The test checks that the dialog is a
 * BottomSheetDialog, that the content view is attached and that initData ran once. It then calls
 * the loading helpers and dismisses the sheet, and checks that the fragment is gone and that
 * onViewDestroy ran once. The main looper is idled after show and after dismiss so the fragment
 * transactions have finished before each group of asserts.
 */
package com.solrino.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMVPBottomSheetDialogTest {

    /**
     * The counters record how many times the base class calls each lifecycle hook.
     */
    public static class Steps extends BaseMvpLifecycle<BaseView> {
        int loads;
        int destroyed;
        @Override public void initData(Bundle savedInstanceState) { loads++; }
        @Override public void onViewDestroy() { destroyed++; }
    }

    /**
     * The content is a plain TextView, the presenter is a fresh Steps, and the sheet itself serves
     * as the MVP view.
     */
    public static class Sheet extends BaseMVPBottomSheetDialog<Steps> {
        @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView text = new TextView(inflater.getContext());
            text.setText("sheet");
            return text;
        }
        @Override protected Steps createPresenter() { return new Steps(); }
        @Override protected BaseView createMvpView() { return this; }
    }

    /** The sheet opens as a bottom sheet with its content, loads once, and lets its presenter go on dismiss. */
    @Test
    public void sheetShowsItsContentAndEndsItsPresenter() {
        // The app context is set before the sheet is created.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Sheet sheet = new Sheet();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // show only queues the fragment transaction; idling the looper commits it so the dialog
        // and views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog() instanceof BottomSheetDialog);
        assertTrue(sheet.getDialog().isShowing());
        // rootView is the base class's field, and it is expected to be attached to the window once
        // the sheet is showing.
        assertTrue(sheet.rootView.isAttachedToWindow());
        // Exactly one load proves that initData ran once as part of showing.
        assertEquals(1, sheet.getPresenter().loads);

        // Showing and then hiding the loading indicator just before dismiss must not stop the
        // teardown below.
        sheet.showDefaultLoading();
        sheet.dismissLoading();
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        // The presenter is still reachable after dismiss, and its view-destroy count is exactly
        // one.
        assertEquals(1, sheet.getPresenter().destroyed);
    }
}
