/*
 * Wraps a LinearLayout item made of a privilege icon, a name and a description. Both inflate
 * overloads end in bind, which searches the root for the three child ids in order. It either
 * returns a binding holding all three views or throws a NullPointerException naming the first id
 * not found.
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

/**
 * A view binding class for the layout file noble_opened_privilege_icon_item.xml.
 */
public final class NobleOpenedPrivilegeIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon;

  @NonNull
  public final TextView privilegeDesc;

  @NonNull
  public final TextView privilegeName;

  private NobleOpenedPrivilegeIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon, @NonNull TextView privilegeDesc,
      @NonNull TextView privilegeName) {
    this.rootView = rootView;
    this.privilegeIcon = privilegeIcon;
    this.privilegeDesc = privilegeDesc;
    this.privilegeName = privilegeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleOpenedPrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone until the caller adds it, and its
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleOpenedPrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noble_opened_privilege_icon_item, parent, false);
    // This is the only place the root is added to parent. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleOpenedPrivilegeIconItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Children are checked as icon, then description, then name, and the first null decides the id
    // in the message. For example, if both the description and the name are missing, the message
    // names tv_privilege_desc.
    missingId: {
      id = R.id.iv_privilege_icon;
      ImageView privilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon == null) {
        break missingId;
      }

      id = R.id.tv_privilege_desc;
      TextView privilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (privilegeDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_name;
      TextView privilegeName = ViewBindings.findChildViewById(rootView, id);
      if (privilegeName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new NobleOpenedPrivilegeIconItemBinding((LinearLayout) rootView, privilegeIcon,
          privilegeDesc, privilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
