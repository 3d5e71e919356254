/*
 * Binds the privilege fragment layout: a ConstraintLayout root with a bottom area, an image, a
 * RecyclerView, five text views and a plain View field named line. inflate creates the tree and
 * forwards it to bind. bind looks up eight children by id in a fixed order and throws
 * NullPointerException carrying the resource name of the first one absent. Unlike the other
 * fields, container is not looked up by id. It is the root itself, so container and getRoot()
 * return the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NoblePrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ImageView goldUseExplain;

  /**
   * Same object as rootView. It is set by a cast in bind rather than by an id lookup, so it cannot
   * be reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only the reference is held here; no adapter is attached in this class, so that is left to
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final TextView moreRights;

  @NonNull
  public final TextView openNobleBtn;

  @NonNull
  public final TextView openNobleDirection;

  @NonNull
  public final TextView privilegeNum;

  @NonNull
  public final TextView upgradeNobleInfo;

  @NonNull
  public final View line;

  private NoblePrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull ImageView goldUseExplain,
      @NonNull ConstraintLayout container, @NonNull RecyclerView privilegeList,
      @NonNull TextView moreRights, @NonNull TextView openNobleBtn,
      @NonNull TextView openNobleDirection, @NonNull TextView privilegeNum,
      @NonNull TextView upgradeNobleInfo, @NonNull View line) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.goldUseExplain = goldUseExplain;
    this.container = container;
    this.privilegeList = privilegeList;
    this.moreRights = moreRights;
    this.openNobleBtn = openNobleBtn;
    this.openNobleDirection = openNobleDirection;
    this.privilegeNum = privilegeNum;
    this.upgradeNobleInfo = upgradeNobleInfo;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than parent. When attachToParent is
    // true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_noble_privilege_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivilegeBinding bind(@NonNull View rootView) {
    // Each required child must be present; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_bottom_area;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.iv_noble_gold_use_explain;
      ImageView goldUseExplain = ViewBindings.findChildViewById(rootView, id);
      if (goldUseExplain == null) {
        break missingId;
      }

      // This cast needs no null check because rootView is the argument itself. A root that is not
      // a ConstraintLayout fails here with ClassCastException, unless cl_bottom_area or
      // iv_noble_gold_use_explain was already missing, since those lookups run first and break out
      // before this line.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.m_recycler_view;
      RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.tv_more_privilege_rights;
      TextView moreRights = ViewBindings.findChildViewById(rootView, id);
      if (moreRights == null) {
        break missingId;
      }

      id = R.id.tv_open_noble_btn;
      TextView openNobleBtn = ViewBindings.findChildViewById(rootView, id);
      if (openNobleBtn == null) {
        break missingId;
      }

      id = R.id.tv_open_noble_direction;
      TextView openNobleDirection = ViewBindings.findChildViewById(rootView, id);
      if (openNobleDirection == null) {
        break missingId;
      }

      id = R.id.tv_privilege_num;
      TextView privilegeNum = ViewBindings.findChildViewById(rootView, id);
      if (privilegeNum == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_noble_info;
      TextView upgradeNobleInfo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNobleInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast a second time for the first argument, so both it and container refer to
      // rootView.
      return new NoblePrivilegeBinding((ConstraintLayout) rootView, bottomArea, goldUseExplain,
          container, privilegeList, moreRights, openNobleBtn, openNobleDirection, privilegeNum,
          upgradeNobleInfo, line);
    }
    // Reached only through a break. id then holds the failing lookup; for instance it holds
    // R.id.view_line when every other child exists, because that lookup runs last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
