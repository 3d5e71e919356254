/*
 * Binds a layout whose whole content is a single CheckBox, so the binding holds only that root and
 * has no child lookups.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

public final class UserCharacterTagBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final CheckBox rootView;

  private UserCharacterTagBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static UserCharacterTagBinding bind(@NonNull View rootView) {
    // With no children to search, bind's only checks are this null test and the cast below, which
    // throws ClassCastException if the view is not a CheckBox.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserCharacterTagBinding((CheckBox) rootView);
  }

  @NonNull
  public static UserCharacterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCharacterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the CheckBox itself. attachToParent adds it to parent afterward.
    View root = inflater.inflate(R.layout.item_user_character_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CheckBox getRoot() {
    return rootView;
  }
}
