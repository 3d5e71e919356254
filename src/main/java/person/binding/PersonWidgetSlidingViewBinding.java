/*
 * Inflates or wraps R.layout.person_layout_widget_sliding_view and exposes its LinearLayout root
 * with eight required children, among them the project's NoLeftFadeEdgeLandScapeRecycleView and
 * two LinearLayouts. The one-argument inflate calls the three-argument one with a null parent;
 * that overload inflates detached, optionally adds the root to the parent, and passes it to bind.
 * bind resolves each child in field order and constructs the binding only when all eight are
 * found, casting the root to LinearLayout only at that last step.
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
import com.solrino.person.personal.view.NoLeftFadeEdgeLandScapeRecycleView;

public final class PersonWidgetSlidingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class with the bottom_line id is accepted.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIpIcon;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Looked up by R.id.recyclerView; a view with that id of another class makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final NoLeftFadeEdgeLandScapeRecycleView recyclerView;

  /**
   * Bound as a LinearLayout, like llMore; the lookup casts to that type.
   */
  @NonNull
  public final LinearLayout rlIpTitle;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvIpName;

  @NonNull
  public final TextView tvMore;

  private PersonWidgetSlidingViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivIpIcon, @NonNull LinearLayout llMore,
      @NonNull NoLeftFadeEdgeLandScapeRecycleView recyclerView, @NonNull LinearLayout rlIpTitle,
      @NonNull TextView tvGroupNum, @NonNull TextView tvIpName, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivIpIcon = ivIpIcon;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.rlIpTitle = rlIpTitle;
    this.tvGroupNum = tvGroupNum;
    this.tvIpName = tvIpName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetSlidingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is left detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetSlidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a true attachToParent goes through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.person_layout_widget_sliding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetSlidingViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow field order; if several children are absent, only the first in this order
      // appears in the error.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_ip_icon;
      ImageView ivIpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIpIcon == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoLeftFadeEdgeLandScapeRecycleView recyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_ip_title;
      LinearLayout rlIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_ip_name;
      TextView tvIpName = ViewBindings.findChildViewById(rootView, id);
      if (tvIpName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all eight lookups succeed, so a wrong
      // root type surfaces here as ClassCastException.
      return new PersonWidgetSlidingViewBinding((LinearLayout) rootView, bottomLine, ivIpIcon,
          llMore, recyclerView, rlIpTitle, tvGroupNum, tvIpName, tvMore);
    }
    // Example: if the first seven children are found but tv_more is not, id still holds
    // R.id.tv_more and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
