/*
 * Gives typed, non-null access to the eight views of the level_center_header layout, whose root is
 * a LinearLayout. The two inflate overloads create the view tree and pass it to bind. bind can
 * also be used alone on a tree inflated elsewhere. It looks up each view by id in a fixed order
 * and either builds the binding through the private constructor or throws, naming the first id it
 * cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class LevelCenterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLevelValue;

  @NonNull
  public final ImageView headColourbarView;

  @NonNull
  public final ImageView headportraitBgView;

  @NonNull
  public final ShapeableImageView ivUserAvatarIcon;

  @NonNull
  public final TextView levelValueDes;

  @NonNull
  public final TextView nextLevelValue;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final HorizontalProgressBar userLevelPb;

  /**
   * Private, so bind is the only way to get an instance. Each argument goes to the field of the
   * same name, and swapping two arguments of the same type, such as two of the four TextViews,
   * would still compile.
   */
  private LevelCenterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentLevelValue, @NonNull ImageView headColourbarView,
      @NonNull ImageView headportraitBgView, @NonNull ShapeableImageView ivUserAvatarIcon,
      @NonNull TextView levelValueDes, @NonNull TextView nextLevelValue,
      @NonNull TextView tvUserLevel, @NonNull HorizontalProgressBar userLevelPb) {
    this.rootView = rootView;
    this.currentLevelValue = currentLevelValue;
    this.headColourbarView = headColourbarView;
    this.headportraitBgView = headportraitBgView;
    this.ivUserAvatarIcon = ivUserAvatarIcon;
    this.levelValueDes = levelValueDes;
    this.nextLevelValue = nextLevelValue;
    this.tvUserLevel = tvUserLevel;
    this.userLevelPb = userLevelPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false: the root gets no layout params from a container, and the
   * caller attaches it later.
   */
  @NonNull
  public static LevelCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and attaching is done separately, so root is the
    // layout's own root rather than the parent. A non-null parent still supplies layout params.
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.level_center_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelCenterHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break missingId skips the return and falls through to the throw, with id still holding the
    // failed lookup. For example, if current_level_value is found but head_colourbar_view is not,
    // id is R.id.head_colourbar_view and that resource name appears in the message.
    missingId: {
      id = R.id.current_level_value;
      TextView currentLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelValue == null) {
        break missingId;
      }

      id = R.id.head_colourbar_view;
      ImageView headColourbarView = ViewBindings.findChildViewById(rootView, id);
      if (headColourbarView == null) {
        break missingId;
      }

      id = R.id.headportrait_bg_view;
      ImageView headportraitBgView = ViewBindings.findChildViewById(rootView, id);
      if (headportraitBgView == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_icon;
      ShapeableImageView ivUserAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatarIcon == null) {
        break missingId;
      }

      id = R.id.level_value_des;
      TextView levelValueDes = ViewBindings.findChildViewById(rootView, id);
      if (levelValueDes == null) {
        break missingId;
      }

      id = R.id.next_level_value;
      TextView nextLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.user_level_pb;
      HorizontalProgressBar userLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (userLevelPb == null) {
        break missingId;
      }

      // The cast expects the bound root to be a LinearLayout. Any other root type passes every
      // lookup and then fails here with ClassCastException.
      return new LevelCenterHeaderBinding((LinearLayout) rootView, currentLevelValue,
          headColourbarView, headportraitBgView, ivUserAvatarIcon, levelValueDes, nextLevelValue,
          tvUserLevel, userLevelPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
