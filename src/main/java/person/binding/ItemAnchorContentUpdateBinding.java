/*
 * Binds item_anchor_content_update, a RelativeLayout root holding an ImageView and a TextView.
 * inflate builds the tree, then bind resolves both children by id, and the private constructor
 * stores them as final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemAnchorContentUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnchorFocusCharge;

  @NonNull
  public final TextView tvAnchorName;

  private ItemAnchorContentUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnchorFocusCharge, @NonNull TextView tvAnchorName) {
    this.rootView = rootView;
    this.ivAnchorFocusCharge = ivAnchorFocusCharge;
    this.tvAnchorName = tvAnchorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorContentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorContentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params and attachment happens in the next step,
    // so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_anchor_content_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorContentUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_anchor_focus_charge;
      // The cast throws ClassCastException if the view under this id is not an ImageView, which is
      // a different error from the missing-id case below.
      ImageView ivAnchorFocusCharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorFocusCharge == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type cannot be bound
      // here.
      return new ItemAnchorContentUpdateBinding((RelativeLayout) rootView, ivAnchorFocusCharge,
          tvAnchorName);
    }
    // Names the missing child by its resource name; e.g. a layout that has iv_anchor_focus_charge
    // but lacks tv_anchor_name fails at the second lookup and reports tv_anchor_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
