/*
 * Wraps the noble_privilege_icon_item layout: a LinearLayout holding an icon image and two text
 * views. inflate creates the root and passes it to bind. bind looks up the icon, description and
 * name in that order and stops at the first missing id with a NullPointerException naming it. The
 * root is cast to LinearLayout only when the instance is built.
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

public final class NoblePrivilegeIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  private NoblePrivilegeIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon, @NonNull TextView descText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.privilegeIcon = privilegeIcon;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's root rather than parent; attaching is done
    // below.
    View root = inflater.inflate(R.layout.noble_privilege_icon_item, parent, false);
    // This runs before bind, so a bind failure leaves the view attached; true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivilegeIconItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_privilege_icon;
      ImageView privilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon == null) {
        break missingId;
      }

      id = R.id.tv_privilege_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_privilege_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root of another class throws
      // ClassCastException only when every child exists.
      return new NoblePrivilegeIconItemBinding((LinearLayout) rootView, privilegeIcon, descText,
          nameText);
    }
    // id holds the first lookup that failed. For example, with tv_privilege_desc missing, the icon
    // was found and the message names tv_privilege_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
