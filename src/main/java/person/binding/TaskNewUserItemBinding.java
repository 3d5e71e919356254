/*
 * Binds the task_new_user_item resource, rooted in a LinearLayout, to one ImageView and four
 * TextViews. inflate creates the tree and calls bind. bind looks each child up by ID and throws at
 * the first absent one; otherwise it returns a binding whose fields are all non-null.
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

public final class TaskNewUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView des;

  /**
   * Filled from the view with ID exp_increate, so the field name and that resource ID have to be
   * kept in step by hand in bind.
   */
  @NonNull
  public final TextView expIncrease;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final TextView title;

  private TaskNewUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView des,
      @NonNull TextView expIncrease, @NonNull ImageView icon, @NonNull TextView taskBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.expIncrease = expIncrease;
    this.icon = icon;
    this.taskBtn = taskBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskNewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_new_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskNewUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order des, exp_increate, icon, task_btn, title. When several views are
      // missing, this order decides which ID the error names.
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.exp_increate;
      TextView expIncrease = ViewBindings.findChildViewById(rootView, id);
      if (expIncrease == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.task_btn;
      TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it is checked only after every lookup has
      // passed.
      return new TaskNewUserItemBinding((LinearLayout) rootView, des, expIncrease, icon, taskBtn,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root lacking both task_btn and title reports task_btn, since that lookup fails
    // first and breaks out before title is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
