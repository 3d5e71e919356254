/*
 * Binds a ConstraintLayout-rooted list row holding a check box, a GuardGroupView, four text views
 * and a LinearLayout around the rank text. Views enter through inflate, which creates the tree
 * from the layout resource, or through bind on an existing tree; both end in the same lookup
 * sequence. bind either returns a binding with every field set or throws, so no field is null
 * afterwards.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class HonorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView timeText;

  private HonorItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull GuardGroupView guardGroupView, @NonNull TextView itemNameText,
      @NonNull TextView nameText, @NonNull LinearLayout rankLayout, @NonNull TextView rankText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.guardGroupView = guardGroupView;
    this.itemNameText = itemNameText;
    this.nameText = nameText;
    this.rankLayout = rankLayout;
    this.rankText = rankText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied and the
    // row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.honor_item, parent, false);
    // The caller must pass a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable; each step overwrites it before searching, so when a
    // lookup returns null and breaks out, the throw below names exactly that view, e.g. a missing
    // rank_tv with the five before it present reports rank_tv.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root cast throws if the tree's root is
      // not a ConstraintLayout.
      return new HonorItemBinding((ConstraintLayout) rootView, checkbox, guardGroupView,
          itemNameText, nameText, rankLayout, rankText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
