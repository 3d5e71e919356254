/*
 * Inflates or wraps R.layout.person_widget_works_lane, exposing its ConstraintLayout root, a
 * RecyclerView and three TextViews. Both inflate overloads end in bind, which checks the four
 * children in field order and returns a binding only when all are present, so no public field is
 * null.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonWidgetWorksLaneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.rev; the generic lookup casts to RecyclerView, so a view of another class with
   * that id throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rev;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView workTv;

  private PersonWidgetWorksLaneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rev, @NonNull TextView tvGroupNum, @NonNull TextView tvMore,
      @NonNull TextView workTv) {
    this.rootView = rootView;
    this.rev = rev;
    this.tvGroupNum = tvGroupNum;
    this.tvMore = tvMore;
    this.workTv = workTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetWorksLaneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetWorksLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent uses addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.person_widget_works_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetWorksLaneBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // First of four lookups; the order decides which id is reported when several are absent.
      id = R.id.rev;
      RecyclerView rev = ViewBindings.findChildViewById(rootView, id);
      if (rev == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.work_tv;
      TextView workTv = ViewBindings.findChildViewById(rootView, id);
      if (workTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found.
      return new PersonWidgetWorksLaneBinding((ConstraintLayout) rootView, rev, tvGroupNum, tvMore,
          workTv);
    }
    // Example: with rev and tv_group_num found but tv_more absent, the message names R.id.tv_more
    // and work_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
