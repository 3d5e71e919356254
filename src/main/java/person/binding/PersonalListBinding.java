/*
 * Binds the personal-list layout to typed fields: the writer, earnings, info card, member,
 * quick-lane and bottom-menu views, plus two plain background views. inflate builds
 * person_layout_personal_list_read and calls bind, which fetches each child by id in a fixed order
 * and then builds the holder. The first id that is not found makes bind throw a
 * NullPointerException naming that id, so a partly bound instance never exists. Every field is
 * final and is set once in the constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalBecomeWriterViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalEarningsViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalMemberViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalQuickLaneViewTheme;
import com.solrino.person.personal.view.PersonalBottomMenuView;

public final class PersonalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalBecomeWriterViewTheme become_writer;

  @NonNull
  public final AppCompatImageView ivPersonalBgMaskDecor;

  @NonNull
  public final PersonalBottomMenuView personalBottomMenuView;

  @NonNull
  public final PersonalEarningsViewTheme personalEarningsView;

  @NonNull
  public final PersonalInfoCardViewTheme personalInfoCardView;

  /**
   * Holds the same object as the private root, because bind assigns it from rootView instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout personalListLayout;

  @NonNull
  public final PersonalMemberViewTheme personalMemberView;

  @NonNull
  public final PersonalQuickLaneViewTheme personalQuickLaneView;

  @NonNull
  public final View viewMineBg;

  @NonNull
  public final View viewSpace;

  private PersonalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalBecomeWriterViewTheme become_writer,
      @NonNull AppCompatImageView ivPersonalBgMaskDecor,
      @NonNull PersonalBottomMenuView personalBottomMenuView,
      @NonNull PersonalEarningsViewTheme personalEarningsView,
      @NonNull PersonalInfoCardViewTheme personalInfoCardView,
      @NonNull ConstraintLayout personalListLayout,
      @NonNull PersonalMemberViewTheme personalMemberView,
      @NonNull PersonalQuickLaneViewTheme personalQuickLaneView, @NonNull View viewMineBg,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.become_writer = become_writer;
    this.ivPersonalBgMaskDecor = ivPersonalBgMaskDecor;
    this.personalBottomMenuView = personalBottomMenuView;
    this.personalEarningsView = personalEarningsView;
    this.personalInfoCardView = personalInfoCardView;
    this.personalListLayout = personalListLayout;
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
  public static PersonalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attaching happens below. That
    // attaching step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.person_layout_personal_list_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the earliest
      // one. For example, if both become_writer and view_space are missing, become_writer is
      // reported.
      id = R.id.become_writer;
      PersonalBecomeWriterViewTheme become_writer = ViewBindings.findChildViewById(rootView, id);
      if (become_writer == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask_decor;
      AppCompatImageView ivPersonalBgMaskDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalBgMaskDecor == null) {
        break missingId;
      }

      id = R.id.personalBottomMenuView;
      PersonalBottomMenuView personalBottomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (personalBottomMenuView == null) {
        break missingId;
      }

      id = R.id.personalEarningsView;
      PersonalEarningsViewTheme personalEarningsView = ViewBindings.findChildViewById(rootView, id);
      if (personalEarningsView == null) {
        break missingId;
      }

      id = R.id.personalInfoCardView;
      PersonalInfoCardViewTheme personalInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCardView == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as personalListLayout. id keeps the
      // personalInfoCardView value, which is harmless because no break can happen on this step.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout personalListLayout = (ConstraintLayout) rootView;

      id = R.id.personalMemberView;
      PersonalMemberViewTheme personalMemberView = ViewBindings.findChildViewById(rootView, id);
      if (personalMemberView == null) {
        break missingId;
      }

      id = R.id.personalQuickLaneView;
      PersonalQuickLaneViewTheme personalQuickLaneView = ViewBindings.findChildViewById(rootView, id);
      if (personalQuickLaneView == null) {
        break missingId;
      }

      id = R.id.view_mine_bg;
      View viewMineBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMineBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as personalListLayout, so
      // getRoot() and personalListLayout return the same view.
      return new PersonalListBinding((ConstraintLayout) rootView, become_writer,
          ivPersonalBgMaskDecor, personalBottomMenuView, personalEarningsView,
          personalInfoCardView, personalListLayout, personalMemberView, personalQuickLaneView,
          viewMineBg, viewSpace);
    }
    // Reached only through a break, so id still holds the value of the lookup that returned null.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
