/*
 * Wraps the views of the layout_disable_background_optimization layout in one object, with a typed
 * field for each of its six TextViews. A caller gets an instance from either inflate overload,
 * which inflates the layout and hands the new view to bind, or calls bind directly on a view it
 * already has. bind looks each view up by id and builds the instance only when all six are found;
 * otherwise it throws. After construction the fields never change.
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

public final class DisableBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvOther1;

  @NonNull
  public final TextView tvOther2;

  @NonNull
  public final TextView tvOther3;

  @NonNull
  public final TextView tvOtherLock;

  @NonNull
  public final TextView tvOtherPower;

  @NonNull
  public final TextView tvOtherStart;

  private DisableBackgroundBinding(@NonNull ConstraintLayout root, @NonNull TextView tvOther1,
      @NonNull TextView tvOther2, @NonNull TextView tvOther3, @NonNull TextView tvOtherLock,
      @NonNull TextView tvOtherPower, @NonNull TextView tvOtherStart) {
    this.root = root;
    this.tvOther1 = tvOther1;
    this.tvOther2 = tvOther2;
    this.tvOther3 = tvOther3;
    this.tvOtherLock = tvOtherLock;
    this.tvOtherPower = tvOtherPower;
    this.tvOtherStart = tvOtherStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DisableBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisableBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because the inflater always gets false. parent therefore
    // only supplies layout parameters, and the view is attached by the addView call below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_disable_background_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableBackgroundBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so only the first missing id
    // in this order is reported. If tv_other_2 and tv_other_lock are both absent, the message
    // names tv_other_2 and the later ids are never checked.
    missingId: {
      id = R.id.tv_other_1;
      TextView tvOther1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther1 == null) {
        break missingId;
      }

      id = R.id.tv_other_2;
      TextView tvOther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther2 == null) {
        break missingId;
      }

      id = R.id.tv_other_3;
      TextView tvOther3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther3 == null) {
        break missingId;
      }

      id = R.id.tv_other_lock;
      TextView tvOtherLock = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLock == null) {
        break missingId;
      }

      id = R.id.tv_other_power;
      TextView tvOtherPower = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPower == null) {
        break missingId;
      }

      id = R.id.tv_other_start;
      TextView tvOtherStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStart == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DisableBackgroundBinding((ConstraintLayout) rootView, tvOther1, tvOther2, tvOther3,
          tvOtherLock, tvOtherPower, tvOtherStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
