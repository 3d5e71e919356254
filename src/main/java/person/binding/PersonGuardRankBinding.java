/*
 * Binds the guard rank layout: a RelativeLayout root holding a name text, a title text and a
 * UserGroupMembersView. inflate creates the view tree and passes its root to bind. bind casts the
 * root first, then looks up the three children in order and throws with the resource name of the
 * first one absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * class: PersonGuardRankBinding.java <br/>
 * Description: <br/>
 * 个人中心守护勋章
 */
public final class PersonGuardRankBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  /**
   * Not looked up by id: bind sets it to the root itself, so layout and getRoot return the same
   * RelativeLayout.
   */
  @NonNull public final RelativeLayout layout;
  @NonNull public final TextView guardName;
  @NonNull public final TextView guardTitleBang;
  @NonNull public final UserGroupMembersView guardMembersView;

  private PersonGuardRankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView guardName,
      @NonNull TextView guardTitleBang, @NonNull UserGroupMembersView guardMembersView) {
    this.rootView = rootView;
    this.layout = layout;
    this.guardName = guardName;
    this.guardTitleBang = guardTitleBang;
    this.guardMembersView = guardMembersView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonGuardRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonGuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent only lends layout parameters, and attaching
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_person_guard_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonGuardRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-view check runs.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is set before each lookup so that a break leaves the failing id in place. If
      // tv_guard_name is found but tv_title_bang is not, the error names tv_title_bang.
      id = R.id.tv_guard_name;
      TextView guardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guardName == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView guardTitleBang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guardTitleBang == null) {
        break missingId;
      }

      id = R.id.ugmv_guard_bang;
      UserGroupMembersView guardMembersView = (UserGroupMembersView) ViewBindings.findChildViewById(rootView, id);
      if (guardMembersView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the layout field, because it was
      // cast to container above.
      return new PersonGuardRankBinding((RelativeLayout) rootView, container, guardName,
          guardTitleBang, guardMembersView);
    }
    // The leftover id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
