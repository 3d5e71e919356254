/*
 * Switches the shared SkinCompatManager between the default skin and "dark_skin" and checks that
 * skin-aware views resolve their colour ids again on each switch. The views hold resource ids
 * rather than fixed colours, so a skin load can replace the resolved value. The manager is
 * process-wide, so the default skin is restored after every test to keep one test's skin out of
 * the next.
 */
package skin.support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.belvazo.novels.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.drawable.ColorDrawable;

import skin.support.widget.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatTextView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinSwitchTest {

    @After
    public void restoreDefaultSkin() {
        // The background test does not restore the skin itself; this method does it after every
        // test.
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

    /** Loading the dark skin re-colours the open screen's skin-aware views; restoring undoes it. */
    @Test
    public void loadingSkinChangesNamedColours() {
        // The manager is bound to the application before the activity and views are created.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkinCompatTextView text = new SkinCompatTextView(activity);
        // The colour is set by id so the view can look it up again when the skin changes; a colour
        // value set directly would have no id to look up.
        text.setTextColorById(R.color.color_text);
        activity.setContentView(text);
        // 0xFF27292B is the value of color_text under the default skin.
        assertEquals(0xFF27292B, text.getCurrentTextColor());

        SkinCompatManager.getInstance().loadSkin("dark_skin", null, Integer.MAX_VALUE);
        assertEquals(0xFFE6E6E6, text.getCurrentTextColor());

        SkinCompatManager.getInstance().restoreDefaultTheme();
        // Restoring the default skin brings the text back to the colour it had before the load.
        assertEquals(0xFF27292B, text.getCurrentTextColor());
    }

    /** The app's own skin-aware layout takes the loaded skin's colour for its named background. */
    @Test
    public void loadingSkinChangesLayoutBackground() {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkinCompatConstraintLayout layout = new SkinCompatConstraintLayout(activity);
        // The background is set by colour id, which the skin load looks up again.
        layout.setBackgroundColorId(R.color.color_background);
        activity.setContentView(layout);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) layout.getBackground()).getColor());

        SkinCompatManager.getInstance().loadSkin("dark_skin", null, Integer.MAX_VALUE);
        // Under the dark skin, color_background resolves to 0xFF1A1A1A instead of white.
        assertEquals(0xFF1A1A1A, ((ColorDrawable) layout.getBackground()).getColor());
    }
}
