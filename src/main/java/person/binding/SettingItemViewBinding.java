/*
 * Wraps the inflated person_layout_setting_item_view layout and holds four of its child views as
 * final fields. The inflate methods inflate the layout and pass its root to bind, which finds the
 * four views by id in order. bind either builds the holder or throws naming the first id it could
 * not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class SettingItemViewBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * A plain View filled from R.id.v_line, so any view type with that id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  private SettingItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rightIcon,
      @NonNull TextView rightText, @NonNull TextView titleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps the returned view the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.person_layout_setting_item_view, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at that id, so later views are not searched.
    missingId: {
      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new SettingItemViewBinding((ConstraintLayout) rootView, rightIcon, rightText,
          titleText, lineView);
    }
    // Reports the failing id by resource name; a missing tv_title gives a message ending in
    // "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
