/*
 * Holds typed references into a dialog layout whose root is a RelativeLayout: a spacer view, two
 * images, a linear layout and two text views. Callers either call inflate, which creates the tree
 * and passes its root on, or call bind on a view that is already inflated. Both paths end in bind,
 * which resolves six ids in a fixed order and builds the instance only once all six are found. A
 * missing id ends the lookup early and is reported by its resource name in a NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class GuardRulesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods from it, but the child must still exist
   * for bind to succeed.
   */
  @NonNull
  public final View dialogGuardRulesSpace;

  @NonNull
  public final ImageView guardRules1;

  @NonNull
  public final ImageView guardRules2;

  @NonNull
  public final LinearLayout rankingRules;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  private GuardRulesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogGuardRulesSpace, @NonNull ImageView guardRules1,
      @NonNull ImageView guardRules2, @NonNull LinearLayout rankingRules, @NonNull TextView desc,
      @NonNull TextView desc2) {
    this.rootView = rootView;
    this.dialogGuardRulesSpace = dialogGuardRulesSpace;
    this.guardRules1 = guardRules1;
    this.guardRules2 = guardRules2;
    this.rankingRules = rankingRules;
    this.desc = desc;
    this.desc2 = desc2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned value is the new root, not parent. Attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guard_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRulesDialogBinding bind(@NonNull View rootView) {
    // Each required child must be present; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup leave while id still holds the one that was not
    // found. For example, if tv_des is absent, the first four lookups succeed, id is left at
    // R.id.tv_des, and the message ends with that id's resource name.
    missingId: {
      id = R.id.dialog_guard_rules_space;
      View dialogGuardRulesSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuardRulesSpace == null) {
        break missingId;
      }

      id = R.id.iv_guard_rules_1;
      ImageView guardRules1 = ViewBindings.findChildViewById(rootView, id);
      if (guardRules1 == null) {
        break missingId;
      }

      id = R.id.iv_guard_rules_2;
      ImageView guardRules2 = ViewBindings.findChildViewById(rootView, id);
      if (guardRules2 == null) {
        break missingId;
      }

      id = R.id.ll_guard_ranking_rules;
      LinearLayout rankingRules = ViewBindings.findChildViewById(rootView, id);
      if (rankingRules == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      return new GuardRulesDialogBinding((RelativeLayout) rootView, dialogGuardRulesSpace,
          guardRules1, guardRules2, rankingRules, desc, desc2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
