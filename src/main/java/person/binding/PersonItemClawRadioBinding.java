/*
 * Binds person_item_claw_radio, whose top view is cast to ClawRadioView. That one view is both the
 * root and the clawRadio field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.radio.ClawRadioView;

public final class PersonItemClawRadioBinding implements ViewBinding {
  @NonNull
  private final ClawRadioView root;

  @NonNull
  public final ClawRadioView clawRadio;

  private PersonItemClawRadioBinding(@NonNull ClawRadioView root,
      @NonNull ClawRadioView clawRadio) {
    this.root = root;
    this.clawRadio = clawRadio;
  }

  @Override
  @NonNull
  public ClawRadioView getRoot() {
    return root;
  }

  @NonNull
  public static PersonItemClawRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent set to true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.person_item_claw_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawRadioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no ID lookup. The root itself is cast, so clawRadio and the root are the same
    // object, and a root of any other type gives a ClassCastException.
    ClawRadioView clawRadio = (ClawRadioView) rootView;

    return new PersonItemClawRadioBinding((ClawRadioView) rootView, clawRadio);
  }
}
