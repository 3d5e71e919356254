/*
 * Tests BaseMVPLandDialogFragment with a presenter that counts data loads and destroys. The panel
 * is shown from a plain AppCompatActivity. After the looper is idled, its dialog must be a
 * LeakSafeDialog whose window sits at the bottom end, its created content must be attached, and
 * the presenter must have loaded once. Dismissing removes the fragment and must end the presenter
 * exactly once.
 */
package com.solrino.base.baseclass.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.dialogleak.LeakSafeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMVPDialogFragmentTest {

    public static class Steps extends BaseMvpLifecycle<BaseView> {
        /**
         * Both counters are checked as 1; a 2 would mean initData or onViewDestroy ran twice.
         */
        int loads;
        int destroyed;
        @Override public void initData(Bundle savedInstanceState) { loads++; }
        @Override public void onViewDestroy() { destroyed++; }
    }

    public static class Panel extends BaseMVPLandDialogFragment<Steps> {
        TextView content;
        @Override protected Steps createPresenter() { return new Steps(); }
        @Override protected BaseView createViewCallback() { return this; }
        @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            content = new TextView(inflater.getContext());
            // Kept so the test can check that it is attached to the dialog's window.
            return content;
        }
    }

    /** The landscape panel opens at the bottom end with its content, loads once, and ends its presenter on dismiss. */
    @Test
    public void panelShowsItsContentAndEndsItsPresenter() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Panel panel = new Panel();
        panel.show(activity.getSupportFragmentManager(), "panel");
        // show commits the fragment asynchronously, so the looper is idled before getDialog
        // returns the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.getDialog() instanceof LeakSafeDialog);
        assertTrue(panel.content.isAttachedToWindow());
        // Gravity flags combine with bitwise or, so the window must carry both bottom and end.
        assertEquals(Gravity.BOTTOM | Gravity.END, panel.getDialog().getWindow().getAttributes().gravity);
        assertEquals(1, panel.getPresenter().loads);

        panel.dismiss();
        // The removal runs on the main looper, which is idled before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isAdded());
        assertEquals(1, panel.getPresenter().destroyed);
    }
}
