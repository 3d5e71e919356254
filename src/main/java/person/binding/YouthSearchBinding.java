/*
 * Binds the youth search screen: a header with back, input, clear and search controls, and a
 * pull-to-refresh list with a stub for the empty state. inflate builds the layout and passes its
 * root to bind. bind looks up twelve descendants by id and stops with a NullPointerException at
 * the first one missing. The root fills two fields, rootView and container, because bind casts it
 * rather than searching for it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.search.other.SearchEditText;
import com.solrino.person.R;

public final class YouthSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View bgInput;

  @NonNull
  public final SearchEditText searchInput;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView searchClear;

  @NonNull
  public final RelativeLayout searchBg;

  /**
   * The footer and header are typed as plain View, so any view class with these ids is accepted.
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
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvSearch;

  /**
   * A ViewStub found here has not been inflated yet. Once inflate is called on it, it is replaced
   * in the tree by its content, and this reference then points at a stub no longer in the
   * hierarchy.
   */
  @NonNull
  public final ViewStub vsEmpty;

  private YouthSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View bgInput,
      @NonNull SearchEditText searchInput, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView searchClear, @NonNull RelativeLayout searchBg,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ConstraintLayout title, @NonNull TextView tvSearch, @NonNull ViewStub vsEmpty) {
    this.rootView = rootView;
    this.container = container;
    this.bgInput = bgInput;
    this.searchInput = searchInput;
    this.back = back;
    this.searchClear = searchClear;
    this.searchBg = searchBg;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.title = title;
    this.tvSearch = tvSearch;
    this.vsEmpty = vsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouthSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouthSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned binding wraps the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_youth_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouthSearchBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bg_input;
      // Lookups run in this fixed order, so if several views are missing the error names only the
      // first, with bg_input checked ahead of all others.
      View bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      SearchEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_content;
      AppCompatImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.rl_search_bg;
      RelativeLayout searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below the
      // root. A root that isn't a ConstraintLayout throws ClassCastException here, after the five
      // header lookups succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vs_empty;
      ViewStub vsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vsEmpty == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field; the other
      // arguments follow the constructor's parameter order.
      return new YouthSearchBinding(container, container, bgInput, searchInput,
          back, searchClear, searchBg, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, title, tvSearch, vsEmpty);
    }
    // For example, if only vs_empty is missing, all eleven earlier lookups succeed and the message
    // ends with id/vs_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
