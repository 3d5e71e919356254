/*
 * Wraps a list-item layout and gives typed references to its cover image, its title text and its
 * RCFrameLayout container, found once instead of searched for on each use. Both inflate methods
 * end in bind, and bind can also be called on a view inflated elsewhere. Every required child is
 * checked before a binding is created, so its public fields are never null.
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

public final class HerRadioPlayerItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCFrameLayout container;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final TextView novelTitle;

  private HerRadioPlayerItemBinding2(@NonNull LinearLayout rootView, @NonNull RCFrameLayout container,
      @NonNull ImageView ivNovelCover, @NonNull TextView novelTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivNovelCover = ivNovelCover;
    this.novelTitle = novelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HerRadioPlayerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached, and root layout attributes that need a
    // parent are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HerRadioPlayerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the inflated root, and not the parent, is what bind
    // receives; attaching is done by hand below. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_her_radio_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HerRadioPlayerItemBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }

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

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new HerRadioPlayerItemBinding2((LinearLayout) rootView, container, ivNovelCover,
          novelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
