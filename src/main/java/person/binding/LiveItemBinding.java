/*
 * Wraps the view tree of item_live_layout in typed references, so callers reach its avatar, frame,
 * cover and nickname views without repeated id lookups. Both inflate overloads end in bind. bind
 * resolves each required child once and builds the holder. A missing child aborts with a
 * NullPointerException that names its id. The cover child is wrapped in its own LiveCoverBinding,
 * so this holder contains a nested binding.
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

public final class LiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout differentLayout;

  @NonNull
  public final LiveCoverBinding coverView;

  @NonNull
  public final TextView nicknameText;

  /**
   * Private, so the only way to get an instance is through bind, which passes non-null views only.
   */
  private LiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout differentLayout,
      @NonNull LiveCoverBinding coverView, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.differentLayout = differentLayout;
    this.coverView = coverView;
    this.nicknameText = nicknameText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form produces a detached tree, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params, and attachment happens by hand below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout differentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (differentLayout == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      // The nested bind runs its own lookups right away, so a view missing inside the cover fails
      // there, before the nickname lookup runs.
      LiveCoverBinding binding_coverView = LiveCoverBinding.bind(coverView);

      id = R.id.tv_nickname;
      TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      return new LiveItemBinding((ConstraintLayout) rootView, avatarImage, differentLayout,
          binding_coverView, nicknameText);
    }
    // Reached only through a break. If the avatar is found but fl_different is absent, id holds
    // R.id.fl_different and the message ends with its package-qualified "id/fl_different" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
