/*
 * Binds a video item layout whose root is an RCFrameLayout holding a cover image, a title text, a
 * play-count row and that row's text. bind resolves the four children by id, then reuses the root
 * itself as frame, so frame and getRoot() are the same object. A missing child stops bind with a
 * NullPointerException naming the first absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

public final class WorksVideoItemBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout rootView;

  @NonNull
  public final ImageView bgCover;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final LinearLayout playCountLayout;

  @NonNull
  public final TextView playCount;

  /**
   * Not looked up by id; it is the root view, so it exists whenever the binding does.
   */
  @NonNull
  public final RCFrameLayout frame;

  private WorksVideoItemBinding(@NonNull RCFrameLayout rootView, @NonNull ImageView bgCover,
      @NonNull TextView bottomTitle, @NonNull LinearLayout playCountLayout,
      @NonNull TextView playCount, @NonNull RCFrameLayout frame) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.bottomTitle = bottomTitle;
    this.playCountLayout = playCountLayout;
    this.playCount = playCount;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of parent; attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.person_widget_works_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksVideoItemBinding bind(@NonNull View rootView) {
    // Each required child must be present; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg_cover_iv;
      ImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.ll_video_play_count;
      LinearLayout playCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCountLayout == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      // This cast comes after all four lookups, so a missing child is reported before a wrong root
      // type. A root that is not an RCFrameLayout throws ClassCastException here.
      RCFrameLayout frame = (RCFrameLayout) rootView;

      // rootView is cast again for the first argument, so the same object is passed twice.
      return new WorksVideoItemBinding((RCFrameLayout) rootView, bgCover, bottomTitle,
          playCountLayout, playCount, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
