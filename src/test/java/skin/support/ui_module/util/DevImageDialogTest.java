/*
 * Builds a screen with two skin-aware views, each given a background colour id. It opens
 * DevImageDialog on that screen and checks that the get_res_name button fills the rv_res_name list
 * with those resources. A second click must leave the same two entries.
 */
package skin.support.ui_module.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppContextHolder;
import res.R;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatTextView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevImageDialogTest {

    /** The clear button lists the skin resources of the open screen's skin-aware views, once each. */
    @Test
    public void clearButtonListsScreenResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared context holder is set up before the dialog is created.
        AppContextHolder.getInstance().init(activity.getApplicationContext());
        LinearLayout root = new LinearLayout(activity);
        SkinCompatFrameLayout frame = new SkinCompatFrameLayout(activity);
        frame.setBackgroundColorId(R.color.color_background);
        SkinCompatTextView text = new SkinCompatTextView(activity);
        text.setText("text");
        text.setBackgroundColorId(R.color.color_text);
        // Both views get a fixed size of 100 by 100 inside the root.
        root.addView(frame, 100, 100);
        root.addView(text, 100, 100);
        activity.setContentView(root);
        // Lets the content view's pending main-thread work finish before the dialog looks at the
        // screen.
        ShadowLooper.idleMainLooper();

        DevImageDialog dialog = new DevImageDialog(activity, "Screen");
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_res_name);
        // The list stays empty until the button is clicked.
        assertEquals(0, list.getAdapter().getItemCount());

        dialog.findViewById(R.id.get_res_name).performClick();
        // There are two entries: color_background from the frame and color_text from the text
        // view.
        assertEquals(2, list.getAdapter().getItemCount());
        dialog.findViewById(R.id.get_res_name).performClick();
        // The second click yields the same two entries rather than four.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
