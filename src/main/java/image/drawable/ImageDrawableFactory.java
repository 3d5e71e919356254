/*
 * Pairs a type check with Drawable creation for a pipeline image; both methods take a non-null
 * image, and creation may return null.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.image.CloseableImage;

/**
 * 用于从图像创建Drawable的工厂接口.
 */
public interface ImageDrawableFactory {

  boolean supportsImageType(@org.jetbrains.annotations.NotNull CloseableImage encodedImage);

  @org.jetbrains.annotations.Nullable
  Drawable createDrawable(@org.jetbrains.annotations.NotNull CloseableImage encodedImage);
}
