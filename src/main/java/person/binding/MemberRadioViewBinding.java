/*
 * Binds layout_member_radio_view, whose views are inflated directly into a required parent
 * container instead of under their own root. inflate adds the views to the parent and binds the
 * parent, so getRoot is that container. bind resolves the container, the "more" text and the title
 * text in that order and throws a NullPointerException naming the first one missing.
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

public final class MemberRadioViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final TextView radioMore;

  @NonNull
  public final TextView radioTitle;

  private MemberRadioViewBinding(@NonNull View root, @NonNull LinearLayout radioContainer,
      @NonNull TextView radioMore, @NonNull TextView radioTitle) {
    this.root = root;
    this.radioContainer = radioContainer;
    this.radioMore = radioMore;
    this.radioTitle = radioTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MemberRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull contract at runtime, since the views need a container to be inflated
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once, because a parent is given and no attach flag is passed; binding then
    // searches that parent for the new children.
    inflater.inflate(R.layout.layout_member_radio_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberRadioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.tv_radio_more;
      TextView radioMore = ViewBindings.findChildViewById(rootView, id);
      if (radioMore == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      // No cast is needed: rootView stays a View, so any container type can serve as root.
      return new MemberRadioViewBinding(rootView, radioContainer, radioMore, radioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
