/*
 * Holds typed references to the five skeleton views of person_skeleton_layout_noble_privilege: one
 * SkeletonRecyclerView and four SkeletonRectViews. inflate builds the tree and hands it to bind.
 * bind looks up each id in a fixed order and either constructs the holder or throws, naming the
 * first view it could not find. The root must be a ConstraintLayout because bind casts it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoblePrivilegeSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView recyclerView;

  @NonNull
  public final SkeletonRectView openView;

  @NonNull
  public final SkeletonRectView openHintView;

  @NonNull
  public final SkeletonRectView openTitleView;

  @NonNull
  public final SkeletonRectView titleView;

  /**
   * Reachable only from bind, so every field of a built instance refers to a view that was found.
   */
  private NoblePrivilegeSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView recyclerView, @NonNull SkeletonRectView openView,
      @NonNull SkeletonRectView openHintView, @NonNull SkeletonRectView openTitleView,
      @NonNull SkeletonRectView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.openView = openView;
    this.openHintView = openHintView;
    this.openTitleView = openTitleView;
    this.titleView = titleView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params applied, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivilegeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent only to size the root, and a null parent
    // is acceptable only in that case, since addView below would otherwise fail.
    View root = inflater.inflate(R.layout.person_skeleton_layout_noble_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivilegeSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null, so a failure reports one missing view
    // even when several are absent.
    missingId: {
      id = R.id.srv_noble;
      SkeletonRecyclerView recyclerView = (SkeletonRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srv_open;
      SkeletonRectView openView = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.srv_open_hint;
      SkeletonRectView openHintView = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (openHintView == null) {
        break missingId;
      }

      id = R.id.srv_open_title;
      SkeletonRectView openTitleView = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (openTitleView == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView titleView = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type, a different
      // error from the missing-view one below.
      return new NoblePrivilegeSkeletonBinding((ConstraintLayout) rootView, recyclerView, openView,
          openHintView, openTitleView, titleView);
    }
    // If srv_open_hint is missing, id still holds R.id.srv_open_hint, and the message reads
    // "Missing required view with ID: " followed by its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
