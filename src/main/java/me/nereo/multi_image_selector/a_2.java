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
public class a_2 {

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

    private a_2() {
    }

    /** A new request. */
    public static a_2 g() {
        return new a_2();
    }

    /** Columns of the grid. */
    public a_2 a(int columnCount) {
        columns = columnCount;
        return this;
    }

    /** Most images that can be picked. */
    public a_2 f(int count) {
        maxCount = count;
        return this;
    }

    /** Whether the first cell takes a photo. */
    public a_2 q(boolean show) {
        showCamera = show;
        return this;
    }

    /** Only images are listed, no videos. */
    public a_2 m() {
        onlyImage = true;
        return this;
    }

    /** Several images may be picked. */
    public a_2 b() {
        multiMode = true;
        return this;
    }

    /** Whether each cell shows its select indicator. */
    public a_2 n(boolean show) {
        showSelectStatus = show;
        return this;
    }

    /** Whether GIFs are listed. */
    public a_2 s(boolean show) {
        showGif = show;
        return this;
    }

    /** Whether videos are listed. */
    public a_2 r(boolean show) {
        showVideo = show;
        return this;
    }

    /** Whether the original-size option shows. */
    public a_2 k(boolean show) {
        showOriginal = show;
        return this;
    }

    /** Whether a picked image opens its preview. */
    public a_2 j(boolean preview) {
        singlePreview = preview;
        return this;
    }

    /** The picker's title. */
    /** The largest picture file (bytes) that may be picked. */
    public a_2 l(long maxSize) {
        maxFileSize = maxSize;
        return this;
    }

    public a_2 z(String pickerTitle) {
        title = pickerTitle;
        return this;
    }

    /** Paths of the images picked before, shown as picked. */
    public a_2 o(ArrayList<String> paths) {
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
    public void w(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext()), requestCode);
    }

    public void w(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }
}
