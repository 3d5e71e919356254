/*
 * Binds the person_layout_personal_setting_item_view layout, which is inflated into a container
 * the caller owns. It exposes two ImageViews, three TextViews and a divider line. inflate adds the
 * layout's content to parent and binds parent, so getRoot returns the container the caller
 * supplied. bind can also be called directly on a container that already holds these views. All
 * six children must be found; otherwise bind throws NullPointerException with the resource name of
 * the first missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonLayoutPersonalSettingItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView right;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewLine;

  /**
   * The parameters list the icons first, unlike the field order. bind passes the arguments in this
   * parameter order, so same-typed arguments must stay matched when either side changes.
   */
  private PersonLayoutPersonalSettingItemViewBinding(@NonNull View rootView,
      @NonNull ImageView rightIcon, @NonNull ImageView switchIcon, @NonNull TextView describe,
      @NonNull TextView right, @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.switchIcon = switchIcon;
    this.describe = describe;
    this.right = right;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutPersonalSettingItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // IDs are checked in this order. For example, a container lacking both iv_switch and v_line
      // produces a message naming iv_switch.
      id = R.id.iv_right;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView switchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView describe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView right = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container type is accepted. In the inflate path
      // it is the caller's parent.
      return new PersonLayoutPersonalSettingItemViewBinding((View) rootView, rightIcon, switchIcon,
          describe, right, title, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonLayoutPersonalSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a message naming "parent" before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so parent is bound and the new children are
    // searched for among its descendants.
    inflater.inflate(R.layout.person_layout_personal_setting_item_view, parent);
    return PersonLayoutPersonalSettingItemViewBinding.bind(parent);
  }
}
