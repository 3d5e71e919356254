/*
 * Binds the item_anchor_update_header layout, whose LinearLayout root holds one ImageView and two
 * TextViews, and exposes them as final fields. inflate creates the view tree, and bind resolves
 * the three children by ID. bind throws a NullPointerException naming the first child it cannot
 * find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemAnchorUpdateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotDistrub;

  @NonNull
  public final TextView tvCloseAnchorAlert;

  @NonNull
  public final TextView tvOpendAnchor;

  private ItemAnchorUpdateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotDistrub, @NonNull TextView tvCloseAnchorAlert,
      @NonNull TextView tvOpendAnchor) {
    this.rootView = rootView;
    this.ivNotDistrub = ivNotDistrub;
    this.tvCloseAnchorAlert = tvCloseAnchorAlert;
    this.tvOpendAnchor = tvOpendAnchor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent ViewGroup the inflater cannot build layout params, so the root's layout_
    // attributes are dropped. Use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the LinearLayout from the layout file. Any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_anchor_update_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorUpdateHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The three lookups run in order. A break leaves id naming the failed one, for the message
    // below.
    missingId: {
      id = R.id.iv_not_distrub;
      ImageView ivNotDistrub = ViewBindings.findChildViewById(rootView, id);
      if (ivNotDistrub == null) {
        break missingId;
      }

      id = R.id.tv_close_anchor_alert;
      TextView tvCloseAnchorAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAnchorAlert == null) {
        break missingId;
      }

      id = R.id.tv_opend_anchor;
      TextView tvOpendAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvOpendAnchor == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child has been found.
      return new ItemAnchorUpdateHeaderBinding((LinearLayout) rootView, ivNotDistrub,
          tvCloseAnchorAlert, tvOpendAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
