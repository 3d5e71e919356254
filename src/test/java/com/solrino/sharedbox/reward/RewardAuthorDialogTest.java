/*
 * Builds a RewardAuthorDialog from a novel feed parsed out of a fixed JSON string and checks what
 * it shows and how it closes. The first test reads the author name, the count text, the number of
 * goods and the visibility of the feeder row, then closes the dialog through its close button and
 * expects the result listener's onClose. The second passes no feed and taps the feed button to
 * check that the dialog stays open. The app context is set before each test.
 */
package com.solrino.sharedbox.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solrino.data.novel.DataNovelFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ResourceIds;
import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAuthorDialogTest {

    /**
     * The feed has an owner named Author, a tip count of 12, one feeder and three goods priced 10,
     * 50 and 100.
     */
    private static final String FEED = "{\"owner\":{\"uid\":7,\"nickname\":\"Author\"},\"tipCount\":12,"
            + "\"userRespList\":[{\"uid\":8,\"nickname\":\"Fan\"}],"
            + "\"goodsRespList\":[{\"id\":1,\"price\":10},{\"id\":2,\"price\":50},{\"id\":3,\"price\":100}]}";

    @Before
    public void setUp() {
        // Runs before every test so the dialog can use the shared app context.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** A novel feed shows its author, the feed count, the goods to pick and the feeders; close ends it. */
    @Test
    public void showsFeedAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataNovelFeed feed = new Gson().fromJson(FEED, DataNovelFeed.class);
        // The 99L and 8 are passed the same way in both tests; only the feed changes.
        RewardAuthorDialog dialog = new RewardAuthorDialog(activity, feed, 99L, 8);
        // The array lets the anonymous listener record that onClose ran.
        boolean[] closed = {false};
        // Only onClose records anything; the reward start and result callbacks are left empty
        // because no reward is sent here.
        dialog.setResultListener(new RewardAuthorDialog.RewardResultListener() {
            @Override
            public void onRewardStart(int diamond) {
            }

            @Override
            public void onRewardResult(int code, String msg) {
            }

            @Override
            public void onClose() {
                closed[0] = true;
            }
        });
        dialog.show();

        assertEquals("Author", ((TextView) dialog.findViewById(ResourceIds.id.tv_author_name)).getText().toString());
        // contains is used because the count of 12 appears inside longer text, not on its own.
        assertTrue(((TextView) dialog.findViewById(ResourceIds.id.tv_feed_count)).getText().toString().contains("12"));
        RecyclerView goods = dialog.findViewById(ResourceIds.id.ryv_feed_bean_list);
        // Three entries in goodsRespList give an adapter with three items.
        assertEquals(3, goods.getAdapter().getItemCount());
        // The feed has one feeder in userRespList, and the feeder row is expected to be visible.
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.id.rly_feeder_container).getVisibility());

        // The close button both calls onClose and dismisses the dialog, as the next two asserts
        // check.
        dialog.findViewById(ResourceIds.id.iv_close).performClick();
        assertTrue(closed[0]);
        assertFalse(dialog.isShowing());
    }

    /** Without a feed no goods list is made; a tap on feed sends nothing and does not crash. */
    @Test
    public void feedTapWithoutFeedDoesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null feed is accepted by the constructor and the dialog still shows.
        RewardAuthorDialog dialog = new RewardAuthorDialog(activity, null, 99L, 8);
        dialog.show();

        dialog.findViewById(ResourceIds.id.tv_feed).performClick();
        // The tap leaves the dialog open, so it neither crashed nor went through a close path.
        assertTrue(dialog.isShowing());
    }
}
