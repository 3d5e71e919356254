/*
 * Binds the work bottom bar layout, a LinearLayout root with select-all and delete text views.
 * Here container is the root itself rather than a looked-up child, so bind searches for only the
 * two text views, in order, and throws a NullPointerException naming the first one it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutWorkBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot; bind fills it from the cast root, not
   * by id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvWaitToDeletes;

  private LayoutWorkBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvSelectAll,
      @NonNull TextView tvWaitToDeletes) {
    this.rootView = rootView;
    this.container = container;
    this.tvSelectAll = tvSelectAll;
    this.tvWaitToDeletes = tvWaitToDeletes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_work_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkBottomViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Taken from the root directly because the child lookup never matches the root view. This
      // cast needs the top element to be a LinearLayout and runs before any id is assigned, so it
      // can throw ClassCastException but never reaches the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_wait_to_deletes;
      TextView tvWaitToDeletes = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToDeletes == null) {
        break missingId;
      }

      return new LayoutWorkBottomViewBinding((LinearLayout) rootView, container, tvSelectAll,
          tvWaitToDeletes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
