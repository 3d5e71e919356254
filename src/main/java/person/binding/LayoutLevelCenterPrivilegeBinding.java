/*
 * Binds layout_level_center_privilege, a LinearLayout root with an icon and two text views.
 * inflate builds the tree and passes the root to bind. bind resolves iv_privilege, title_privilege
 * and tv_privilege in that order and stores them in final fields through the private constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutLevelCenterPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrivilege;

  /**
   * A title text view, distinct from tvPrivilege below; both are TextViews, so swapping their ids
   * in the layout would still bind without any error.
   */
  @NonNull
  public final TextView titlePrivilege;

  @NonNull
  public final TextView tvPrivilege;

  private LayoutLevelCenterPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPrivilege, @NonNull TextView titlePrivilege,
      @NonNull TextView tvPrivilege) {
    this.rootView = rootView;
    this.ivPrivilege = ivPrivilege;
    this.titlePrivilege = titlePrivilege;
    this.tvPrivilege = tvPrivilege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_level_center_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a LinearLayout that
   * contains all three ids; otherwise it throws.
   */
  @NonNull
  public static LayoutLevelCenterPrivilegeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_privilege;
      ImageView ivPrivilege = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilege == null) {
        break missingId;
      }

      id = R.id.title_privilege;
      TextView titlePrivilege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePrivilege == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      TextView tvPrivilege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege == null) {
        break missingId;
      }

      return new LayoutLevelCenterPrivilegeBinding((LinearLayout) rootView, ivPrivilege,
          titlePrivilege, tvPrivilege);
    }
    // id holds whichever lookup failed first, e.g. tv_privilege when only the last child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
