/*
 * Binds one honor tag item: a FrameLayout root with a GuardGroupView, a tag image, an arrow image
 * and a tag text. inflate creates the item from its layout and passes the root to bind. bind also
 * accepts a root inflated elsewhere, such as an item view a list creates. It looks up the four
 * children in order and throws with the resource name of the first absent one. Only after every
 * lookup passes is the root cast to FrameLayout.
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

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * class: PersonHonorFlowTagBinding.java <br/>
 * Description: <br/>
 * 个人中心荣耀 勋章标签
 */
public final class PersonHonorFlowTagBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final GuardGroupView guardGroup;
  @NonNull public final ImageView flowTag;
  @NonNull public final ImageView flowTagArrow;
  @NonNull public final TextView flowTagText;

  private PersonHonorFlowTagBinding(@NonNull FrameLayout rootView,
      @NonNull GuardGroupView guardGroup, @NonNull ImageView flowTag,
      @NonNull ImageView flowTagArrow, @NonNull TextView flowTagText) {
    this.rootView = rootView;
    this.guardGroup = guardGroup;
    this.flowTag = flowTag;
    this.flowTagArrow = flowTagArrow;
    this.flowTagText = flowTagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonHonorFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHonorFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only provides layout parameters unless
    // attachToParent triggers addView, which then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.person_item_honor_view_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHonorFlowTagBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves the failing id in place. If
    // ggv_guard_name is present but iv_item_flow_tag is not, the error names iv_item_flow_tag.
    missingId: {
      id = R.id.ggv_guard_name;
      GuardGroupView guardGroup = (GuardGroupView) ViewBindings.findChildViewById(rootView, id);
      if (guardGroup == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag;
      ImageView flowTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag_arrow;
      ImageView flowTagArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flowTagArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_flow_tag;
      TextView flowTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flowTagText == null) {
        break missingId;
      }

      // The cast of the root happens last, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      return new PersonHonorFlowTagBinding((FrameLayout) rootView, guardGroup, flowTag,
          flowTagArrow, flowTagText);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
