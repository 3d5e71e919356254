/*
 * Binds the guard ranking section of a homepage layout that merges into a parent view. inflate
 * puts the merged content into the given parent and then calls bind on that parent, which fetches
 * three views by id in a fixed order. The parent is kept as the root, and a missing view stops the
 * lookups with an exception naming its id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class GuardRankBinding implements ViewBinding {

  /**
  * The view that holds the merged content of layout 'person_homepage_layout_guard_rank'.
  */
  @NonNull
  private final View rootView;

  /**
  * id  'guard_group_view'.
  */
  @NonNull
  public final GuardGroupView guardGroupView;

  /**
  * id  'tv_title_bang'.
  */
  @NonNull
  public final TextView tvTitleBang;

  /**
  * id  'ugmv_guard_bang'.
  */
  @NonNull
  public final UserGroupMembersView ugmvGuardBang;

  private GuardRankBinding(@NonNull View rootView, @NonNull GuardGroupView guardGroupView,
      @NonNull TextView tvTitleBang, @NonNull UserGroupMembersView ugmvGuardBang) {
    this.rootView = rootView;
    this.guardGroupView = guardGroupView;
    this.tvTitleBang = tvTitleBang;
    this.ugmvGuardBang = ugmvGuardBang;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is reassigned
    // before each search so it always names the view that came back null.
    missingId: {
      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView tvTitleBang = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBang == null) {
        break missingId;
      }

      id = R.id.ugmv_guard_bang;
      UserGroupMembersView ugmvGuardBang = ViewBindings.findChildViewById(rootView, id);
      if (ugmvGuardBang == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; rootView is stored as-is with no cast,
      // since a merged layout's root is whatever view the caller passed.
      return new GuardRankBinding(rootView, guardGroupView, tvTitleBang, ugmvGuardBang);
    }
    // If, say, tv_title_bang is missing, guard_group_view has already been found, id equals
    // R.id.tv_title_bang, and ugmv_guard_bang is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuardRankBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating merged content needs a real parent to receive it, so a null parent fails at once
    // with the name of the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent, and bind then searches that parent.
    inflater.inflate(R.layout.person_homepage_layout_guard_rank, parent);
    return bind(parent);
  }
}
