/*
 * Binds person_skeleton_decor_center_fragment, a layout whose binding exposes only its
 * ConstraintLayout root and no child views. Both inflate overloads end in bind, which checks for
 * null and casts the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;

public final class SkeletonDecorCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private SkeletonDecorCenterFragmentBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonDecorCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDecorCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root; addView attaches it only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_decor_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDecorCenterFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast; a root
    // of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonDecorCenterFragmentBinding((ConstraintLayout) rootView);
  }
}
