/*
 * Binds item_rect_video_layout, a ConstraintLayout row with an avatar, a frame layer, a nickname
 * and an embedded cover handled by a nested VideoRectCoverBinding. Inflation passes the new root
 * to bind, which resolves the children in a fixed order: avatar, frame, cover, nickname. The cover
 * is found as a plain View and handed to VideoRectCoverBinding.bind, so the holder exposes the
 * nested binding instead of the cover view. An absent child ends binding with a
 * NullPointerException naming its id.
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

public final class ItemRectVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final FrameLayout differentLayer;

  @NonNull
  public final VideoRectCoverBinding coverView;

  @NonNull
  public final TextView nickname;

  private ItemRectVideoBinding(@NonNull ConstraintLayout root, @NonNull AvatarImageView avatar,
      @NonNull FrameLayout differentLayer, @NonNull VideoRectCoverBinding coverView,
      @NonNull TextView nickname) {
    this.root = root;
    this.avatar = avatar;
    this.differentLayer = differentLayer;
    this.coverView = coverView;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rect_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout differentLayer = ViewBindings.findChildViewById(rootView, id);
      if (differentLayer == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      // Looked up as a plain View because only its presence is checked here; the typed cover
      // children come from the nested bind call that follows.
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      // Runs before the nickname lookup, so the nested bind happens even when tv_nickname later
      // turns out to be missing.
      VideoRectCoverBinding cOcoverView = VideoRectCoverBinding.bind(coverView);

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemRectVideoBinding((ConstraintLayout) rootView, avatar, differentLayer,
          cOcoverView, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
