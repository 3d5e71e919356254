/*
 * Wraps the person_skeleton_layout_my_history layout, whose root is itself a SkeletonRecyclerView
 * and is the only view held, so there are no child lookups.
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

public final class MyHistorySkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private MyHistorySkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHistorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHistorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives the layout's own root and never parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHistorySkeletonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null view that is not a
    // SkeletonRecyclerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MyHistorySkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
