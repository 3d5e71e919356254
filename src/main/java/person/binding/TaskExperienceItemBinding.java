/*
 * Binds the task_experience_item layout: a RelativeLayout row with an icon, title, description,
 * divider and jump text views, two LinearLayout containers, and current and total progress texts.
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * finds the nine children by ID in a fixed order and builds the binding only when all of them are
 * present. Callers change the row through the public fields, and the binding keeps no other state.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TaskExperienceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView des;

  /**
   * Declared as a TextView, so a view of another class under this ID makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final LinearLayout llExpCount;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView progressCurrentTxt;

  @NonNull
  public final TextView progressTotalTxt;

  @NonNull
  public final TextView title;

  private TaskExperienceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView des,
      @NonNull TextView divider, @NonNull ImageView icon, @NonNull TextView jumpBtn,
      @NonNull LinearLayout llExpCount, @NonNull LinearLayout llProgress,
      @NonNull TextView progressCurrentTxt, @NonNull TextView progressTotalTxt,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.divider = divider;
    this.icon = icon;
    this.jumpBtn = jumpBtn;
    this.llExpCount = llExpCount;
    this.llProgress = llProgress;
    this.progressCurrentTxt = progressCurrentTxt;
    this.progressTotalTxt = progressTotalTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root is neither attached nor given layout
    // params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs.
    // The optional attaching is done by addView below.
    View root = inflater.inflate(R.layout.task_experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskExperienceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Nine lookups run in field order. Any null breaks out with id holding that view's ID.
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.ll_exp_count;
      LinearLayout llExpCount = ViewBindings.findChildViewById(rootView, id);
      if (llExpCount == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_current_txt;
      TextView progressCurrentTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrentTxt == null) {
        break missingId;
      }

      id = R.id.progress_total_txt;
      TextView progressTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine children are non-null here, matching the @NonNull fields. The root must be a
      // RelativeLayout for the cast to succeed.
      return new TaskExperienceItemBinding((RelativeLayout) rootView, des, divider, icon, jumpBtn,
          llExpCount, llProgress, progressCurrentTxt, progressTotalTxt, title);
    }
    // For instance, when only progress_total_txt is absent, the first seven lookups succeed. id
    // becomes R.id.progress_total_txt, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
