/*
 * Binds a skeleton placeholder layout whose root is a SkeletonConstraintLayout with one
 * SkeletonRecyclerView child. inflate creates the tree and passes it to bind. bind fetches that
 * single child and throws with its resource name if it is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class MemberRadioMoreBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * The only child reference. It is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final SkeletonRecyclerView skeletonRecyclerView;

  private MemberRadioMoreBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRecyclerView skeletonRecyclerView) {
    this.rootView = rootView;
    this.skeletonRecyclerView = skeletonRecyclerView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRadioMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRadioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the SkeletonConstraintLayout itself, which the cast in bind
    // depends on. A manual addView then attaches it when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.skeleton_layout_member_radio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRadioMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.skeleton_recycler_view;
      SkeletonRecyclerView skeletonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecyclerView == null) {
        break missingId;
      }

      // With only one required child, any missing-view error from this method always names
      // skeleton_recycler_view.
      return new MemberRadioMoreBinding((SkeletonConstraintLayout) rootView, skeletonRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
