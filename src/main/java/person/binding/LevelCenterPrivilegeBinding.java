/*
 * Holds typed references to the views of the layout_level_center_privilege_container layout, whose
 * top view is a LinearLayout. Callers can inflate that layout through either inflate overload, or
 * they can hand an already inflated view to bind. Both paths end in bind, which looks up eighteen
 * child views by ID and then either builds the binding or throws. The instance keeps no other
 * state, and every field is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LevelCenterPrivilegeBinding implements ViewBinding {
  /**
   * The inflated top view. bind casts rootView to LinearLayout, so binding a tree whose top view
   * is another type fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivLv1;

  @NonNull
  public final ImageView ivLv2;

  @NonNull
  public final ImageView ivLv3;

  @NonNull
  public final LinearLayout layoutLv1;

  @NonNull
  public final LinearLayout layoutLv2;

  @NonNull
  public final LinearLayout layoutLv3;

  @NonNull
  public final LinearLayout privilegeContainer;

  @NonNull
  public final LinearLayout privilegeDes;

  @NonNull
  public final TextView privilegeMoreTv;

  @NonNull
  public final LinearLayout privilegeReachTop;

  @NonNull
  public final RecyclerView rcPrivilege;

  @NonNull
  public final TextView reachTopText;

  @NonNull
  public final TextView titleLv1;

  @NonNull
  public final TextView titleLv2;

  @NonNull
  public final TextView titleLv3;

  @NonNull
  public final TextView tvLv1;

  @NonNull
  public final TextView tvLv2;

  @NonNull
  public final TextView tvLv3;

  /**
   * Private, so instances are made only inside this class. Here that means only in bind, which has
   * already checked that every argument is non-null.
   */
  private LevelCenterPrivilegeBinding(@NonNull LinearLayout root, @NonNull ImageView ivLv1,
      @NonNull ImageView ivLv2, @NonNull ImageView ivLv3, @NonNull LinearLayout layoutLv1,
      @NonNull LinearLayout layoutLv2, @NonNull LinearLayout layoutLv3,
      @NonNull LinearLayout privilegeContainer, @NonNull LinearLayout privilegeDes,
      @NonNull TextView privilegeMoreTv, @NonNull LinearLayout privilegeReachTop,
      @NonNull RecyclerView rcPrivilege, @NonNull TextView reachTopText,
      @NonNull TextView titleLv1, @NonNull TextView titleLv2, @NonNull TextView titleLv3,
      @NonNull TextView tvLv1, @NonNull TextView tvLv2, @NonNull TextView tvLv3) {
    this.root = root;
    this.ivLv1 = ivLv1;
    this.ivLv2 = ivLv2;
    this.ivLv3 = ivLv3;
    this.layoutLv1 = layoutLv1;
    this.layoutLv2 = layoutLv2;
    this.layoutLv3 = layoutLv3;
    this.privilegeContainer = privilegeContainer;
    this.privilegeDes = privilegeDes;
    this.privilegeMoreTv = privilegeMoreTv;
    this.privilegeReachTop = privilegeReachTop;
    this.rcPrivilege = rcPrivilege;
    this.reachTopText = reachTopText;
    this.titleLv1 = titleLv1;
    this.titleLv2 = titleLv2;
    this.titleLv3 = titleLv3;
    this.tvLv1 = tvLv1;
    this.tvLv2 = tvLv2;
    this.tvLv3 = tvLv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for root, and the manual addView below does the attaching, so
    // bind gets the layout's own top view rather than parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_level_center_privilege_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelCenterPrivilegeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.

    int id;
    // Each step stores its ID in id before searching. A null result then breaks out with id naming
    // the missing view. The success path returns from inside the block, so the code after it runs
    // only on a break.
    missingId:
    {
      id = R.id.iv_lv_1;
      ImageView ivLv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLv1 == null) {
        break missingId;
      }

      id = R.id.iv_lv_2;
      ImageView ivLv2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLv2 == null) {
        break missingId;
      }

      id = R.id.iv_lv_3;
      ImageView ivLv3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLv3 == null) {
        break missingId;
      }

      id = R.id.layout_lv_1;
      LinearLayout layoutLv1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLv1 == null) {
        break missingId;
      }

      id = R.id.layout_lv_2;
      LinearLayout layoutLv2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLv2 == null) {
        break missingId;
      }

      id = R.id.layout_lv_3;
      LinearLayout layoutLv3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLv3 == null) {
        break missingId;
      }

      // Field names and resource IDs are spelled differently here. privilegeContainer maps to
      // R.id.privilage_container, and privilegeReachTop below maps to R.id.privliage_reach_top, so
      // layout edits must keep those IDs exactly as spelled.
      id = R.id.privilage_container;
      LinearLayout privilegeContainer = ViewBindings.findChildViewById(rootView, id);
      if (privilegeContainer == null) {
        break missingId;
      }

      id = R.id.privilage_des;
      LinearLayout privilegeDes = ViewBindings.findChildViewById(rootView, id);
      if (privilegeDes == null) {
        break missingId;
      }

      id = R.id.privilage_more_tv;
      TextView privilegeMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (privilegeMoreTv == null) {
        break missingId;
      }

      id = R.id.privliage_reach_top;
      LinearLayout privilegeReachTop = ViewBindings.findChildViewById(rootView, id);
      if (privilegeReachTop == null) {
        break missingId;
      }

      id = R.id.rc_privilege;
      RecyclerView rcPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rcPrivilege == null) {
        break missingId;
      }

      id = R.id.reach_top_text;
      TextView reachTopText = ViewBindings.findChildViewById(rootView, id);
      if (reachTopText == null) {
        break missingId;
      }

      id = R.id.title_lv1;
      TextView titleLv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLv1 == null) {
        break missingId;
      }

      id = R.id.title_lv2;
      TextView titleLv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLv2 == null) {
        break missingId;
      }

      id = R.id.title_lv3;
      TextView titleLv3 = ViewBindings.findChildViewById(rootView, id);
      if (titleLv3 == null) {
        break missingId;
      }

      id = R.id.tv_lv_1;
      TextView tvLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1 == null) {
        break missingId;
      }

      id = R.id.tv_lv_2;
      TextView tvLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv2 == null) {
        break missingId;
      }

      id = R.id.tv_lv_3;
      TextView tvLv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3 == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout at the top of this layout. The argument
      // order must match the constructor's parameter list exactly, because several neighbouring
      // parameters share a type and a swap would still compile.
      return new LevelCenterPrivilegeBinding((LinearLayout) rootView, ivLv1, ivLv2, ivLv3,
          layoutLv1, layoutLv2, layoutLv3, privilegeContainer, privilegeDes, privilegeMoreTv,
          privilegeReachTop, rcPrivilege, reachTopText, titleLv1, titleLv2, titleLv3, tvLv1, tvLv2,
          tvLv3);
    }
    // Reached only after a break. getResourceName turns the numeric id into its readable resource
    // name for the message; for example, the message ends in id/rc_privilege if that view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
