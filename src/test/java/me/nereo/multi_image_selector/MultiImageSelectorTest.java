/*
 * Runs the image picker activity under Robolectric against a fake media store. Media is registered
 * at MediaStore.AUTHORITY and answers every query with the same two rows. The first test builds a
 * request for one image with GIFs hidden, taps the first grid cell's selection frame, commits, and
 * reads the picked list from the result intent. The second test opens the picker with the camera
 * slot shown and checks where ImageGridAdapter.appendItems reports its insertion.
 */
package me.nereo.multi_image_selector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.adapter.ImageGridAdapter;

import me.nereo.multi_image_selector.image.Image;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiImageSelectorTest {

    /** The device's media store, holding two images: a newer JPEG and an older GIF. */
    public static class Media extends ContentProvider {
        /**
         * Returns true so the provider counts as started once it is registered.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection, so the picker's column
            // names are used as they come. The row values are positional, so each row needs one
            // value per projected column, in projection order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/new.jpg", "new.jpg", 200L, 1000L, 40, 30});
            cursor.addRow(new Object[]{"/sdcard/DCIM/old.gif", "old.gif", 100L, 1000L, 40, 30});
            // Selection and sort order are ignored, so the GIF always comes back. The count of 1
            // asserted below therefore means the picker itself leaves the GIF out.
            return cursor;
        }

        /**
         * The write and type operations return null or 0; the picker only queries this provider.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The picker lists the media store's images (GIFs left out on request) and returns the picked one. */
    @Test
    public void picksImageFromMediaStore() {
        // The provider has to be registered before the activity is built, so that the picker's
        // media store query reaches Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent request = MultiImageSelector.create().count(1).showGif(false).createIntent(RuntimeEnvironment.getApplication());
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        // Runs the work posted to the main thread, so the loaded images reach the grid before it
        // is read.
        ShadowLooper.idleMainLooper();

        RecyclerView grid = picker.findViewById(R.id.mis_grid);
        // The two rows minus the hidden GIF leave one item, and no camera slot was requested.
        assertEquals(1, grid.getAdapter().getItemCount());
        // A RecyclerView creates its child views only during layout. Without this measure and
        // layout, getChildAt(0) would have no view to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 400, 400);
        grid.getChildAt(0).findViewById(R.id.fl_select_status_frame).performClick();
        picker.findViewById(R.id.mis_commit).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        // The picked images come back as a Serializable list under KEY_IMG_LIST, inside the bundle
        // stored at EXTRA_FRAGMENT_DATA.
        ArrayList<?> picked = (ArrayList<?>) result.getBundleExtra(MultiImageSelectorActivity.EXTRA_FRAGMENT_DATA)
                .getSerializable(MultiImageSelectorActivity.KEY_IMG_LIST);
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/new.jpg", ((Image) picked.get(0)).path);
    }

    /** A further page appended behind the camera slot and the listed image is reported as inserted there. */
    @Test
    public void appendedPageIsInsertedBehindCameraAndListedImages() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent request = MultiImageSelector.create().showCamera(true).showGif(false).createIntent(RuntimeEnvironment.getApplication());
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        // The adapter is read straight from the grid, so the observer below watches the same
        // adapter instance the picker fills.
        ImageGridAdapter adapter = (ImageGridAdapter) ((RecyclerView) picker.findViewById(R.id.mis_grid)).getAdapter();
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Keeps the last insertion reported as the start position and the count.
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        adapter.appendItems(new ArrayList<>(Collections.singletonList(new Image("/sdcard/DCIM/next.jpg", "next.jpg", 50L))));

        // The camera slot takes position 0 and the listed JPEG position 1, so the appended image
        // is reported at 2 with a count of 1.
        assertArrayEquals(new int[]{2, 1}, inserted);
    }
}
