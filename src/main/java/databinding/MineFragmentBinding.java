/*
 * Binds the person_mine_fragment layout: it finds the list container, tool bar and skeleton
 * container in the root FrameLayout and binds the nested content view through
 * MineContentBinding.bind, so the content cards come bound with it. Any missing view ends binding
 * with a NullPointerException that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalCenterToolBar;
import com.solrino.person.personal.view.PersonalListContainer;

/**
 * The older mine page (HomeMineFragmentRead): the pulled list of cards, the tool bar and the skeleton.
 */
public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.list_container_mine, whose name differs from the field's.
   */
  @NonNull
  public final PersonalListContainer listContainer;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.content.
   */
  @NonNull
  public final MineContentBinding content;

  @NonNull
  public final PersonalCenterToolBar toolBar;

  @NonNull
  public final FrameLayout skeletonContainer;

  private MineFragmentBinding(@NonNull FrameLayout rootView, @NonNull PersonalListContainer listContainer, @NonNull MineContentBinding content, @NonNull PersonalCenterToolBar toolBar, @NonNull FrameLayout skeletonContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.content = content;
    this.toolBar = toolBar;
    this.skeletonContainer = skeletonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent supplies layout params; the parent gets the view on the next
    // lines only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern as MineContentBinding: id always holds the id of the lookup in
    // progress, so a break reports exactly that view.
    missingId: {
      id = R.id.list_container_mine;
      PersonalListContainer listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // A view missing inside the content layout throws from MineContentBinding.bind with that
      // inner id, and since this runs before the tool bar lookup, that inner error is reported
      // even when the tool bar is absent too.
      MineContentBinding content = MineContentBinding.bind(contentView);
      id = R.id.tool_bar;
      PersonalCenterToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }
      // Fails with ClassCastException if the root passed in is not a FrameLayout.
      return new MineFragmentBinding((FrameLayout) rootView, listContainer, content, toolBar, skeletonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
