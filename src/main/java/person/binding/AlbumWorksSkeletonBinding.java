/*
 * Wraps a layout whose root view is itself a SkeletonRecyclerView, giving callers a typed root and
 * nothing else. Both inflate overloads end in bind, which only checks for null and casts.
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

/**
 * A view binding class for the layout file person_skeleton_layout_album_works.xml.
 */
public final class AlbumWorksSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private AlbumWorksSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumWorksSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumWorksSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The view is attached just below, and only when asked.
    View root = inflater.inflate(R.layout.person_skeleton_layout_album_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumWorksSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    return new AlbumWorksSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
