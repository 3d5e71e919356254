/*
 * Binds the merge layout person_mine_earnings and exposes its single amount text; the root is the
 * host the merge was inflated into, not a view of the layout's own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;

/**
 * The earnings card of the older mine page (PersonalEarningsView): the gold amount.
 */
public final class PersonalEarningsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found under R.id.tv_mine_amount, whose name differs from the field's.
   */
  @NonNull
  public final TextView tvAmount;

  private PersonalEarningsBinding(@NonNull View rootView, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which is the root. */
  @NonNull
  public static PersonalEarningsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating a merge layout needs a non-null parent and attachment, which this two-argument
    // call gives, so there is no attachToParent choice here.
    inflater.inflate(R.layout.person_mine_earnings, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonalEarningsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup, so a failure here always names tv_mine_amount.
      id = R.id.tv_mine_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      // rootView is kept without a cast, so any ViewGroup can host this merge layout.
      return new PersonalEarningsBinding(rootView, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
