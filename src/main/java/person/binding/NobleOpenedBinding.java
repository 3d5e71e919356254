/*
 * Binds a placeholder layout of SkeletonRectView blocks and one SkeletonRecyclerView under a
 * ConstraintLayout root. inflate creates the layout without attaching it, adds it to the parent if
 * asked, then hands it to bind. bind resolves all nine children by ID before building the object,
 * so a binding is either complete or not created.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NobleOpenedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView btn1;

  @NonNull
  public final SkeletonRectView btn2;

  @NonNull
  public final SkeletonRectView btn3;

  @NonNull
  public final SkeletonRectView icon;

  @NonNull
  public final SkeletonRecyclerView list;

  @NonNull
  public final SkeletonRectView skeleton10;

  @NonNull
  public final SkeletonRectView skeleton4;

  @NonNull
  public final SkeletonRectView skeleton5;

  @NonNull
  public final SkeletonRectView title;

  /**
   * Every parameter except list has the type SkeletonRectView, so swapping two arguments in the
   * call from bind would still compile and silently bind the wrong views to these fields.
   */
  private NobleOpenedBinding(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView btn1,
      @NonNull SkeletonRectView btn2, @NonNull SkeletonRectView btn3,
      @NonNull SkeletonRectView icon, @NonNull SkeletonRecyclerView list,
      @NonNull SkeletonRectView skeleton10, @NonNull SkeletonRectView skeleton4,
      @NonNull SkeletonRectView skeleton5, @NonNull SkeletonRectView title) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.icon = icon;
    this.list = list;
    this.skeleton10 = skeleton10;
    this.skeleton4 = skeleton4;
    this.skeleton5 = skeleton5;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and its layout params are not
    // generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_noble_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleOpenedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.srv_10;
      SkeletonRectView skeleton10 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton10 == null) {
        break missingId;
      }

      id = R.id.srv_4;
      SkeletonRectView skeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4 == null) {
        break missingId;
      }

      id = R.id.srv_5;
      SkeletonRectView skeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5 == null) {
        break missingId;
      }

      id = R.id.srv_btn_1;
      SkeletonRectView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.srv_btn_3;
      SkeletonRectView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.srv_icon;
      SkeletonRectView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.srv_list;
      // list is the one lookup typed SkeletonRecyclerView; a view with this ID but another type
      // fails here with ClassCastException instead of the missing-view error.
      SkeletonRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NobleOpenedBinding((ConstraintLayout) rootView, btn1, btn2, btn3, icon, list,
          skeleton10, skeleton4, skeleton5, title);
    }
    // Reached only through a break. The exception names the first missing ID in lookup order, such
    // as srv_4 when both srv_4 and srv_title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
