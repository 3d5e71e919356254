/*
 * Binds layout_personal_list, a ConstraintLayout screen assembled from custom section views. The
 * sections are an ad FrameLayout, background views, an info card, member, quick-lane and earnings
 * sections, a center view, a PersonalPrinoLiaView and a bottom menu. inflate creates the tree, and
 * bind resolves eleven children by id. A twelfth field, contentLayout, is the root itself.
 * Everything goes to the private constructor, and callers reach each section through the final
 * public fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalEarningsViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalMemberViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalQuickLaneViewTheme;
import com.solrino.person.personal.view.PersonalBottomMenuView;
import com.solrino.person.personal.view.PersonalCenterView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;

public final class LayoutPersonalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final AppCompatImageView ivPersonalBgMaskDecor;

  @NonNull
  public final PersonalBottomMenuView personalBottomMenuView;

  @NonNull
  public final PersonalCenterView personalCenterView;

  /**
   * Declared as the theme subclass, so the view with id personalEarningsView in the layout must be
   * of that type, or bind throws ClassCastException.
   */
  @NonNull
  public final PersonalEarningsViewTheme personalEarningsView;

  /**
   * Filled from R.id.personal_gift_wall_view, whose name differs from the field's; search for that
   * id when changing the layout.
   */
  @NonNull
  public final PersonalPrinoLiaView personalPrinoLiaView;

  @NonNull
  public final PersonalInfoCardViewTheme personalInfoCardView;

  /**
   * Not looked up by id: bind sets it to the root view, so contentLayout and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PersonalMemberViewTheme personalMemberView;

  @NonNull
  public final PersonalQuickLaneViewTheme personalQuickLaneView;

  @NonNull
  public final View viewMineBg;

  @NonNull
  public final View viewSpace;

  private LayoutPersonalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull AppCompatImageView ivPersonalBgMaskDecor,
      @NonNull PersonalBottomMenuView personalBottomMenuView,
      @NonNull PersonalCenterView personalCenterView,
      @NonNull PersonalEarningsViewTheme personalEarningsView,
      @NonNull PersonalPrinoLiaView personalPrinoLiaView,
      @NonNull PersonalInfoCardViewTheme personalInfoCardView,
      @NonNull ConstraintLayout contentLayout, @NonNull PersonalMemberViewTheme personalMemberView,
      @NonNull PersonalQuickLaneViewTheme personalQuickLaneView, @NonNull View viewMineBg,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivPersonalBgMaskDecor = ivPersonalBgMaskDecor;
    this.personalBottomMenuView = personalBottomMenuView;
    this.personalCenterView = personalCenterView;
    this.personalEarningsView = personalEarningsView;
    this.personalPrinoLiaView = personalPrinoLiaView;
    this.personalInfoCardView = personalInfoCardView;
    this.contentLayout = contentLayout;
    this.personalMemberView = personalMemberView;
    this.personalQuickLaneView = personalQuickLaneView;
    this.viewMineBg = viewMineBg;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_personal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask_decor;
      AppCompatImageView ivPersonalBgMaskDecor =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalBgMaskDecor == null) {
        break missingId;
      }

      // Id names in this method mix camelCase (personalBottomMenuView) and snake_case
      // (personal_center_view); each R.id field must match the layout's id exactly as written.
      id = R.id.personalBottomMenuView;
      PersonalBottomMenuView personalBottomMenuView =
          (PersonalBottomMenuView) ViewBindings.findChildViewById(rootView, id);
      if (personalBottomMenuView == null) {
        break missingId;
      }

      id = R.id.personal_center_view;
      PersonalCenterView personalCenterView =
          (PersonalCenterView) ViewBindings.findChildViewById(rootView, id);
      if (personalCenterView == null) {
        break missingId;
      }

      id = R.id.personalEarningsView;
      PersonalEarningsViewTheme personalEarningsView =
          (PersonalEarningsViewTheme) ViewBindings.findChildViewById(rootView, id);
      if (personalEarningsView == null) {
        break missingId;
      }

      id = R.id.personal_gift_wall_view;
      PersonalPrinoLiaView personalPrinoLiaView =
          (PersonalPrinoLiaView) ViewBindings.findChildViewById(rootView, id);
      if (personalPrinoLiaView == null) {
        break missingId;
      }

      id = R.id.personalInfoCardView;
      PersonalInfoCardViewTheme personalInfoCardView =
          (PersonalInfoCardViewTheme) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCardView == null) {
        break missingId;
      }

      // The root cast sits in the middle of the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only after the first seven ids are found; if any of those seven
      // is missing, the missing-id error comes first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.personalMemberView;
      PersonalMemberViewTheme personalMemberView =
          (PersonalMemberViewTheme) ViewBindings.findChildViewById(rootView, id);
      if (personalMemberView == null) {
        break missingId;
      }

      id = R.id.personalQuickLaneView;
      PersonalQuickLaneViewTheme personalQuickLaneView =
          (PersonalQuickLaneViewTheme) ViewBindings.findChildViewById(rootView, id);
      if (personalQuickLaneView == null) {
        break missingId;
      }

      id = R.id.view_mine_bg;
      // A plain View, so any view type under view_mine_bg binds without a cast; the same holds for
      // view_space below.
      View viewMineBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMineBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast again here; because the earlier cast succeeded, this one cannot fail, and
      // the same object goes in as both rootView and contentLayout.
      return new LayoutPersonalListBinding((ConstraintLayout) rootView, flAd,
          ivPersonalBgMaskDecor, personalBottomMenuView, personalCenterView, personalEarningsView,
          personalPrinoLiaView, personalInfoCardView, contentLayout, personalMemberView,
          personalQuickLaneView, viewMineBg, viewSpace);
    }
    // e.g. if the layout lacks fl_ad, binding stops at the first lookup, and the message names
    // fl_ad even when other ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
