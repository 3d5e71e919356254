package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding for {@code R.layout.person_homepage_layout_her_radio_player_item}
 *
 * <p>Provides access to the view tree, including tagged-with-id child views, and a helper to inflate
 * them.</p>
 */
@SuppressWarnings("unused")
public final class HerRadioPlayerItemBinding implements ViewBinding {
  /**
   * The layout root must be a FrameLayout, because bind casts it to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivNovelCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvNovelTitle;

  private HerRadioPlayerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivNovelCover, @NonNull ShapeableImageView ivSymbol,
      @NonNull TextView tvNovelTitle) {
    this.rootView = rootView;
    this.ivNovelCover = ivNovelCover;
    this.ivSymbol = ivSymbol;
    this.tvNovelTitle = tvNovelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} to the {@code R.id} IDs.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code HerRadioPlayerItemBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static HerRadioPlayerItemBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found.
    int id;
    // Lookups run in field order and stop at the first miss. Only that id is named in the
    // exception, even when several views are absent.
    missingId: {
      id = R.id.iv_novel_cover;
      ShapeableImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }
      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }
      id = R.id.tv_novel_title;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }
      // The cast runs only after all three children are found. A root of another type then throws
      // ClassCastException instead of the missing-view exception.
      return new HerRadioPlayerItemBinding((FrameLayout) rootView, ivNovelCover, ivSymbol,
          tvNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view hierarchy from the
   * {@code R.layout.person_homepage_layout_her_radio_player_item} without a parent.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @return A new {@code HerRadioPlayerItemBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static HerRadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.person_homepage_layout_her_radio_player_item}. The new view hierarchy is
   * attached to {@code parent} only if {@code attachToParent} is set.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @param attachToParent Whether attaching the hierarchy to the {@code parent}.
   * @return A new {@code HerRadioPlayerItemBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static HerRadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, while parent still supplies
    // layout params. Attaching here would make the call return the parent and break bind.
    View root = inflater.inflate(R.layout.person_homepage_layout_her_radio_player_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException after
      // the inflation has already run.
      parent.addView(root);
    }
    // Binding the new root instead of the parent keeps lookups inside this hierarchy, even when
    // the parent has views with the same ids.
    return bind(root);
  }
}
