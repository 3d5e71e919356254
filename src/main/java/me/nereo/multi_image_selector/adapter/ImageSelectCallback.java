/*
 * Callbacks that report whether an Image is selected, bind an Image into an ImageView, and signal
 * a selection by index, a VideoItem preview request or a camera click.
 */
package me.nereo.multi_image_selector.adapter;

import android.widget.ImageView;

import me.nereo.multi_image_selector.bean.VideoItem;
import me.nereo.multi_image_selector.image.Image;

public interface ImageSelectCallback {
    boolean isImageSelected(Image image);
    void bindImage(ImageView imageView, Image image);
    void onImageSelected(int index, Image image);
    void onPreviewRequested(VideoItem videoItem);
    void onCameraClick();

}
