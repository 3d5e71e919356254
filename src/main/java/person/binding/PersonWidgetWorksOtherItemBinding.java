/*
 * Binds an item layout rooted at an RCFrameLayout that holds a cover image and a bottom title
 * text. bind finds the two children by ID, exposes the root a second time as container and builds
 * the binding. inflate creates the tree and routes through bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

public final class PersonWidgetWorksOtherItemBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout root;

  @NonNull
  public final ImageView bgCoverIv;

  @NonNull
  public final TextView bottomTitleTv;

  /**
   * Refers to the same view as root; bind fills both from rootView.
   */
  @NonNull
  public final RCFrameLayout container;

  private PersonWidgetWorksOtherItemBinding(@NonNull RCFrameLayout root,
      @NonNull ImageView bgCoverIv, @NonNull TextView bottomTitleTv,
      @NonNull RCFrameLayout container) {
    this.root = root;
    this.bgCoverIv = bgCoverIv;
    this.bottomTitleTv = bottomTitleTv;
    this.container = container;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonWidgetWorksOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetWorksOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_widget_works_other_item, parent, false);
    // Attaching happens only after inflation and only when requested; a null parent here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetWorksOtherItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_cover_iv;
      ImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverIv == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTv == null) {
        break missingId;
      }

      // Cast instead of looked up, because child lookups never match rootView itself; a root of
      // another type fails with ClassCastException.
      RCFrameLayout container = (RCFrameLayout) rootView;

      return new PersonWidgetWorksOtherItemBinding((RCFrameLayout) rootView, bgCoverIv,
          bottomTitleTv, container);
    }
    // If bg_cover_iv is missing, bottom_title_tv is never looked up, so the message names only the
    // cover image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
