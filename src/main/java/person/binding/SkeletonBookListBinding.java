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
 * A view binding for {@code R.layout.person_layout_skeleton_book_list}
 *
 * <p>Provides access to the root view and helpers to inflate it.</p>
 */
@SuppressWarnings("unused")
public final class SkeletonBookListBinding implements ViewBinding {
  /**
   * The layout root is the only view, so this binding has no child fields and does no id lookups.
   */
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonBookListBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} as the root of this binding.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code SkeletonBookListBinding}.
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static SkeletonBookListBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null succeeds in Java. Without this
    // check, a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException. This binding has no missing-id path.
    return new SkeletonBookListBinding((SkeletonRecyclerView) rootView);
  }

  /**
   * Inflate a new view hierarchy from the {@code R.layout.person_layout_skeleton_book_list}
   * without a parent.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @return A new {@code SkeletonBookListBinding} containing the inflated view hierarchy.
   */
  @NonNull
  public static SkeletonBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.person_layout_skeleton_book_list}. The new view hierarchy is attached to
   * {@code parent} only if {@code attachToParent} is set.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @param attachToParent Whether attaching the hierarchy to the {@code parent}.
   * @return A new {@code SkeletonBookListBinding} containing the inflated view hierarchy.
   */
  @NonNull
  public static SkeletonBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the recycler itself, which bind needs. Attaching through the
    // inflater would return the parent and fail the cast.
    View root = inflater.inflate(R.layout.person_layout_skeleton_book_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
