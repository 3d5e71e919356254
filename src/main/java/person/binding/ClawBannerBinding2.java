/*
 * Wraps a layout whose root view is itself a ShapeableImageView, so there are no child lookups:
 * inflate builds the view and bind wraps it, exposing one object as both the root and image.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class ClawBannerBinding2 implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView image;

  private ClawBannerBinding2(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_banner_claw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here. The inflate call above passes attach
      // false, so the parent only shapes the layout params, and the view is added on this line
      // instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawBannerBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a ShapeableImageView or this cast throws ClassCastException; image
    // and rootView end up as the same object.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new ClawBannerBinding2((ShapeableImageView) rootView, image);
  }
}
