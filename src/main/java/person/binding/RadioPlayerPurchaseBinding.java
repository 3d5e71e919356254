/*
 * Binds a purchase panel made of six text views under a RelativeLayout root: title, unlock,
 * purchase count, purchase time, and the return-bean and no-return-bean labels. inflate builds
 * radio_palyer_purchase_view and passes the root to bind, which looks up each text view by id in a
 * fixed order. Any missing id makes bind throw a NullPointerException with that id's resource
 * name. The final cast requires a RelativeLayout root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;

public final class RadioPlayerPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoReturnBean;

  @NonNull
  public final TextView tvPurchaseCount;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvReturnBean;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlock;

  private RadioPlayerPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoReturnBean, @NonNull TextView tvPurchaseCount,
      @NonNull TextView tvPurchaseTime, @NonNull TextView tvReturnBean, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.tvNoReturnBean = tvNoReturnBean;
    this.tvPurchaseCount = tvPurchaseCount;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvReturnBean = tvReturnBean;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps root as the layout's own
    // root. With attach true, the inflater would return the parent instead, and bind would look up
    // ids on the wrong view.
    View root = inflater.inflate(R.layout.radio_palyer_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order affects only the message: the first absent id in this sequence is the one
      // reported.
      id = R.id.tv_no_return_bean;
      TextView tvNoReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReturnBean == null) {
        break missingId;
      }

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

      id = R.id.tv_return_bean;
      TextView tvReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnBean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      return new RadioPlayerPurchaseBinding((RelativeLayout) rootView, tvNoReturnBean,
          tvPurchaseCount, tvPurchaseTime, tvReturnBean, tvTitle, tvUnlock);
    }
    // id holds the last value assigned before the break, which is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
