package image.drawable;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.image.e_2;

import annotations.NotNull;
import annotations.Nullable;

/**
 * 用于从图像创建Drawable的工厂接口.
 */
public interface ImageDrawableFactory {

  boolean supportsImageType(@NotNull e_2 encodedImage);

  /**
   * May return null even for a supported type, so callers must handle that.
   */
  @Nullable
  Drawable createDrawable(@NotNull e_2 encodedImage);
}
