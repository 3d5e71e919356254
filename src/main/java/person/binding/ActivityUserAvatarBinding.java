/*
 * Wraps the activity_user_avatar layout so callers reach its four buttons and two images through
 * typed fields instead of repeated id lookups. Either inflate overload creates the root view and
 * hands it to bind, and bind can also be called on a view inflated elsewhere. bind finds six
 * children by id and builds the instance only when all of them exist. Otherwise it throws a
 * NullPointerException naming the missing resource, so a layout edit that drops an id fails at
 * bind time rather than on first use.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ActivityUserAvatarBinding implements ViewBinding {
  /**
   * This is the same object as layout, since both come from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditUserInfo;

  @NonNull
  public final Button btnSaveAvatar;

  @NonNull
  public final Button btnUpdateAvatar;

  @NonNull
  public final Button btnUpdateAvatarDecor;

  @NonNull
  public final ImageView ivAvatarBack;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layout;

  private ActivityUserAvatarBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditUserInfo,
      @NonNull Button btnSaveAvatar, @NonNull Button btnUpdateAvatar,
      @NonNull Button btnUpdateAvatarDecor, @NonNull ImageView ivAvatarBack,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.btnEditUserInfo = btnEditUserInfo;
    this.btnSaveAvatar = btnSaveAvatar;
    this.btnUpdateAvatar = btnUpdateAvatar;
    this.btnUpdateAvatarDecor = btnUpdateAvatarDecor;
    this.ivAvatarBack = ivAvatarBack;
    this.ivUserAvatar = ivUserAvatar;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // (which bind needs) rather than parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_user_avatar, parent, false);
    // Attaching comes before bind, so a failed bind still leaves the view in parent. Passing true
    // with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAvatarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_edit_user_info;
      Button btnEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_save_avatar;
      Button btnSaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAvatar == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar;
      Button btnUpdateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAvatar == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar_decor;
      Button btnUpdateAvatarDecor = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAvatarDecor == null) {
        break missingId;
      }

      id = R.id.iv_avatar_back;
      ImageView ivAvatarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // This cast runs only after all six children are found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      return new ActivityUserAvatarBinding((LinearLayout) rootView, btnEditUserInfo, btnSaveAvatar,
          btnUpdateAvatar, btnUpdateAvatarDecor, ivAvatarBack, ivUserAvatar, layout);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, if
    // btn_update_avatar is absent, the two earlier lookups have succeeded and the message names
    // btn_update_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
