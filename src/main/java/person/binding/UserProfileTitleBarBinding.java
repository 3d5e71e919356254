/*
 * Binds the user profile title bar, whose layout is inflated straight into a caller-supplied
 * parent rather than into a new root. The parent itself becomes rootView. bind searches its
 * children for the follow button, the back, more and share icons, the avatar, the avatar container
 * and the nickname, throwing on the first absent id. Because rootView is typed View, no cast is
 * done and bind accepts any root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;

public final class UserProfileTitleBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, not a view created from the layout, so getRoot returns the
   * caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AttentionButton btnFollow;

  @NonNull
  public final AppCompatImageView ivBackUserProfile;

  @NonNull
  public final AppCompatImageView ivMoreUserProfile;

  @NonNull
  public final ShapeableImageView ivPersonalAvatar;

  @NonNull
  public final AppCompatImageView ivShareUserProfile;

  @NonNull
  public final ConstraintLayout llPersonalTopAvatar;

  @NonNull
  public final AppCompatTextView tvPersonalNickname;

  /**
   * Three AppCompatImageView parameters share a type; back, more and share must be passed in this
   * order, or the fields point at the wrong icons without a compile error.
   */
  private UserProfileTitleBarBinding(@NonNull View rootView, @NonNull AttentionButton btnFollow,
      @NonNull AppCompatImageView ivBackUserProfile, @NonNull AppCompatImageView ivMoreUserProfile,
      @NonNull ShapeableImageView ivPersonalAvatar, @NonNull AppCompatImageView ivShareUserProfile,
      @NonNull ConstraintLayout llPersonalTopAvatar,
      @NonNull AppCompatTextView tvPersonalNickname) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivBackUserProfile = ivBackUserProfile;
    this.ivMoreUserProfile = ivMoreUserProfile;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.ivShareUserProfile = ivShareUserProfile;
    this.llPersonalTopAvatar = llPersonalTopAvatar;
    this.tvPersonalNickname = tvPersonalNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime; without a parent the layout has nowhere to go, so null
    // is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument call attaches the inflated views to parent and returns parent, so its
    // result is ignored and parent is bound directly.
    inflater.inflate(R.layout.person_layout_user_profile_title_bar, parent);
    // The lookup covers every child of parent, so inflating twice into one parent leaves duplicate
    // ids, and the lookups may resolve to the first copy.
    return bind(parent);
  }

  @NonNull
  public static UserProfileTitleBarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order of checks decides what is reported: if both btn_follow and tv_personal_nickname are
      // absent, only btn_follow appears in the message.
      id = R.id.btn_follow;
      AttentionButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_back_user_profile;
      AppCompatImageView ivBackUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUserProfile == null) {
        break missingId;
      }

      id = R.id.iv_more_user_profile;
      AppCompatImageView ivMoreUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreUserProfile == null) {
        break missingId;
      }

      id = R.id.iv_personal_avatar;
      ShapeableImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share_user_profile;
      AppCompatImageView ivShareUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUserProfile == null) {
        break missingId;
      }

      id = R.id.ll_personal_top_avatar;
      ConstraintLayout llPersonalTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_personal_nickname;
      AppCompatTextView tvPersonalNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNickname == null) {
        break missingId;
      }

      return new UserProfileTitleBarBinding(rootView, btnFollow, ivBackUserProfile,
          ivMoreUserProfile, ivPersonalAvatar, ivShareUserProfile, llPersonalTopAvatar,
          tvPersonalNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
