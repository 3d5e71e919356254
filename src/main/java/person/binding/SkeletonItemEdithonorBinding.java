/*
 * Binds a skeleton placeholder item with two rectangle views on a ConstraintLayout root. inflate
 * builds the tree and optionally attaches it to a parent, and bind requires both rectangles before
 * building the binding. A missing rectangle makes bind throw with its resource name instead of
 * returning a binding with null fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonItemEdithonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  private SkeletonItemEdithonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2) {
    this.rootView = rootView;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemEdithonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemEdithonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without adding the view.
    // Adding is done below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_item_edithonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemEdithonorBinding bind(@NonNull View rootView) {
    // id holds whichever of the two ids is being looked up, so the shared exception path names the
    // right one.
    int id;
    missingId: {
      id = R.id.srv_line_1;
      // srv_line_1 is checked first, so if both lines are missing, only srv_line_1 is reported.
      SkeletonRectView srvLine1 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both lines are found.
      return new SkeletonItemEdithonorBinding((ConstraintLayout) rootView, srvLine1, srvLine2);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
