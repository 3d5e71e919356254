/*
 * Tests TabContainerActivity through the TwoTabs subclass, which supplies two titles, default
 * index 1, and two Page fragments that count their loadData calls. Robolectric builds the
 * activity, and the main looper is idled so the pager and fragment transactions settle. The test
 * then reads tabRadioGroup, viewPager and selectedIndex directly, together with the pages' load
 * counts.
 */
package com.solrino.basemodule.view.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioButton;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.basemodule.view.lazy.LazyLoadFragmentTest.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabContainerActivityTest {

    /** A two-tab page as a subclass supplies it, opening on its second tab. */
    public static class TwoTabs extends TabContainerActivity {
        /**
         * Kept as fields so the test can read each page's load count after the activity has placed
         * it.
         */
        final Page books = Page.of("books");
        final Page audio = Page.of("audio");

        @Override
        protected String[] getTabTitles() {
            return new String[]{"Books", "Audio"};
        }

        @Override
        protected void initTitleBar() {
        }

        @Override
        protected int getDefaultTabIndex() {
            // Index 1 is "Audio", so the screen opens on the second tab.
            return 1;
        }

        @Override
        protected ArrayList<BaseFragment> createFragments() {
            // The list order matches the titles: index 0 is books and index 1 is audio.
            return new ArrayList<>(Arrays.asList(books, audio));
        }
    }

    @Before
    public void setUp() {
        // Runs before the activity is built in each test.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The tabs come from the titles, the default tab's page shows and loads, a tap switches the page. */
    @Test
    public void tabsSwitchThePages() {
        TwoTabs page = Robolectric.buildActivity(TwoTabs.class).setup().get();
        // Flushes posted work, so the pager and the default tab's page have settled before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.tabRadioGroup.getChildCount());
        RadioButton first = (RadioButton) page.tabRadioGroup.getChildAt(0);
        RadioButton second = (RadioButton) page.tabRadioGroup.getChildAt(1);
        assertEquals("Books", first.getText().toString());
        assertTrue(second.isChecked());
        assertEquals(1, page.viewPager.getCurrentItem());
        // Only the page on screen has loaded; books holds 0 even though it belongs to the pager.
        assertEquals(1, page.audio.loads);
        assertEquals(0, page.books.loads);

        // Tapping the first radio button moves the pager to 0, sets selectedIndex to 0, and gives
        // books its first load.
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.viewPager.getCurrentItem());
        assertEquals(0, page.selectedIndex);
        assertEquals(1, page.books.loads);
    }
}
