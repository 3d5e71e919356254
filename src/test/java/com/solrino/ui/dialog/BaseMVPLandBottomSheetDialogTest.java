/*
 * Runs under a landscape configuration of 800 by 400 dp and shows a minimal
 * BaseMVPLandBottomSheetDialog in an AppCompat activity. After the show transaction has run, it
 * reads the dialog window's attributes and the BottomSheetBehavior to check where the sheet sits,
 * how wide it is and how far it peeks. The expected width comes from
 * ScreenSizeUtils.getLandDialogWidth, so the test follows that helper's result instead of a fixed
 * number.
 */
package com.solrino.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.ScreenSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w800dp-h400dp-land")
public class BaseMVPLandBottomSheetDialogTest {

    /**
     * Gives the smallest concrete subclass: an empty TextView as content and the panel itself as
     * the view.
     */
    public static class Panel extends BaseMVPLandBottomSheetDialog<BaseMvpLifecycle<BaseView>> {
        @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }
        /**
         * An anonymous subclass with no overrides is enough, because only the window layout is
         * checked.
         */
        @Override protected BaseMvpLifecycle<BaseView> createPresenter() { return new BaseMvpLifecycle<BaseView>() { }; }
        @Override protected BaseView createMvpView() { return this; }
    }

    /** The landscape sheet sits at the bottom end, as wide as the land width, and peeks at its full height. */
    @Test
    public void sheetSitsAtTheBottomEnd() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Panel panel = new Panel();
        panel.show(activity.getSupportFragmentManager(), "panel");
        // Idling commits the show transaction so that the dialog and its window exist.
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager.LayoutParams attrs = panel.getDialog().getWindow().getAttributes();
        // Both gravity flags must be set together; END alone or BOTTOM alone fails this check.
        assertEquals(Gravity.END | Gravity.BOTTOM, attrs.gravity);
        assertEquals(ScreenSizeUtils.getLandDialogWidth(activity), attrs.width);
        // Requiring a positive value first keeps the equality checks below from passing when both
        // sides are zero.
        assertTrue(panel.getPeekHeight() > 0);
        // The peek height equals the full dialog height, so the sheet opens all the way up.
        assertEquals(panel.getDialogHeight(), panel.getPeekHeight());
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) panel.getDialog()).getBehavior();
        // The behavior must carry the same peek height as the panel reports.
        assertEquals(panel.getPeekHeight(), behavior.getPeekHeight());
    }
}
