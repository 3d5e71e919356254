/*
 * Builds a PopTextLayoutView whose attributes set only popheight, then opens its popup by clicking
 * the view. The test checks that the width of the popup Robolectric last showed equals the screen
 * width.
 */
package me.nereo.multi_image_selector.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.utils.AppResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopTextLayoutViewTest {

    /** A layout that sets only the popup height gets a popup as wide as the screen, not as wide as that height. */
    @Test
    public void popupHeightLeavesWidthAtScreenWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before the view is constructed, so the view is created under
        // that theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        PopTextLayoutView view = new PopTextLayoutView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.popheight, "100px").build());
        activity.setContentView(view);
        // The view serves as its own anchor, so no second view is needed to place the popup.
        view.setAnchorView(view);
        // An adapter with a single entry gives the popup a list to show.
        view.setPopAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"All"}));

        view.performClick();

        // The width under test is 100px wide if it were taken from the height, and the screen
        // width otherwise.
        assertEquals(AppResources.getScreenSize(activity).x, shadowOf(activity.getApplication()).getLatestPopupWindow().getWidth());
    }
}
