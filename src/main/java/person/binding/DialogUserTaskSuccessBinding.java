/*
 * Binds the views of the dialog_user_task_success layout, rooted at a RelativeLayout, into final
 * fields. The inflate overloads inflate that layout and pass its root to bind. bind checks each
 * required child id in turn and either builds the binding or throws a NullPointerException
 * carrying the missing id's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUserTaskSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogSignSuccess;

  @NonNull
  public final RelativeLayout rlDialogSignSuccess;

  /**
   * Same object as the root view. bind takes it from rootView instead of looking it up, so it
   * equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvDialogSignSuccessExpNormal;

  private DialogUserTaskSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogSignSuccess, @NonNull RelativeLayout rlDialogSignSuccess,
      @NonNull RelativeLayout rl, @NonNull TextView tvDialogSignSuccessExpNormal) {
    this.rootView = rootView;
    this.ivDialogSignSuccess = ivDialogSignSuccess;
    this.rlDialogSignSuccess = rlDialogSignSuccess;
    this.rl = rl;
    this.tvDialogSignSuccessExpNormal = tvDialogSignSuccessExpNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_task_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserTaskSuccessBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the absent view. For
    // example, a missing rl_dialog_sign_success is reported by its name even though the image
    // lookup succeeded.
    missingId: {
      id = R.id.iv_dialog_sign_success;
      ImageView ivDialogSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogSignSuccess == null) {
        break missingId;
      }

      // rl is the root itself, so it needs no lookup or null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rl_dialog_sign_success;
      RelativeLayout rlDialogSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogSignSuccess == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sign_success_exp_normal;
      TextView tvDialogSignSuccessExpNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSignSuccessExpNormal == null) {
        break missingId;
      }

      return new DialogUserTaskSuccessBinding((RelativeLayout) rootView, ivDialogSignSuccess,
          rlDialogSignSuccess, rl, tvDialogSignSuccessExpNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
