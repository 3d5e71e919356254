/*
 * Inflates or wraps R.layout.activity_level_privilege and exposes its ConstraintLayout root plus
 * six required children: two FrameLayouts, two ImageViews, a TitleBar and a TextView. The
 * one-argument inflate delegates to the three-argument one with no parent, which inflates without
 * attaching, optionally adds the root to the parent, then hands it to bind. bind looks up each
 * child in field order and builds the binding only once all six are found, so every public field
 * is non-null. The fields are final, so a fresh tree needs a fresh binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class LevelPrivilegeBinding implements ViewBinding {
  /**
   * Unlike the children, the root is never looked up by id; bind casts the passed view to
   * ConstraintLayout when constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLevelPrivilegeAllPerson;

  @NonNull
  public final FrameLayout flLevelPrivilegeMyFollow;

  @NonNull
  public final ImageView ivLevelPrivilegeAllPerson;

  @NonNull
  public final ImageView ivLevelPrivilegeMyFollow;

  /**
   * Typed as the project's TitleBar; the generic lookup casts to that type, so a view with this id
   * of another class throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public final TitleBar tbLevelPrivilege;

  @NonNull
  public final TextView tvLevelPrivilegeTip;

  /**
   * Private, so instances come only from bind, which has checked every argument before calling it.
   */
  private LevelPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLevelPrivilegeAllPerson,
      @NonNull FrameLayout flLevelPrivilegeMyFollow, @NonNull ImageView ivLevelPrivilegeAllPerson,
      @NonNull ImageView ivLevelPrivilegeMyFollow, @NonNull TitleBar tbLevelPrivilege,
      @NonNull TextView tvLevelPrivilegeTip) {
    this.rootView = rootView;
    this.flLevelPrivilegeAllPerson = flLevelPrivilegeAllPerson;
    this.flLevelPrivilegeMyFollow = flLevelPrivilegeMyFollow;
    this.ivLevelPrivilegeAllPerson = ivLevelPrivilegeAllPerson;
    this.ivLevelPrivilegeMyFollow = ivLevelPrivilegeMyFollow;
    this.tbLevelPrivilege = tbLevelPrivilege;
    this.tvLevelPrivilegeTip = tvLevelPrivilegeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; a true attachToParent uses addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_level_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelPrivilegeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several ids are absent, only the first in this order
      // is reported.
      id = R.id.fl_level_privilege_all_person;
      FrameLayout flLevelPrivilegeAllPerson = ViewBindings.findChildViewById(rootView, id);
      if (flLevelPrivilegeAllPerson == null) {
        break missingId;
      }

      id = R.id.fl_level_privilege_my_follow;
      FrameLayout flLevelPrivilegeMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (flLevelPrivilegeMyFollow == null) {
        break missingId;
      }

      id = R.id.iv_level_privilege_all_person;
      ImageView ivLevelPrivilegeAllPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelPrivilegeAllPerson == null) {
        break missingId;
      }

      id = R.id.iv_level_privilege_my_follow;
      ImageView ivLevelPrivilegeMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelPrivilegeMyFollow == null) {
        break missingId;
      }

      id = R.id.tb_level_privilege;
      TitleBar tbLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tbLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_level_privilege_tip;
      TextView tvLevelPrivilegeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrivilegeTip == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root of the wrong type
      // with every child present throws ClassCastException at this point.
      return new LevelPrivilegeBinding((ConstraintLayout) rootView, flLevelPrivilegeAllPerson,
          flLevelPrivilegeMyFollow, ivLevelPrivilegeAllPerson, ivLevelPrivilegeMyFollow,
          tbLevelPrivilege, tvLevelPrivilegeTip);
    }
    // getResourceName turns the numeric id back into its name: if both FrameLayouts and both
    // ImageViews are found but tb_level_privilege is not, the message names
    // R.id.tb_level_privilege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
