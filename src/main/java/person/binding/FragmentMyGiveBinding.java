/*
 * Binds the fragment_my_give layout to typed fields. inflate builds the view tree from the layout,
 * then bind finds the required children by id and hands them to the private constructor. Because
 * of this, every public field is non-null once an instance exists. The children are a
 * swipe-to-load container, its refresh header and load-more footer, a UxinRecyclerView target and
 * a ViewStub for an empty state. All fields are final and set only in the constructor.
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

public final class FragmentMyGiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; a layout with any other root type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Held as the ViewStub itself; this class does not inflate the layout the stub stands in for.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private FragmentMyGiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params
    // here, and attaching happens explicitly below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_my_give, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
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
      UxinRecyclerView swipeTarget = (UxinRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout =
          (SwipeToLoadLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      return new FragmentMyGiveBinding((ConstraintLayout) rootView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, vsEmptyView);
    }
    // Reached only through a break, with id holding the first lookup that failed; e.g. if both
    // swipe_refresh_header and swipe_target are absent, only swipe_refresh_header is named because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
