/*
 * Wraps person_skeleton_gift_wall_fragment without any child references and offers only a typed
 * ConstraintLayout root. bind checks just that the root is non-null and of that type.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class PrinoLiaSkeletonBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PrinoLiaSkeletonBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaSkeletonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_gift_wall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaSkeletonBinding2 bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a holder with a null root would be returned
    // and fail later, away from its cause.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
    return new PrinoLiaSkeletonBinding2((ConstraintLayout) rootView);
  }
}
