/*
 * Binds the layout_member_privilege_small_view layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. The only inflate overload requires a
 * parent, adds the layout's views to it and then binds against that parent. getRoot therefore
 * returns the parent itself, and the three child fields are found beneath it.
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

public final class MemberPrivilegeSmallViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPrivilegeContainer;

  @NonNull
  public final TextView tvPrivilegeMore;

  @NonNull
  public final TextView tvPrivilegeTitle;

  private MemberPrivilegeSmallViewBinding(@NonNull View rootView,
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
  public static MemberPrivilegeSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check stops a null parent before it reaches the inflater and fails fast, using
    // the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the inflated
    // content already sits inside parent when bind searches it.
    inflater.inflate(R.layout.layout_member_privilege_small_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberPrivilegeSmallViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_privilege_container;
      LinearLayout llPrivilegeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeContainer == null) {
        break missingId;
      }

      id = R.id.tv_privilege_more;
      TextView tvPrivilegeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMore == null) {
        break missingId;
      }

      id = R.id.tv_privilege_title;
      TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, because here it is the caller's parent
      // and can be any View.
      return new MemberPrivilegeSmallViewBinding(rootView, llPrivilegeContainer, tvPrivilegeMore,
          tvPrivilegeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
