/*
 * Opens the image picker from the request that MultiImageSelector builds: onCreate reads the
 * extras, loads the media store's images into an ImageGridAdapter grid and marks the paths picked
 * before. The activity registers itself as the adapter's selection listener. A tap on the commit
 * view reads the adapter's selection and returns it twice, once as Image objects and once as
 * paths, then closes. Missing extras fall back to defaults: 9 images, 4 columns, no camera cell,
 * GIFs and select indicators shown.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.adapter.ImageGridAdapter;
import me.nereo.multi_image_selector.adapter.ImageSelectCallback;
import me.nereo.multi_image_selector.bean.VideoItem;
import me.nereo.multi_image_selector.image.IMultiTypeSign;
import me.nereo.multi_image_selector.image.Image;
import me.nereo.multi_image_selector.utils.ImageUtils;

/**
 * Lists the device's images, newest first, and returns the picked ones: the result's
 * EXTRA_FRAGMENT_DATA bundle holds them as Images under KEY_IMG_LIST, and EXTRA_RESULT holds
 * their paths.
 */
public class MultiImageSelectorActivity extends Activity implements ImageSelectCallback {

    /**
     * The request keys; MultiImageSelector writes them through these same constants, so both sides
     * always agree.
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_COLUMNS = "columns";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SHOW_SELECT_STATUS = "show_select_status";
    public static final String EXTRA_SHOW_GIF = "show_gif";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * This key and EXTRA_FRAGMENT_DATA appear only in the result intent, never in the request.
     */
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_FRAGMENT_DATA = "fragment_data";
    public static final String KEY_IMG_LIST = "img_list";

    /**
     * Set once in onCreate; finishWithResult reads the picked images from it.
     */
    private ImageGridAdapter adapter;
    private TextView commitView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        Intent intent = getIntent();
        // Default 9 matches MultiImageSelector's own default count.
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        // Clamped to at least 1, because GridLayoutManager rejects a span count below one;
        // columns(0) or a negative value gives a single column.
        int columns = Math.max(1, intent.getIntExtra(EXTRA_COLUMNS, 4));
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        boolean showGif = intent.getBooleanExtra(EXTRA_SHOW_GIF, true);

        TextView titleView = findViewById(R.id.mis_title);
        titleView.setText(intent.getStringExtra(EXTRA_TITLE));
        commitView = findViewById(R.id.mis_commit);
        // Commit always returns RESULT_OK, even with nothing picked, in which case both result
        // lists are empty.
        commitView.setOnClickListener(v -> finishWithResult());

        adapter = new ImageGridAdapter(this, showCamera, columns, maxCount);
        adapter.setShowSelectStatus(intent.getBooleanExtra(EXTRA_SHOW_SELECT_STATUS, true));
        adapter.setSelectionListener(this);
        RecyclerView grid = findViewById(R.id.mis_grid);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.setAdapter(adapter);
        adapter.setItems(loadImages(showGif));
        // Runs after setItems, so the listed images are present when the earlier paths are
        // applied; the extra is null when the request had no origin list.
        adapter.restoreSelection(intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST));
        updateCommit();
    }

    /** The device's images from the media store, newest first. */
    private List<IMultiTypeSign> loadImages(boolean showGif) {
        List<IMultiTypeSign> images = new ArrayList<>();
        // Projection order fixes the cursor indexes read below: 0 path, 1 display name, 2 date
        // added, 3 size, 4 width, 5 height.
        String[] columns = {
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // Try-with-resources closes the cursor; query may return null, which the loop condition
        // treats as no rows.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are dropped; GIFs, recognised only by a ".gif" ending,
                // are dropped just when the request turned GIFs off.
                if (path == null || (!showGif && ImageUtils.isGif(path))) {
                    continue;
                }
                // Time comes from DATE_ADDED, which the media store keeps in seconds, not
                // milliseconds.
                Image image = new Image(path, cursor.getString(1), cursor.getLong(2));
                image.size = cursor.getLong(3);
                image.width = cursor.getInt(4);
                image.height = cursor.getInt(5);
                images.add(image);
            }
        }
        return images;
    }

    private void updateCommit() {
        commitView.setText(R.string.mis_action_done);
    }

    private void finishWithResult() {
        // Copied into an ArrayList, which is Serializable, as putSerializable needs; Image is
        // Serializable too.
        ArrayList<Image> picked = new ArrayList<>(adapter.getSelectedImages());
        ArrayList<String> paths = new ArrayList<>();
        // Paths are gathered in the same order as the Image list, so index i of EXTRA_RESULT
        // matches index i of KEY_IMG_LIST.
        for (Image image : picked) {
            paths.add(image.path);
        }
        Bundle data = new Bundle();
        data.putSerializable(KEY_IMG_LIST, picked);
        Intent result = new Intent();
        result.putExtra(EXTRA_FRAGMENT_DATA, data);
        result.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Every listed image may be picked or unpicked. */
    @Override
    public boolean isImageSelected(Image image) {
        return true;
    }

    @Override
    public void bindImage(ImageView imageView, Image image) {
    }

    @Override
    public void onImageSelected(int index, Image image) {
    }

    @Override
    public void onPreviewRequested(VideoItem videoItem) {
    }

    @Override
    public void onCameraClick() {
    }
}
