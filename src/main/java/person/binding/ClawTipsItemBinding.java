/*
 * Binds the person_item_claw_tips layout, whose root view is itself a ClawTipsView and which has
 * no children to look up. inflate creates the root and optionally attaches it, then bind casts it.
 * rootView and clawTips therefore always refer to the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTipsView;

import androidx.viewbinding.ViewBinding;

public final class ClawTipsItemBinding implements ViewBinding {
  @NonNull
  private final ClawTipsView rootView;

  @NonNull
  public final ClawTipsView clawTips;

  private ClawTipsItemBinding(@NonNull ClawTipsView rootView, @NonNull ClawTipsView clawTips) {
    this.rootView = rootView;
    this.clawTips = clawTips;
  }

  @Override
  @NonNull
  public ClawTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens on the next line. If
    // attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.person_item_claw_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawTipsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a ClawTipsView.
    ClawTipsView clawTips = (ClawTipsView) rootView;

    return new ClawTipsItemBinding(clawTips, clawTips);
  }
}
