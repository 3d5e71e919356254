/*
 * Binds the fragment_my_history layout: a ConstraintLayout root with a swipe-to-load container,
 * its target list, header and footer views, and two ViewStubs. inflate builds the tree and passes
 * its root to bind. bind resolves all six children by ID and fails at once, naming the first one
 * that is absent. A ViewStub replaces itself in the hierarchy once it is inflated, so the stub
 * fields keep pointing at the placeholders, not at the content inflated from them.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class FragmentMyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final ViewStub vsEditBar;

  @NonNull
  public final ViewStub vsEmptyView;

  private FragmentMyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ViewStub vsEditBar, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.vsEditBar = vsEditBar;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used by the inflater only to build the root's layout params. Attaching
    // is done with addView, so bind always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups follow the field order. The first null breaks out of the block with id set to that
    // view's ID, which skips the constructor call.
    missingId: {
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.vs_edit_bar;
      ViewStub vsEditBar = ViewBindings.findChildViewById(rootView, id);
      if (vsEditBar == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's top view to be a
      // ConstraintLayout.
      return new FragmentMyHistoryBinding((ConstraintLayout) rootView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, vsEditBar, vsEmptyView);
    }
    // For example, if the layout lacks vs_empty_view, every earlier lookup succeeds. id is then
    // R.id.vs_empty_view, and the NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
