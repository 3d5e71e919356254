/*
 * Binds the mine page's shortcut row, a RecyclerView and its LaneIndicatorView, both children of a
 * merge layout. inflate adds the layout's views to the given parent and binds that parent. bind
 * works on any view whose children carry both IDs and throws, naming the first ID it cannot find,
 * when either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;
import com.solrino.person.mine.view.LaneIndicatorView;

/**
 * The shortcut row of the mine page (MQuickLaneView): the list and its scroll indicator.
 */
public final class QuickLaneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvQuickLane;

  @NonNull
  public final LaneIndicatorView laneIndicator;

  private QuickLaneBinding(@NonNull View rootView, @NonNull RecyclerView rvQuickLane, @NonNull LaneIndicatorView laneIndicator) {
    this.rootView = rootView;
    this.rvQuickLane = rvQuickLane;
    this.laneIndicator = laneIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which is the root. */
  @NonNull
  public static QuickLaneBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a merge layout the views become direct children of parent, which is where bind's child
    // lookup finds them.
    inflater.inflate(R.layout.person_mine_quick_lane, parent);
    return bind(parent);
  }

  @NonNull
  public static QuickLaneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID the error reports when several are missing: the list is
      // checked before the indicator.
      id = R.id.rv_quick_lane;
      RecyclerView rvQuickLane = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickLane == null) {
        break missingId;
      }
      id = R.id.lane_indicator;
      LaneIndicatorView laneIndicator = ViewBindings.findChildViewById(rootView, id);
      if (laneIndicator == null) {
        break missingId;
      }
      return new QuickLaneBinding(rootView, rvQuickLane, laneIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
