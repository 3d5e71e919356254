/*
 * Binds a member privilege layout that is inflated straight into a caller's container rather than
 * under a root of its own. inflate adds the layout's views to the given parent and then binds the
 * parent itself, so the parent becomes the binding's root and the three views are looked up
 * beneath it. There is no overload without a parent, so callers must always supply a non-null
 * container.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberPrivilegeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPrivilegeContainer;

  @NonNull
  public final TextView tvPrivilegeMore;

  @NonNull
  public final TextView tvPrivilegeTitle;

  private MemberPrivilegeViewBinding(@NonNull View rootView,
      @NonNull LinearLayout llPrivilegeContainer, @NonNull TextView tvPrivilegeMore,
      @NonNull TextView tvPrivilegeTitle) {
    this.rootView = rootView;
    this.llPrivilegeContainer = llPrivilegeContainer;
    this.tvPrivilegeMore = tvPrivilegeMore;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPrivilegeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is only an annotation and does not itself reject a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so binding parent rather
    // than the returned view finds them among its children.
    inflater.inflate(R.layout.layout_member_privilege_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberPrivilegeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ll_privilege_container;
      // The first missing id ends the lookup, and later views are never searched for.
      LinearLayout llPrivilegeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeContainer == null) {
        break missingId;
      }

      id = R.id.tv_privilege_more;
      TextView tvPrivilegeMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMore == null) {
        break missingId;
      }

      id = R.id.tv_privilege_title;
      TextView tvPrivilegeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, since here it is the caller's container and may be any view
      // class.
      return new MemberPrivilegeViewBinding(rootView, llPrivilegeContainer, tvPrivilegeMore,
          tvPrivilegeTitle);
    }
    // Example: with the container and title present but tv_privilege_more absent, id holds
    // R.id.tv_privilege_more, and that name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
