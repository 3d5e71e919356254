/*
 * Binds a FrameLayout-rooted tag item with a GuardGroupView, an icon, an arrow image and a text
 * view. inflate builds the tree without attaching, optionally adds it to the parent, then calls
 * bind. bind looks up the four children in a fixed order and builds the binding only once all are
 * found. The fields are public and final, so callers read the views directly after creation.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class HonorFlowTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuardGroupView guardNameView;

  @NonNull
  public final ImageView flowTagIcon;

  @NonNull
  public final ImageView flowTagArrow;

  @NonNull
  public final TextView flowTagText;

  private HonorFlowTagBinding(@NonNull FrameLayout rootView,
      @NonNull GuardGroupView guardNameView, @NonNull ImageView flowTagIcon,
      @NonNull ImageView flowTagArrow, @NonNull TextView flowTagText) {
    this.rootView = rootView;
    this.guardNameView = guardNameView;
    this.flowTagIcon = flowTagIcon;
    this.flowTagArrow = flowTagArrow;
    this.flowTagText = flowTagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from the parent without
    // being added twice when attachToParent also adds it below.
    View root = inflater.inflate(R.layout.item_person_honor_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorFlowTagBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order guard view, icon, arrow, text; the first null one stops the chain,
    // so only that id is reported even if later ones are missing too.
    missingId: {
      id = R.id.ggv_guard_name;
      GuardGroupView guardNameView = ViewBindings.findChildViewById(rootView, id);
      if (guardNameView == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag;
      ImageView flowTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flowTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag_arrow;
      ImageView flowTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (flowTagArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_flow_tag;
      TextView flowTagText = ViewBindings.findChildViewById(rootView, id);
      if (flowTagText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the given view is not a FrameLayout.
      return new HonorFlowTagBinding((FrameLayout) rootView, guardNameView, flowTagIcon,
          flowTagArrow, flowTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
