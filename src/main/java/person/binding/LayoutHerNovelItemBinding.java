/*
 * Binds the layout_her_novel_item layout, whose root must be a LinearLayout holding a cover
 * ImageView, an RCFrameLayout container and a title TextView. inflate builds the layout and passes
 * its root to bind. bind looks up the three views by id in that order and builds the binding only
 * when all of them are found; otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class LayoutHerNovelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView novelCover;

  @NonNull
  public final RCFrameLayout container;

  @NonNull
  public final TextView novelTitle;

  /**
   * Private, so instances come only from bind after all three lookups succeed, and none of the
   * fields is ever null.
   */
  private LayoutHerNovelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView novelCover,
      @NonNull RCFrameLayout container, @NonNull TextView novelTitle) {
    this.rootView = rootView;
    this.novelCover = novelCover;
    this.container = container;
    this.novelTitle = novelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHerNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHerNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the item's own root. When a parent is
    // given, it only supplies layout params until the addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_her_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHerNovelItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_novel_cover;
      ImageView novelCover = ViewBindings.findChildViewById(rootView, id);
      if (novelCover == null) {
        break missingId;
      }

      // container is looked up under rcfl_container. The view under that id must be an
      // RCFrameLayout, or the assignment throws ClassCastException.
      id = R.id.rcfl_container;
      RCFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView novelTitle = ViewBindings.findChildViewById(rootView, id);
      if (novelTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only once all three lookups have succeeded.
      return new LayoutHerNovelItemBinding((LinearLayout) rootView, novelCover, container,
          novelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
