/*
 * Binds the menu item layout, which is inflated straight into a caller's parent, so the parent
 * becomes the binding root. bind finds an arrow icon, an icon and a title text by id, in that
 * order. It throws naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

public final class PersonMenuItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as View since it holds whatever view bind received, which is the parent when created
   * through inflate.
   */
  @NonNull private final View rootView;

  @NonNull public final ImageView arrowRight;

  @NonNull public final ImageView icon;

  @NonNull public final TextView titleText;

  private PersonMenuItemBinding(@NonNull View rootView, @NonNull ImageView arrowRight,
      @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public static PersonMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_arrow_right;
      ImageView arrowRight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PersonMenuItemBinding(rootView, arrowRight, icon, titleText);
    }
    // Only the first missing id is reported. For example, with iv_icon absent, tv_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the layout's views to parent, which is why bind is given parent
    // rather than a view returned by inflation.
    inflater.inflate(R.layout.person_layout_person_menu_become_writer, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
