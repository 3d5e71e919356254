/*
 * Binds a toolbar whose views are inflated straight into a parent supplied by the caller, not
 * under a root of their own. inflate adds the layout's views to that parent and then binds the
 * parent itself, so getRoot returns the caller's container. bind finds seven required children by
 * id: the avatar image, four icon views, the avatar container and the nickname text. It throws,
 * naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonalCenterToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were inflated into.
   * bind applies no cast, so any View works as long as every id is found beneath it.
   */
  @NonNull private final View rootView;

  @NonNull public final ShapeableImageView avatarImage;

  @NonNull public final AppCompatImageView scanIcon;

  @NonNull public final AppCompatImageView searchIcon;

  @NonNull public final AppCompatImageView serviceIcon;

  @NonNull public final AppCompatImageView settingIcon;

  @NonNull public final LinearLayout topAvatarLayout;

  @NonNull public final AppCompatTextView nicknameText;

  private PersonalCenterToolbarBinding(@NonNull View rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull AppCompatImageView scanIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView serviceIcon,
      @NonNull AppCompatImageView settingIcon, @NonNull LinearLayout topAvatarLayout,
      @NonNull AppCompatTextView nicknameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.scanIcon = scanIcon;
    this.searchIcon = searchIcon;
    this.serviceIcon = serviceIcon;
    this.settingIcon = settingIcon;
    this.topAvatarLayout = topAvatarLayout;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, failing with the message "parent" before the
    // inflater touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's views
    // become children of parent here. Its return value is not kept, because parent is what gets
    // bound.
    inflater.inflate(R.layout.person_layout_personal_center_toolbar_reader, parent);
    // Binding parent rather than a separate root means the lookups search everything under parent.
    // A view elsewhere in parent that carries one of these ids could be returned instead of the
    // toolbar's own.
    return bind(parent);
  }

  @NonNull
  public static PersonalCenterToolbarBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // When several ids are absent, only the first in this order is reported; for example,
      // missing both iv_search_personal_center and tv_personal_nickname produces a message naming
      // the search icon.
      id = R.id.iv_personal_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_scan_personal_center;
      AppCompatImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_personal_center;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_service_personal_center;
      AppCompatImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_personal_center;
      AppCompatImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.ll_personal_top_avatar;
      LinearLayout topAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAvatarLayout == null) {
        break missingId;
      }

      id = R.id.tv_personal_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // rootView is stored uncast, since the root may be any container type.
      return new PersonalCenterToolbarBinding(rootView, avatarImage, scanIcon, searchIcon,
          serviceIcon, settingIcon, topAvatarLayout, nicknameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; id holds the failed lookup, which getResourceName turns into its
    // package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
