/*
 * Binds a video cover view: an RCRelativeLayout root holding a cover image and a center icon
 * image. inflate builds view_video_cover_layout and calls bind, which finds iv_center_icon and
 * then iv_work_cover by id. If either is absent, bind throws a NullPointerException naming the
 * first one missing, so a returned binding always holds both images.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class VideoCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivWorkCover;

  private VideoCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView ivCenterIcon, @NonNull ImageView ivWorkCover) {
    this.rootView = rootView;
    this.ivCenterIcon = ivCenterIcon;
    this.ivWorkCover = ivWorkCover;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.view_video_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // If both images are missing, iv_center_icon is reported because it is checked first.
      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      // The cast requires the root element to be an RCRelativeLayout, otherwise it throws
      // ClassCastException.
      return new VideoCoverLayoutBinding((RCRelativeLayout) rootView, ivCenterIcon, ivWorkCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
