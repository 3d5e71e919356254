/*
 * Holds six SkeletonRectView children, srv_1 through srv_6, under a SkeletonConstraintLayout root.
 * inflate builds the tree from its layout and passes the root to bind. bind resolves the six views
 * by id in numeric order and stores them as rectView1 to rectView6, or throws an exception that
 * names the first id not found. Each field number matches its id number one to one, so a caller
 * picks a rectangle by that number.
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
import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonMemberRadioBinding implements ViewBinding {
  /**
   * The same object passed to bind. getRoot returns it with its concrete type so callers need no
   * cast.
   */
  @NonNull
  private final SkeletonConstraintLayout rootLayout;

  @NonNull
  public final SkeletonRectView rectView1;

  @NonNull
  public final SkeletonRectView rectView2;

  @NonNull
  public final SkeletonRectView rectView3;

  @NonNull
  public final SkeletonRectView rectView4;

  @NonNull
  public final SkeletonRectView rectView5;

  @NonNull
  public final SkeletonRectView rectView6;

  private SkeletonMemberRadioBinding(@NonNull SkeletonConstraintLayout rootLayout,
      @NonNull SkeletonRectView rectView1, @NonNull SkeletonRectView rectView2,
      @NonNull SkeletonRectView rectView3, @NonNull SkeletonRectView rectView4,
      @NonNull SkeletonRectView rectView5, @NonNull SkeletonRectView rectView6) {
    this.rootLayout = rootLayout;
    this.rectView1 = rectView1;
    this.rectView2 = rectView2;
    this.rectView3 = rectView3;
    this.rectView4 = rectView4;
    this.rectView5 = rectView5;
    this.rectView6 = rectView6;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkeletonMemberRadioBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go srv_1 to srv_6. For example, if srv_4 is absent, the first three are found, the
    // block exits with id equal to R.id.srv_4, and srv_5 and srv_6 are never searched.
    missingId: {
      id = R.id.srv_1;
      SkeletonRectView rectView1 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rectView1 == null) {
        break missingId;
      }

      id = R.id.srv_2;
      SkeletonRectView rectView2 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rectView2 == null) {
        break missingId;
      }

      id = R.id.srv_3;
      SkeletonRectView rectView3 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rectView3 == null) {
        break missingId;
      }

      id = R.id.srv_4;
      SkeletonRectView rectView4 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rectView4 == null) {
        break missingId;
      }

      id = R.id.srv_5;
      SkeletonRectView rectView5 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rectView5 == null) {
        break missingId;
      }

      id = R.id.srv_6;
      SkeletonRectView rectView6 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rectView6 == null) {
        break missingId;
      }

      // The root must be a SkeletonConstraintLayout. Any other root type throws ClassCastException
      // here, after all six children were found.
      return new SkeletonMemberRadioBinding((SkeletonConstraintLayout) rootView, rectView1,
          rectView2, rectView3, rectView4, rectView5, rectView6);
    }
    // getResourceName gives the id's full resource name, so the message identifies the absent view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkeletonMemberRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMemberRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root that bind needs. With true
    // it would return parent. Any attaching happens through addView below.
    View root = inflater.inflate(R.layout.skeleton_item_member_radio_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
