/*
 * Wraps video_purchase_right_layout and exposes only its ConstraintLayout root, since no child
 * views are bound. The inflate overloads create the view detached, add it to the parent on
 * request, and pass it to bind, which checks for null and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class VideoPurchaseRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoPurchaseRightBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPurchaseRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPurchaseRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.video_purchase_right_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPurchaseRightBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast and names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException.
    return new VideoPurchaseRightBinding((ConstraintLayout) rootView);
  }
}
