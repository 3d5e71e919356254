/*
 * Inflates or wraps the dialog_continue_open_member layout. The binding holds typed references to
 * the layout's three text views and three member views, under a ConstraintLayout root. Both
 * inflate overloads lead into bind, which resolves each child by ID once. Callers then read the
 * public final fields instead of calling findViewById again. The binding keeps no other state, so
 * an instance stays tied to the one view tree it was built from.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.noble.view.MemberPrivilegeSmallView;
import com.solrino.person.noble.view.MemberScrollBookView;
import com.solrino.person.noble.view.MemberScrollRadioView;

public final class DialogContinueOpenMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatTextView btnGiveUp;

  @NonNull
  public final MemberScrollBookView memberBookView;

  @NonNull
  public final MemberPrivilegeSmallView memberPrivilegeView;

  @NonNull
  public final MemberScrollRadioView memberRadioView;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private DialogContinueOpenMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull AppCompatTextView btnGiveUp,
      @NonNull MemberScrollBookView memberBookView,
      @NonNull MemberPrivilegeSmallView memberPrivilegeView,
      @NonNull MemberScrollRadioView memberRadioView,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGiveUp = btnGiveUp;
    this.memberBookView = memberBookView;
    this.memberPrivilegeView = memberPrivilegeView;
    this.memberRadioView = memberRadioView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is not attached and gets no layout params built from a
    // parent. The caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false, so the returned View is the layout's own root. A non-null
    // parent only supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_continue_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueOpenMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup jumps out of this labelled block to the error path below. Control reaches
    // the return only when all six views are found.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_give_up;
      AppCompatTextView btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.member_book_view;
      MemberScrollBookView memberBookView = ViewBindings.findChildViewById(rootView, id);
      if (memberBookView == null) {
        break missingId;
      }

      id = R.id.member_privilege_view;
      MemberPrivilegeSmallView memberPrivilegeView = ViewBindings.findChildViewById(rootView, id);
      if (memberPrivilegeView == null) {
        break missingId;
      }

      id = R.id.member_radio_view;
      MemberScrollRadioView memberRadioView = ViewBindings.findChildViewById(rootView, id);
      if (memberRadioView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogContinueOpenMemberBinding((ConstraintLayout) rootView, btnContinue, btnGiveUp,
          memberBookView, memberPrivilegeView, memberRadioView, tvDialogTitle);
    }
    // id still holds the lookup that failed. For example, if btn_continue is found but btn_give_up
    // is not, the message ends with btn_give_up's resource name, in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
