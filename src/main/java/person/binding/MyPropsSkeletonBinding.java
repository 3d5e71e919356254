/*
 * Wraps person_skeleton_layout_my_props: a ConstraintLayout root that holds one required
 * SkeletonRectView, exposed as srvTitle. The inflate overloads create the view detached, add it to
 * the parent on request, and pass it to bind, which fails at once if that child is absent.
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

public final class MyPropsSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvTitle;

  private MyPropsSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvTitle) {
    this.rootView = rootView;
    this.srvTitle = srvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPropsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPropsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_my_props, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPropsSkeletonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.srv_title;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches, which sends control to the error path.
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new MyPropsSkeletonBinding((ConstraintLayout) rootView, srvTitle);
    }
    // The message carries the resource name, such as one ending in id/srv_title, instead of the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
