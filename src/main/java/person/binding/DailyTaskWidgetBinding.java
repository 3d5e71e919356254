/*
 * Binds the daily task widget layout. inflate builds the FrameLayout tree, and bind looks up the
 * experience view and the task flag image among its children, returning a binding that exposes
 * them as final fields. An absent child stops binding with a NullPointerException naming that id,
 * and a root that is not a FrameLayout fails at the cast.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.UserDailyExpView;

public final class DailyTaskWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserDailyExpView dailyExpView;

  @NonNull
  public final ImageView newUserTaskFlag;

  /**
   * Parameter order here differs from lookup order in bind, where the flag is found first; the two
   * parameters have distinct types, so a mismatch is a compile error.
   */
  private DailyTaskWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull UserDailyExpView dailyExpView, @NonNull ImageView newUserTaskFlag) {
    this.rootView = rootView;
    this.dailyExpView = dailyExpView;
    this.newUserTaskFlag = newUserTaskFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTaskWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTaskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_widget_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTaskWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run in a fixed order, so when both children are absent only new_user_task_flag is
    // reported.
    missingId: {
      id = R.id.new_user_task_flag;
      ImageView newUserTaskFlag = ViewBindings.findChildViewById(rootView, id);
      if (newUserTaskFlag == null) {
        break missingId;
      }

      id = R.id.view_user_daily_exp;
      UserDailyExpView dailyExpView = ViewBindings.findChildViewById(rootView, id);
      if (dailyExpView == null) {
        break missingId;
      }

      return new DailyTaskWidgetBinding((FrameLayout) rootView, dailyExpView, newUserTaskFlag);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
