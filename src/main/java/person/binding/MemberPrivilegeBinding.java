/*
 * Binds a ConstraintLayout screen holding a MemberGoodAnimView and a SwipeToLoadLayout with its
 * header, footer and recycler view. inflate creates the tree and passes it to bind, which looks up
 * the five children in order and returns a binding only when all exist. The header and footer are
 * typed as plain View, so callers must cast them to use anything beyond View.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;
import com.solrino.person.noble.view.MemberGoodAnimView;

public final class MemberPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemberGoodAnimView memberAnimView;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  private MemberPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemberGoodAnimView memberAnimView, @NonNull SwipeToLoadLayout swipeLayout,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull UxinRecyclerView swipeTarget) {
    this.rootView = rootView;
    this.memberAnimView = memberAnimView;
    this.swipeLayout = swipeLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually afterwards keeps one path through
    // bind for both cases.
    View root = inflater.inflate(R.layout.fragment_member_privilege_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: anim view, swipe layout, footer, header, recycler view. If both the footer
    // and the header are missing, the footer is the one reported, because its lookup comes first.
    missingId: {
      id = R.id.member_anim_view;
      MemberGoodAnimView memberAnimView = ViewBindings.findChildViewById(rootView, id);
      if (memberAnimView == null) {
        break missingId;
      }

      id = R.id.member_swipe_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // Each argument is known non-null here, matching the @NonNull fields; the root cast requires
      // a ConstraintLayout root.
      return new MemberPrivilegeBinding((ConstraintLayout) rootView, memberAnimView, swipeLayout,
          loadMoreFooter, refreshHeader, swipeTarget);
    }
    // id still holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
