/*
 * Binds a one-line skeleton placeholder: a ConstraintLayout root holding one SkeletonRectView
 * found by the id srv_line_1. inflate builds person_skeleton_item_music_single and calls bind. If
 * that child is absent, bind throws a NullPointerException naming srv_line_1, so a returned
 * binding always carries both views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonMusicSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvLine1;

  private SkeletonMusicSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvLine1) {
    this.rootView = rootView;
    this.srvLine1 = srvLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMusicSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMusicSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here, and attachToParent true requires one for
    // addView below.
    View root = inflater.inflate(R.layout.person_skeleton_item_music_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMusicSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SkeletonMusicSingleBinding((ConstraintLayout) rootView, srvLine1);
    }
    // With only one lookup, id can only be srv_line_1 when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
