/*
 * Binds a layout whose only view is a SkeletonRecyclerView root, so there are no children to look
 * up: inflate builds the view and bind wraps it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutMasterBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private PersonSkeletonLayoutMasterBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutMasterBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the argument; its message is the parameter
    // name, not a resource name as in the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SkeletonRecyclerView.
    return new PersonSkeletonLayoutMasterBinding((SkeletonRecyclerView) rootView);
  }
}
