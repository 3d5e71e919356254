/*
 * Binds a layout whose root is a RelativeLayout holding a tag flow layout and two text views.
 * inflate builds the layout, attaches it to a parent only if asked, and hands the new root to
 * bind. bind looks up the three children in order. It then either returns the binding or throws,
 * naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class NovelCollectRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Read from the id ftl_tags, so searching the layout for this field's name will not find it.
   */
  @NonNull
  public final FlowTagLayout flTag;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Read from the id tv_title, not from an id matching this field's name.
   */
  @NonNull
  public final TextView tvNovelTitle;

  private NovelCollectRightBinding(@NonNull RelativeLayout rootView, @NonNull FlowTagLayout flTag,
      @NonNull TextView tvIntroduce, @NonNull TextView tvNovelTitle) {
    this.rootView = rootView;
    this.flTag = flTag;
    this.tvIntroduce = tvIntroduce;
    this.tvNovelTitle = tvNovelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelCollectRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelCollectRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. It is attached below only when attachToParent is
    // true, and that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.novel_collect_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelCollectRightBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing id in id. If ftl_tags
    // is absent, the message names it and the other two children are skipped.
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even when
      // all three children were found.
      return new NovelCollectRightBinding((RelativeLayout) rootView, flTag, tvIntroduce,
          tvNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
