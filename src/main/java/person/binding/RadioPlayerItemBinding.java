/*
 * Binds the item_radio_player_layout layout, a ConstraintLayout root with an AvatarImageView, a
 * FrameLayout, two TextViews and an included cover layout. bind resolves the children in order and
 * wraps the included view in its own ViewRadioPlayerCoverLayoutBinding instead of exposing the raw
 * view. It throws, naming the first missing id, if any child is absent. Both inflate overloads
 * create the root and route it through bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  /**
   * This field holds a nested binding, not a view. It is built from the view found under
   * R.id.pwcv_cover_view, and that layout's own children are reached through it.
   */
  @NonNull
  public final ViewRadioPlayerCoverLayoutBinding coverView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView viewUpdate;

  private RadioPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarIv, @NonNull FrameLayout flDifferent,
      @NonNull ViewRadioPlayerCoverLayoutBinding coverView, @NonNull TextView tvNickname,
      @NonNull TextView viewUpdate) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.coverView = coverView;
    this.tvNickname = tvNickname;
    this.viewUpdate = viewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params and bind gets the
    // root. If attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.item_radio_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout flDifferent = ViewBindings.findChildViewById(rootView, id);
      if (flDifferent == null) {
        break missingId;
      }

      // Only the include's own root is checked here; what lies inside it is left to the nested
      // bind call below.
      id = R.id.pwcv_cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even when
      // tv_nickname or view_update turns out to be missing and the outer bind then throws.
      ViewRadioPlayerCoverLayoutBinding binding_coverView = ViewRadioPlayerCoverLayoutBinding.bind(coverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_update;
      TextView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      return new RadioPlayerItemBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          binding_coverView, tvNickname, viewUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
