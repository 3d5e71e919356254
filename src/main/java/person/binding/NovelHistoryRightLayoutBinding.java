/*
 * Gives typed references to four text views, tvTitle, tvTime, tvProgress and tvLastReadContent,
 * from a layout whose root is a RelativeLayout. The inflate methods create a root that is either
 * detached or added to a parent, and both pass it to bind. bind resolves all four children or
 * throws, so a binding never holds a null field.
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

public final class NovelHistoryRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLastReadContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NovelHistoryRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLastReadContent, @NonNull TextView tvProgress, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLastReadContent = tvLastReadContent;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must add getRoot() to a hierarchy
    // before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater,
    // which keeps the inflated root as the value given to bind. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.novel_history_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelHistoryRightLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both tv_progress and tv_time are missing, the error
      // names tv_progress because it is checked first.
      id = R.id.tv_last_read_content;
      TextView tvLastReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLastReadContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NovelHistoryRightLayoutBinding((RelativeLayout) rootView, tvLastReadContent,
          tvProgress, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
