/*
 * Binds a cover image and a title text view whose layout is inflated directly into a parent
 * supplied by the caller, rather than as a standalone root. inflateInto adds the layout's content
 * to that ViewGroup and then binds the same ViewGroup. As a result, getRoot returns the caller's
 * parent, not a newly created view, and bind searches that parent for cover and title.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NoblePrivilegeItemBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever view or ViewGroup the caller supplied, not a class
   * fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  private NoblePrivilegeItemBinding(@NonNull View rootView, @NonNull ImageView coverImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NoblePrivilegeItemBinding(rootView, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoblePrivilegeItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // This check runs before inflating, so a null parent fails here with the message parent
    // instead of inside the inflater.
    if (root == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to root, which puts cover and title
    // among root's descendants for bind to find.
    inflater.inflate(R.layout.item_noble_privillege_item, root);
    return bind(root);
  }
}
