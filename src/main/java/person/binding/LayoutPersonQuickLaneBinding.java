/*
 * Binds layout_person_quick_lane by inflating it directly into a required parent and then binding
 * that parent. As a result, getRoot returns the caller's parent, and the single UxinRecyclerView
 * with id recyclerView is found among the parent's descendants. If that view is missing, bind
 * raises a NullPointerException naming the id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class LayoutPersonQuickLaneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UxinRecyclerView recyclerView;

  private LayoutPersonQuickLaneBinding(@NonNull View rootView,
      @NonNull UxinRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonQuickLaneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; the exception message is
    // just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, and not
    // a new root, is bound next.
    inflater.inflate(R.layout.layout_person_quick_lane, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPersonQuickLaneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast: rootView is kept as the plain View the caller passed.
      return new LayoutPersonQuickLaneBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
