/*
 * Binds a skeleton layout whose root is itself a SkeletonRecyclerView. There are no child lookups,
 * so bind only checks for null and casts the root. inflate builds the tree and optionally attaches
 * it to a parent before binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class SkeletonLayoutRadioworkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonLayoutRadioworkBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLayoutRadioworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLayoutRadioworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.person_skeleton_layout_radiowork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLayoutRadioworkBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message "rootView", rather than being wrapped in a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root of another type throws ClassCastException.
    return new SkeletonLayoutRadioworkBinding((SkeletonRecyclerView) rootView);
  }
}
