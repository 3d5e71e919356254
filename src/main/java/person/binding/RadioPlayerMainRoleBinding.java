/*
 * Binds the main role item of a radio player layout, including a nested binding for an included
 * cover layout. Both inflate overloads produce a root and pass it to bind, which looks up five
 * children in order. For the cover, bind finds a plain view and hands it to
 * ViewRadioPlayerCoverLayoutBinding.bind, and keeps the result so the cover's inner views are
 * reached through that field. A missing id throws with that id's name, and the root must be a
 * ConstraintLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioPlayerMainRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  @NonNull
  public final LinearLayout llRadioFuncContainer;

  /**
   * Holds the included layout's binding rather than a view, so callers go through it to reach the
   * cover's own views.
   */
  @NonNull
  public final ViewRadioPlayerCoverLayoutBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  private RadioPlayerMainRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarIv, @NonNull FrameLayout flDifferent,
      @NonNull LinearLayout llRadioFuncContainer,
      @NonNull ViewRadioPlayerCoverLayoutBinding pwcvCoverView, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.llRadioFuncContainer = llRadioFuncContainer;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerMainRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the root and supply its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerMainRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only. Attaching is done below on request, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_radio_player_main_role_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerMainRoleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout flDifferent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDifferent == null) {
        break missingId;
      }

      id = R.id.ll_radio_func_container;
      LinearLayout llRadioFuncContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRadioFuncContainer == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      // Found as a plain View because the next step wraps it in its own binding instead of storing
      // it directly.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The nested bind runs before tv_nickname is looked up, so its outcome comes ahead of the
      // tv_nickname check.
      ViewRadioPlayerCoverLayoutBinding binding_pwcvCoverView = ViewRadioPlayerCoverLayoutBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw cover view, in pwcvCoverView.
      return new RadioPlayerMainRoleBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          llRadioFuncContainer, binding_pwcvCoverView, tvNickname);
    }
    // Example: if pwcv_cover_view is missing, id equals R.id.pwcv_cover_view, the nested bind
    // never runs, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
