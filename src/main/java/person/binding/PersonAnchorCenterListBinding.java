/*
 * Binds the views of layout_person_anchor_center_list when that layout is inflated straight into a
 * caller's container. inflate adds the layout's views under parent and then binds parent itself,
 * so the root this binding reports is the caller's view, not one created by the layout. The fields
 * include ConstraintLayout helpers (two Barriers, a Group and a Layer), along with an image, a
 * text view, two plain Views and a UxinRecyclerView. bind resolves each by id and throws, naming
 * the first one it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class PersonAnchorCenterListBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast in bind, so any view can serve as root, including the
   * parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierAnchorMain;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Group groupAnchorMain;

  @NonNull
  public final ImageFilterView ivAnchorMain;

  @NonNull
  public final Layer layerAnchorMain;

  @NonNull
  public final View lineAnchor;

  @NonNull
  public final UxinRecyclerView subRecyclerView;

  @NonNull
  public final AppCompatTextView tvAnchorMain;

  @NonNull
  public final View viewListAnchorContainer;

  private PersonAnchorCenterListBinding(@NonNull View rootView,
      @NonNull Barrier barrierAnchorMain, @NonNull Barrier barrierBottom,
      @NonNull Group groupAnchorMain, @NonNull ImageFilterView ivAnchorMain,
      @NonNull Layer layerAnchorMain, @NonNull View lineAnchor,
      @NonNull UxinRecyclerView subRecyclerView, @NonNull AppCompatTextView tvAnchorMain,
      @NonNull View viewListAnchorContainer) {
    this.rootView = rootView;
    this.barrierAnchorMain = barrierAnchorMain;
    this.barrierBottom = barrierBottom;
    this.groupAnchorMain = groupAnchorMain;
    this.ivAnchorMain = ivAnchorMain;
    this.layerAnchorMain = layerAnchorMain;
    this.lineAnchor = lineAnchor;
    this.subRecyclerView = subRecyclerView;
    this.tvAnchorMain = tvAnchorMain;
    this.viewListAnchorContainer = viewListAnchorContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout is always attached, so a
   * parent is mandatory.
   */
  @NonNull
  public static PersonAnchorCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a plain message
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // kept, because bind is run on parent next.
    inflater.inflate(R.layout.layout_person_anchor_center_list, parent);
    // bind works on parent, whose descendants now include the layout's views, so getRoot later
    // returns this same parent.
    return bind(parent);
  }

  @NonNull
  public static PersonAnchorCenterListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The Barrier, Group and Layer helpers are Views in the ConstraintLayout library, so they are
    // found by id like any other child. A missing helper stops binding the same way a missing
    // visible view does.
    missingId: {
      id = R.id.barrier_anchor_main;
      Barrier barrierAnchorMain = ViewBindings.findChildViewById(rootView, id);
      if (barrierAnchorMain == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.group_anchor_main;
      Group groupAnchorMain = ViewBindings.findChildViewById(rootView, id);
      if (groupAnchorMain == null) {
        break missingId;
      }

      id = R.id.iv_anchor_main;
      ImageFilterView ivAnchorMain = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorMain == null) {
        break missingId;
      }

      id = R.id.layer_anchor_main;
      Layer layerAnchorMain = ViewBindings.findChildViewById(rootView, id);
      if (layerAnchorMain == null) {
        break missingId;
      }

      id = R.id.line_anchor;
      View lineAnchor = ViewBindings.findChildViewById(rootView, id);
      if (lineAnchor == null) {
        break missingId;
      }

      id = R.id.sub_recyclerView;
      UxinRecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_main;
      AppCompatTextView tvAnchorMain = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMain == null) {
        break missingId;
      }

      id = R.id.view_list_anchor_container;
      View viewListAnchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewListAnchorContainer == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so getRoot returns exactly the view bind was
      // given.
      return new PersonAnchorCenterListBinding(rootView, barrierAnchorMain, barrierBottom,
          groupAnchorMain, ivAnchorMain, layerAnchorMain, lineAnchor, subRecyclerView, tvAnchorMain,
          viewListAnchorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
