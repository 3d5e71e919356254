/*
 * Binds the live_purchase_view layout, which is inflated directly into a parent the caller
 * supplies rather than into a root of its own. That parent then acts as the binding's root. bind
 * searches it for the three text views and throws a NullPointerException with the resource name of
 * the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivePurchaseViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPurchaseCount;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvTitle;

  private LivePurchaseViewBinding(@NonNull View rootView, @NonNull TextView tvPurchaseCount,
      @NonNull TextView tvPurchaseTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPurchaseCount = tvPurchaseCount;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent, so this check fails early with the message
    // "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why parent, not a
    // separate inflated root, is bound next.
    inflater.inflate(R.layout.live_purchase_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePurchaseViewBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // id always names the lookup in progress, so a break reports the view that was absent.
    missingId: {
      id = R.id.tv_purchase_count;
      TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new LivePurchaseViewBinding(rootView, tvPurchaseCount, tvPurchaseTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
