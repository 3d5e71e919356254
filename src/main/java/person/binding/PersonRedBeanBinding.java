/*
 * Exposes two text views, tvMyRedBean and tvRedBeanCount, from a layout whose root is a
 * LinearLayout. Both inflate methods go through bind, and bind also works on a view inflated
 * elsewhere, provided both ids resolve beneath it and the root is a LinearLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonRedBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyRedBean;

  @NonNull
  public final TextView tvRedBeanCount;

  private PersonRedBeanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMyRedBean,
      @NonNull TextView tvRedBeanCount) {
    this.rootView = rootView;
    this.tvMyRedBean = tvMyRedBean;
    this.tvRedBeanCount = tvRedBeanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonRedBeanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonRedBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_person_red_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonRedBeanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_my_red_bean;
      TextView tvMyRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedBean == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_count;
      // Reached only after tv_my_red_bean was found, so a layout that lacks both ids reports
      // tv_my_red_bean.
      TextView tvRedBeanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBeanCount == null) {
        break missingId;
      }

      // The cast would throw ClassCastException for a root of any other type, instead of the
      // missing-view error.
      return new PersonRedBeanBinding((LinearLayout) rootView, tvMyRedBean, tvRedBeanCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
