/*
 * Binds the person_skeleton_layout_level_center layout to public fields: twelve SkeletonRectView
 * children and one SkeletonRecyclerView. inflate creates the tree and hands its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first one missing. Only bind reaches
 * the private constructor, so an instance exists only when all thirteen views were found. getRoot
 * gives back the same ConstraintLayout that bind received.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonLevelCenterBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvAvatar;

  /**
   * srvBtn1 to srvBtn5 match ids srv_btn_1 to srv_btn_5 with the same numbers, and bind looks them
   * up in that order.
   */
  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRectView srvBtn3;

  @NonNull
  public final SkeletonRectView srvBtn4;

  @NonNull
  public final SkeletonRectView srvBtn5;

  @NonNull
  public final SkeletonRectView srvExperience;

  @NonNull
  public final SkeletonRectView srvLevelPrivilege;

  @NonNull
  public final SkeletonRectView srvLevelPrivilegeMore;

  /**
   * The only field whose type is not SkeletonRectView; bind fills it from the child with id
   * srv_list.
   */
  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvProgressBar;

  @NonNull
  public final SkeletonRectView srvProgressLine1;

  @NonNull
  public final SkeletonRectView srvProgressLine2;

  /**
   * Twelve of the parameters share the type SkeletonRectView, so their order must match the call
   * in bind exactly; swapping two arguments still compiles but stores views in the wrong fields.
   */
  private SkeletonLevelCenterBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvBtn1,
      @NonNull SkeletonRectView srvBtn2, @NonNull SkeletonRectView srvBtn3,
      @NonNull SkeletonRectView srvBtn4, @NonNull SkeletonRectView srvBtn5,
      @NonNull SkeletonRectView srvExperience, @NonNull SkeletonRectView srvLevelPrivilege,
      @NonNull SkeletonRectView srvLevelPrivilegeMore, @NonNull SkeletonRecyclerView srvList,
      @NonNull SkeletonRectView srvProgressBar, @NonNull SkeletonRectView srvProgressLine1,
      @NonNull SkeletonRectView srvProgressLine2) {
    this.root = root;
    this.srvAvatar = srvAvatar;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvBtn3 = srvBtn3;
    this.srvBtn4 = srvBtn4;
    this.srvBtn5 = srvBtn5;
    this.srvExperience = srvExperience;
    this.srvLevelPrivilege = srvLevelPrivilege;
    this.srvLevelPrivilegeMore = srvLevelPrivilegeMore;
    this.srvList = srvList;
    this.srvProgressBar = srvProgressBar;
    this.srvProgressLine1 = srvProgressLine1;
    this.srvProgressLine2 = srvProgressLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each of the thirteen lookups searches beneath rootView for one id. A null result jumps past
   * the return to the code that builds the error.
   */
  @NonNull
  public static SkeletonLevelCenterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the missing child view.
    int id;
    missingId: {
      // For a layout that lacks srv_experience, the avatar and five button lookups succeed, id
      // then holds R.id.srv_experience, and the privilege, list and progress lookups never run.
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      id = R.id.srv_btn_1;
      SkeletonRectView srvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView srvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn2 == null) {
        break missingId;
      }

      id = R.id.srv_btn_3;
      SkeletonRectView srvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn3 == null) {
        break missingId;
      }

      id = R.id.srv_btn_4;
      SkeletonRectView srvBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn4 == null) {
        break missingId;
      }

      id = R.id.srv_btn_5;
      SkeletonRectView srvBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn5 == null) {
        break missingId;
      }

      id = R.id.srv_experience;
      SkeletonRectView srvExperience = ViewBindings.findChildViewById(rootView, id);
      if (srvExperience == null) {
        break missingId;
      }

      id = R.id.srv_level_privilege;
      SkeletonRectView srvLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (srvLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.srv_level_privilege_more;
      SkeletonRectView srvLevelPrivilegeMore = ViewBindings.findChildViewById(rootView, id);
      if (srvLevelPrivilegeMore == null) {
        break missingId;
      }

      id = R.id.srv_list;
      // Because the result is assigned to a SkeletonRecyclerView local, a child with id srv_list
      // of any other class throws ClassCastException here rather than taking the missing-view
      // path.
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }

      id = R.id.srv_progress_bar;
      SkeletonRectView srvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (srvProgressBar == null) {
        break missingId;
      }

      id = R.id.srv_progress_line_1;
      SkeletonRectView srvProgressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvProgressLine1 == null) {
        break missingId;
      }

      id = R.id.srv_progress_line_2;
      SkeletonRectView srvProgressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvProgressLine2 == null) {
        break missingId;
      }

      // Reached only once every lookup returned a view; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new SkeletonLevelCenterBinding((ConstraintLayout) rootView, srvAvatar, srvBtn1, srvBtn2,
          srvBtn3, srvBtn4, srvBtn5, srvExperience, srvLevelPrivilege, srvLevelPrivilegeMore,
          srvList, srvProgressBar, srvProgressLine1, srvProgressLine2);
    }
    // Turns the integer id left by the failed lookup into its package-qualified resource name, for
    // example one ending in id/srv_experience, and puts it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkeletonLevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's LayoutParams are not built, so its layout_ attributes have no
    // effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLevelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the returned view is the layout
    // root even when a parent is given; the attach happens below.
    View root = inflater.inflate(R.layout.person_skeleton_layout_level_center, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
