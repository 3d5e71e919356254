/*
 * Binds the prinolia_user_header layout to typed fields for an avatar, a framed background, a room
 * status icon, a level label and a nickname. The layout's children are inflated straight into a
 * parent supplied by the caller. inflate adds the layout's views to that parent and then binds
 * against the parent, so the parent itself becomes the root. bind can also be called on any view
 * that already holds these children.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinoLiaHeaderBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given; this binding has no root
   * view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final RCFrameLayout flBg;

  @NonNull
  public final ImageView ivRoomStatus;

  @NonNull
  public final LevelTextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  private PrinoLiaHeaderBinding(@NonNull View rootView, @NonNull AvatarImageView avatarView,
      @NonNull RCFrameLayout flBg, @NonNull ImageView ivRoomStatus,
      @NonNull LevelTextView tvLevel, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.flBg = flBg;
    this.ivRoomStatus = ivRoomStatus;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's children are placed directly inside it. A null
    // parent is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The bind that follows
    // therefore searches the parent, and getRoot returns the parent.
    inflater.inflate(R.layout.prinolia_user_header, parent);
    return bind(parent);
  }

  @NonNull
  public static PrinoLiaHeaderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarImageView avatarView = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      RCFrameLayout flBg = (RCFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView ivRoomStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelTextView tvLevel = (LevelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new PrinoLiaHeaderBinding(rootView, avatarView, flBg, ivRoomStatus, tvLevel,
          tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
