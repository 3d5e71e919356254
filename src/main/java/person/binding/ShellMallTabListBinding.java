/*
 * Wraps fragment_shell_mall_tab_list: a ConstraintLayout root holding a SwipeToLoadLayout, a
 * RecyclerView, a load-more footer View and a ViewStub for the empty state. inflate builds the
 * tree detached and adds it to the parent on request. bind looks up the four children in a fixed
 * order and builds the binding only when all are present; otherwise it throws, naming the first
 * missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class ShellMallTabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.swipe_load_more_footer and typed only as View.
   */
  @NonNull
  public final View footer;

  /**
   * Bound to R.id.swipe_target.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it removes itself from its parent, so
   * this reference then points at a view that is no longer in the tree.
   */
  @NonNull
  public final ViewStub emptyStub;

  private ShellMallTabListBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShellMallTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShellMallTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shell_mall_tab_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShellMallTabListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      // The stub must still be in the tree when bind runs. Binding a root whose stub has already
      // been inflated fails this lookup or its cast.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new ShellMallTabListBinding((ConstraintLayout) rootView, footer, recyclerView,
          swipeToLoadLayout, emptyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
