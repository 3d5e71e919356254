/*
 * Gives typed access to a FrameLayout item that shows a cover image, a small symbol image and a
 * title. Callers either inflate, optionally attaching to a parent, or bind an existing view. Both
 * routes end in bind, which resolves the three children in order and throws, naming the first one
 * missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * A view binding class for the layout file person_homepage_layout_her_novel_item.xml.
 */
public final class HerNovelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView novelCover;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final TextView novelTitle;

  private HerNovelItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView novelCover, @NonNull ShapeableImageView symbol,
      @NonNull TextView novelTitle) {
    this.rootView = rootView;
    this.novelCover = novelCover;
    this.symbol = symbol;
    this.novelTitle = novelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HerNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no LayoutParams, so they have no effect
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HerNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_homepage_layout_her_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HerNovelItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run cover, then symbol, then title. Any null jumps past the return to a message
    // built from the id assigned last.
    missingId: {
      id = R.id.iv_novel_cover;
      ShapeableImageView novelCover = ViewBindings.findChildViewById(rootView, id);
      if (novelCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView novelTitle = ViewBindings.findChildViewById(rootView, id);
      if (novelTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other view type throws
      // ClassCastException after all three children are found.
      return new HerNovelItemBinding((FrameLayout) rootView, novelCover, symbol, novelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
