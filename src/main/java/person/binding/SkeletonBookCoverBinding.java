/*
 * Wraps the inflated person_skeleton_item_rect_horizontal_book_cover layout and holds its five
 * SkeletonRectView children as final fields: one cover and four lines. The inflate methods inflate
 * the layout and pass its root to bind. bind finds each view by id in order and either builds the
 * holder or throws for the first one missing. getRoot returns the top-level ConstraintLayout.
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

public final class SkeletonBookCoverBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to ConstraintLayout and throws ClassCastException
   * for any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView coverView;

  /**
   * line1View to line4View are filled from srv_line_1 to srv_line_4 in that order, each of which
   * must be a SkeletonRectView or a subclass.
   */
  @NonNull
  public final SkeletonRectView line1View;

  @NonNull
  public final SkeletonRectView line2View;

  @NonNull
  public final SkeletonRectView line3View;

  @NonNull
  public final SkeletonRectView line4View;

  private SkeletonBookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView coverView, @NonNull SkeletonRectView line1View,
      @NonNull SkeletonRectView line2View, @NonNull SkeletonRectView line3View,
      @NonNull SkeletonRectView line4View) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.line1View = line1View;
    this.line2View = line2View;
    this.line3View = line3View;
    this.line4View = line4View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with no parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.person_skeleton_item_rect_horizontal_book_cover, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonBookCoverBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each missing view breaks out with id holding its id; for example, if srv_line_3 is absent,
    // the srv_line_4 lookup is skipped and srv_line_3 is reported.
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3View = ViewBindings.findChildViewById(rootView, id);
      if (line3View == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4View = ViewBindings.findChildViewById(rootView, id);
      if (line4View == null) {
        break missingId;
      }

      return new SkeletonBookCoverBinding((ConstraintLayout) rootView, coverView, line1View,
          line2View, line3View, line4View);
    }
    // getResourceName gives the failing id's full name, which is appended to the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
