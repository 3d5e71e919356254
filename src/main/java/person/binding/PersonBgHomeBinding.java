/*
 * Wraps the person_bg_home_layout root, a LinearLayout, in a binding that exposes no child views,
 * only the root through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

/**
 * class: PersonBgHomeBinding.java <br/>
 * Description: <br/>
 * person_bg_home_layout
 */
public final class PersonBgHomeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private PersonBgHomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonBgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.person_bg_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonBgHomeBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the LinearLayout cast
    // below. A root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonBgHomeBinding((LinearLayout) rootView);
  }
}
