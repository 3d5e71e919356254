/*
 * Binds the work play list fragment layout, a ConstraintLayout holding a background view, a
 * RecyclerView, a name label and an introduce view. inflate creates the root detached and passes
 * it to bind, which resolves the four children in a fixed order and stops at the first one absent.
 * Callers get either a fully populated holder or a NullPointerException naming the missing id.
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

public final class FragmentWorkPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Typed as RecyclerView, so the view with id swipe_target must be a RecyclerView or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewIntroduce;

  private FragmentWorkPlayListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvName, @NonNull View viewIntroduce) {
    this.rootView = rootView;
    this.bg = bg;
    this.swipeTarget = swipeTarget;
    this.tvName = tvName;
    this.viewIntroduce = viewIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkPlayListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. If swipe_target is missing, bg has already been
      // found, id holds R.id.swipe_target and the error message names that resource rather than
      // bg.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_introduce;
      View viewIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (viewIntroduce == null) {
        break missingId;
      }

      return new FragmentWorkPlayListBinding((ConstraintLayout) rootView, bg, swipeTarget, tvName,
          viewIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
