// Stand-in for the image cropper module (package imagecropper, served by no registry): reads the
// crop result out of a cropping page's result intent.
package imagecropper;

import android.content.Intent;

public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /** The result that the cropping page put in its intent, or null. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data != null ? data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }
}
