/*
 * Binds the user account pay screen, which has a RelativeLayout root. inflate creates the tree and
 * optionally attaches it, and bind looks up the payment list, the confirm text view and the title
 * bar in that order. The first missing one stops bind and raises an exception with its resource
 * name, so a returned binding always has all three views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserAccountPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView payList;

  @NonNull
  public final ScaledBackgroundTextView tvChargeOk;

  @NonNull
  public final TitleBar userCompleteProfileTitle;

  private UserAccountPayBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView payList,
      @NonNull ScaledBackgroundTextView tvChargeOk, @NonNull TitleBar userCompleteProfileTitle) {
    this.rootView = rootView;
    this.payList = payList;
    this.tvChargeOk = tvChargeOk;
    this.userCompleteProfileTitle = userCompleteProfileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_user_account_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountPayBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so any break reports the view that was not found.
    int id;
    missingId: {
      // payList is typed as the plain RecyclerView, so any RecyclerView subclass declared in the
      // layout passes the cast.
      id = R.id.payList;
      RecyclerView payList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (payList == null) {
        break missingId;
      }

      id = R.id.tv_charge_ok;
      // The confirm button is a ScaledBackgroundTextView; the cast fails if the layout declares a
      // plain TextView under this id.
      ScaledBackgroundTextView tvChargeOk = (ScaledBackgroundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOk == null) {
        break missingId;
      }

      id = R.id.user_complete_profile_title;
      TitleBar userCompleteProfileTitle = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (userCompleteProfileTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and that cast runs only after all three children are
      // found.
      return new UserAccountPayBinding((RelativeLayout) rootView, payList, tvChargeOk,
          userCompleteProfileTitle);
    }
    // If, for example, user_complete_profile_title is absent, id still holds that id here, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
