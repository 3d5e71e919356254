/*
 * Binds the quick lane read layout, which is inflated into a caller-supplied parent instead of
 * getting a root of its own. inflate requires that parent, inflates into it and binds the parent
 * itself, so getRoot() returns the parent. bind then needs the indicator and the recycler view
 * somewhere below that root, or it throws naming the one it did not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.LaneIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickLaneReadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LaneIndicatorView indicatorView;

  @NonNull
  public final UxinRecyclerView recyclerView;

  private QuickLaneReadBinding(@NonNull View rootView, @NonNull LaneIndicatorView indicatorView,
      @NonNull UxinRecyclerView recyclerView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLaneReadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with the message "parent", before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into parent, which then serves as the root.
    inflater.inflate(R.layout.person_layout_person_quick_lane_read, parent);
    // Binding the parent rather than the inflated result means the lookups search everything the
    // parent holds, not only the views this layout added.
    return bind(parent);
  }

  @NonNull
  public static QuickLaneReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is looked up before the recycler view, so if both are missing, the error
      // names indicator_view.
      id = R.id.indicator_view;
      LaneIndicatorView indicatorView = (LaneIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      UxinRecyclerView recyclerView = (UxinRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type that holds both children
      // is accepted.
      return new QuickLaneReadBinding(rootView, indicatorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
