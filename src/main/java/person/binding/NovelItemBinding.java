/*
 * Gives typed access to an item layout rooted in a ConstraintLayout with an AvatarImageView, a
 * FrameLayout, a plain View and a TextView. inflate builds the tree and always hands it to bind.
 * bind finds the four children in the order avatar, frame, cover, nickname, and throws a
 * NullPointerException naming the first one that is missing. An instance only holds these
 * references and changes none of them after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class NovelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  /**
   * This field is typed as View, so a widget of any type with this id satisfies the lookup.
   * Callers that need a specific subclass must cast it themselves.
   */
  @NonNull
  public final View pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  private NovelItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatarIv,
      @NonNull FrameLayout flDifferent, @NonNull View pwcvCoverView,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the ConstraintLayout root, not parent, is returned
    // and passed to bind.
    View root = inflater.inflate(R.layout.item_novel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      id = R.id.pwcv_cover_view;
      // Because the target type is View, this lookup can fail only when the id is absent, never on
      // a type mismatch.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded. The only remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new NovelItemBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          pwcvCoverView, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
