/*
 * Binds the person_item_claw_used layout, giving typed access to its three text views for the used
 * number, time and type under a ConstraintLayout root. Callers either inflate a fresh tree,
 * optionally added to a parent, or call bind on a view already inflated from this layout. Both
 * routes yield the same kind of object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonClawUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUsedNumber;

  @NonNull
  public final TextView tvUsedTime;

  @NonNull
  public final TextView tvUsedType;

  private PersonClawUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUsedNumber, @NonNull TextView tvUsedTime, @NonNull TextView tvUsedType) {
    this.rootView = rootView;
    this.tvUsedNumber = tvUsedNumber;
    this.tvUsedTime = tvUsedTime;
    this.tvUsedType = tvUsedType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonClawUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonClawUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added with addView instead,
    // so bind always gets the item's root rather than parent; a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.person_item_claw_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the ids are tried in the order number, time, type. The first null leaves the block
   * with id still set to that view's id, and getResourceName turns it into a readable name for the
   * NullPointerException message. A root that is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static PersonClawUsedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_used_number;
      TextView tvUsedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedNumber == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      id = R.id.tv_used_type;
      TextView tvUsedType = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedType == null) {
        break missingId;
      }

      return new PersonClawUsedBinding((ConstraintLayout) rootView, tvUsedNumber, tvUsedTime,
          tvUsedType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
