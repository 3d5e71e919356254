/*
 * Binds the fragment_my_collect layout: inflate builds it and hands the root to bind, and bind
 * resolves five required child views by id, in order, before building the object. The first view
 * that is not found stops the lookups and throws a NullPointerException naming its resource. The
 * root must be a ConstraintLayout, because bind casts it to one.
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

public final class FragmentMyCollectBinding implements ViewBinding {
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

  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Private, so only bind creates instances, and it does so only after all five lookups succeed;
   * every public field is therefore non-null.
   */
  private FragmentMyCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is bound. Attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order matters for reporting: if the footer and the header are both missing, id still holds
    // R.id.swipe_load_more_footer at the break, so only the footer is named.
    missingId: {
      id = R.id.swipe_load_more_footer;
      // The footer and header are typed as plain View, so a view of any class under these ids is
      // accepted.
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

      // Looked up under vs_empty_view. The stub is found only before it has been inflated, since
      // inflating removes it from the tree.
      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed; any other root
      // type throws ClassCastException here.
      return new FragmentMyCollectBinding((ConstraintLayout) rootView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
