/*
 * Binds the item_audio_layout resource to typed final fields under a LinearLayout root. The
 * inflate overloads build the view tree and pass it to bind. bind resolves each required child by
 * ID, wraps the cover subtree in its own AudioCoverLayoutBinding, and only then calls the private
 * constructor. A missing child makes bind throw, so callers never receive a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout llAvatarNickLayout;

  /**
   * A nested binding, not a raw view: its own children are already resolved by the time this
   * object is built.
   */
  @NonNull
  public final AudioCoverLayoutBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  private AudioItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView avatarIv,
      @NonNull FrameLayout flDifferent, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull LinearLayout llAvatarNickLayout, @NonNull AudioCoverLayoutBinding pwcvCoverView,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.levelLayout = levelLayout;
    this.llAvatarNickLayout = llAvatarNickLayout;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root.
    // Attaching is left false so the call returns the inflated root instead of the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view in lookup order.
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

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_avatar_nick_layout;
      LinearLayout llAvatarNickLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarNickLayout == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // Checks the children of the included cover layout; a failure there throws from that bind
      // before tvNickname is looked up.
      AudioCoverLayoutBinding binding_pwcvCoverView = AudioCoverLayoutBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new AudioItemBinding((LinearLayout) rootView, avatarIv, flDifferent, levelLayout,
          llAvatarNickLayout, binding_pwcvCoverView, tvNickname);
    }
    // Example: if fl_different is absent, id still holds R.id.fl_different, and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
