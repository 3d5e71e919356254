/*
 * Gives typed access to the refill button, the submit button and the email text view of its
 * layout, under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves the three children by id and returns them together, or throws an exception that names
 * the first one absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class EmailConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button refillButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView emailText;

  private EmailConfirmBinding(@NonNull LinearLayout rootLayout, @NonNull Button refillButton,
      @NonNull Button submitButton, @NonNull TextView emailText) {
    this.rootLayout = rootLayout;
    this.refillButton = refillButton;
    this.submitButton = submitButton;
    this.emailText = emailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmailConfirmBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run refill, submit, then the email text. The first null result ends the block with
    // id still holding that lookup's value, which the code after the block reports.
    missingId: {
      id = R.id.btn_refill;
      Button refillButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (refillButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm_email;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type makes this cast throw ClassCastException
      // even though all three children were found.
      return new EmailConfirmBinding((LinearLayout) rootView, refillButton, submitButton, emailText);
    }
    // Turns the numeric id into its resource name so the message names the absent view rather than
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent. A
    // non-null parent still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_export_user_info_confirm_email, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
