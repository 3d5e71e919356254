/*
 * Holds typed references to six required child views of an inflated layout, so callers use fields
 * instead of repeated id lookups. Both inflate methods end in bind, which looks up each view by id
 * in a fixed order. It builds the instance only when all six are found, and otherwise throws,
 * naming the first id that is missing. The fields are final and set once, so an instance always
 * holds the views found at bind time.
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
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLiveworksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView crvOpt;

  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvGroupSubTitle;

  @NonNull
  public final SkeletonRectView srvGroupTitle;

  @NonNull
  public final SkeletonRectView srvImg;

  @NonNull
  public final SkeletonRectView srvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private PersonSkeletonLiveworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView crvOpt, @NonNull SkeletonRectView srvCover,
      @NonNull SkeletonRectView srvGroupSubTitle, @NonNull SkeletonRectView srvGroupTitle,
      @NonNull SkeletonRectView srvImg, @NonNull SkeletonRectView srvTitle) {
    this.rootView = rootView;
    this.crvOpt = crvOpt;
    this.srvCover = srvCover;
    this.srvGroupSubTitle = srvGroupSubTitle;
    this.srvGroupTitle = srvGroupTitle;
    this.srvImg = srvImg;
    this.srvTitle = srvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLiveworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLiveworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root rather than parent, which is
    // the view bind needs; parent still supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_skeleton_item_liveworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLiveworksBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported after the block.
    int id;
    // Each lookup stores its id before the null test, so on a break id holds exactly the failing
    // id; if srv_cover is absent, crv_opt has passed and id is R.id.srv_cover when the block
    // exits.
    missingId: {
      id = R.id.crv_opt;
      SkeletonRecyclerView crvOpt = ViewBindings.findChildViewById(rootView, id);
      if (crvOpt == null) {
        break missingId;
      }

      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = R.id.srv_group_sub_title;
      SkeletonRectView srvGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvGroupSubTitle == null) {
        break missingId;
      }

      id = R.id.srv_group_title;
      SkeletonRectView srvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvGroupTitle == null) {
        break missingId;
      }

      id = R.id.srv_img;
      SkeletonRectView srvImg = ViewBindings.findChildViewById(rootView, id);
      if (srvImg == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six views exist.
      return new PersonSkeletonLiveworksBinding((ConstraintLayout) rootView, crvOpt, srvCover,
          srvGroupSubTitle, srvGroupTitle, srvImg, srvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
