/*
 * Wraps a layout whose root is itself a ClawExpView, so there are no child lookups. The same
 * object is stored both as the root and as clawExpView, and callers can use either.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.claw.ClawExpView;
import com.solrino.person.R;

public final class PersonItemClawExpBinding implements ViewBinding {
  @NonNull
  private final ClawExpView rootView;

  @NonNull
  public final ClawExpView clawExpView;

  private PersonItemClawExpBinding(@NonNull ClawExpView rootView,
      @NonNull ClawExpView clawExpView) {
    this.rootView = rootView;
    this.clawExpView = clawExpView;
  }

  @Override
  @NonNull
  public ClawExpView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawExpBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null field, so this check is what stops a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ClawExpView.
    ClawExpView clawExpView = (ClawExpView) rootView;

    return new PersonItemClawExpBinding((ClawExpView) rootView, clawExpView);
  }
}
