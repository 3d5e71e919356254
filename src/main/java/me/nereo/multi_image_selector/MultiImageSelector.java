package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Builds the request that opens the image picker (MultiImageSelectorActivity): how many images may
 * be picked, the grid's columns, whether the camera cell shows, the title and the images picked
 * before. Each setter returns the builder.
 */
public class MultiImageSelector {

    private int maxCount = 9;
    private int columns = 4;
    private boolean showCamera;
    private String title;
    private ArrayList<String> origin;
    private boolean onlyImage;
    private boolean multiMode;
    private boolean showSelectStatus = true;
    private boolean showGif = true;
    private boolean showVideo;
    private boolean showOriginal;
    private boolean singlePreview;
    private long maxFileSize;

    private MultiImageSelector() {
    }

    /** A new request. */
    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** Columns of the grid. */
    public MultiImageSelector columns(int columnCount) {
        columns = columnCount;
        return this;
    }

    /** Most images that can be picked. */
    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** Whether the first cell takes a photo. */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /** Only images are listed, no videos. */
    public MultiImageSelector onlyImage() {
        onlyImage = true;
        return this;
    }

    /** Several images may be picked. */
    public MultiImageSelector multi() {
        multiMode = true;
        return this;
    }

    /** Whether each cell shows its select indicator. */
    public MultiImageSelector showSelectStatus(boolean show) {
        showSelectStatus = show;
        return this;
    }

    /** Whether GIFs are listed. */
    public MultiImageSelector showGif(boolean show) {
        showGif = show;
        return this;
    }

    /** Whether videos are listed. */
    public MultiImageSelector showVideo(boolean show) {
        showVideo = show;
        return this;
    }

    /** Whether the original-size option shows. */
    public MultiImageSelector showOriginal(boolean show) {
        showOriginal = show;
        return this;
    }

    /** Whether a picked image opens its preview. */
    public MultiImageSelector singlePreview(boolean preview) {
        singlePreview = preview;
        return this;
    }

    /** The largest picture file (bytes) that may be picked. */
    public MultiImageSelector maxFileSize(long maxSize) {
        maxFileSize = maxSize;
        return this;
    }

    /** The picker's title. */
    public MultiImageSelector title(String pickerTitle) {
        title = pickerTitle;
        return this;
    }

    /** Paths of the images picked before, shown as picked. */
    public MultiImageSelector origin(ArrayList<String> paths) {
        origin = paths;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COLUMNS, columns);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_SELECT_STATUS, showSelectStatus);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_GIF, showGif);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_TITLE, title);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, origin);
        return intent;
    }

    /** Opens the picker; the fragment gets the picked images in onActivityResult. */
    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext()), requestCode);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }
}
