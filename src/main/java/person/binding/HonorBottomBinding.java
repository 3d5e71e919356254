/*
 * Wraps the honor_bottom layout, whose root view is the only view this binding exposes. bind
 * performs no id lookups: it casts the root once and stores it in both fields, so getRoot and
 * honorLayout return the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class HonorBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout honorLayout;

  private HonorBottomBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout honorLayout) {
    this.rootLayout = rootLayout;
    this.honorLayout = honorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HonorBottomBinding bind(@NonNull View rootView) {
    // A null root would pass both casts without error and give a binding whose fields are both
    // null. This check stops that and fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout honorLayout = (LinearLayout) rootView;

    return new HonorBottomBinding((LinearLayout) rootView, honorLayout);
  }

  @NonNull
  public static HonorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.honor_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
