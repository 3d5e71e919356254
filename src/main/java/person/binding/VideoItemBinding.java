/*
 * Binds the item_video_layout layout: a ConstraintLayout root holding an avatar, a FrameLayout, a
 * nickname TextView and an included cover layout. The cover is exposed as a nested
 * VideoCoverLayoutBinding rather than a bare view, so callers reach its inner views through
 * pwcvCoverView. bind resolves the ids in order, wraps the cover view before the nickname lookup,
 * and throws naming the first id it cannot find.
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

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  /**
   * Holds the result of VideoCoverLayoutBinding.bind applied to the view found under
   * pwcv_cover_view, not that view itself.
   */
  @NonNull
  public final VideoCoverLayoutBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  private VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatarIv,
      @NonNull FrameLayout flDifferent, @NonNull VideoCoverLayoutBinding pwcvCoverView,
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
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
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
      // Found as a plain View and only checked for presence here. Its inner views are resolved by
      // the nested bind on the next step.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // Runs before tv_nickname is searched, so anything the nested bind throws comes ahead of a
      // missing nickname. Such an error does not carry this method's message, because it comes
      // from the nested call, not from break missingId.
      VideoCoverLayoutBinding binding_pwcvCoverView = VideoCoverLayoutBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The outer root must be a ConstraintLayout. The constructor stores the nested binding, not
      // the pwcvCoverView view found above.
      return new VideoItemBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          binding_pwcvCoverView, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
