/*
 * Binds a ConstraintLayout skeleton placeholder made of three SkeletonRectView blocks, one image
 * block and two line blocks. inflate builds the tree and passes it to bind, which looks up the
 * three blocks in order and either returns a fully set binding or throws naming the missing id.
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

/*
 * 用户的勋章展示相关地view
 */
public final class SkeletonUserMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvImg;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  private SkeletonUserMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvImg, @NonNull SkeletonRectView srvLine2,
      @NonNull SkeletonRectView srvLine3) {
    this.rootView = rootView;
    this.srvImg = srvImg;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonUserMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are not applied, and the view is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonUserMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_item_usermedal, parent, false);
    if (attachToParent) {
      // addView is used instead of letting the inflater attach, so root stays the inflated view
      // and can be passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonUserMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srv_img;
      SkeletonRectView srvImg = ViewBindings.findChildViewById(rootView, id);
      if (srvImg == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine3 == null) {
        break missingId;
      }

      return new SkeletonUserMedalBinding((ConstraintLayout) rootView, srvImg, srvLine2, srvLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
