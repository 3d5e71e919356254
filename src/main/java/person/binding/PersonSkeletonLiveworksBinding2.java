/*
 * Inflates or wraps R.layout.person_skeleton_layout_liveworks, whose root is itself a
 * SkeletonRecyclerView; no children are looked up, so the binding holds only that root.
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

public final class PersonSkeletonLiveworksBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private PersonSkeletonLiveworksBinding2(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLiveworksBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLiveworksBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent attaches through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_liveworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLiveworksBinding2 bind(@NonNull View rootView) {
    // The only check bind makes: a null view throws NullPointerException naming rootView, and a
    // view that is not a SkeletonRecyclerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonLiveworksBinding2((SkeletonRecyclerView) rootView);
  }
}
