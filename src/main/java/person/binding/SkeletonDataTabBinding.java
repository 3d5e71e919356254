package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * A view binding for {@code R.layout.person_skeleton_layout_data_tab}
 *
 * <p>Provides access to the view tree, including tagged-with-id child views, and a helper to inflate
 * them.</p>
 */
@SuppressWarnings("unused")
public final class SkeletonDataTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five srvBtn and five srvHead fields are separate views with numbered ids. Every one must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRectView srvBtn3;

  @NonNull
  public final SkeletonRectView srvBtn4;

  @NonNull
  public final SkeletonRectView srvBtn5;

  @NonNull
  public final SkeletonRectView srvHead1;

  @NonNull
  public final SkeletonRectView srvHead2;

  @NonNull
  public final SkeletonRectView srvHead3;

  @NonNull
  public final SkeletonRectView srvHead4;

  @NonNull
  public final SkeletonRectView srvHead5;

  @NonNull
  public final SkeletonRectView srvImg;

  /**
   * This is the only field not of type SkeletonRectView. Its id must point at a
   * SkeletonRecyclerView.
   */
  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvTitle;

  @NonNull
  public final SkeletonRectView srvTitle2;

  @NonNull
  public final SkeletonRectView srvTitle3;

  @NonNull
  public final SkeletonRectView srvTitleChild1;

  @NonNull
  public final SkeletonRectView srvTitleChild2;

  private SkeletonDataTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRectView srvBtn3, @NonNull SkeletonRectView srvBtn4,
      @NonNull SkeletonRectView srvBtn5, @NonNull SkeletonRectView srvHead1,
      @NonNull SkeletonRectView srvHead2, @NonNull SkeletonRectView srvHead3,
      @NonNull SkeletonRectView srvHead4, @NonNull SkeletonRectView srvHead5,
      @NonNull SkeletonRectView srvImg, @NonNull SkeletonRecyclerView srvList,
      @NonNull SkeletonRectView srvTitle, @NonNull SkeletonRectView srvTitle2,
      @NonNull SkeletonRectView srvTitle3, @NonNull SkeletonRectView srvTitleChild1,
      @NonNull SkeletonRectView srvTitleChild2) {
    this.rootView = rootView;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvBtn3 = srvBtn3;
    this.srvBtn4 = srvBtn4;
    this.srvBtn5 = srvBtn5;
    this.srvHead1 = srvHead1;
    this.srvHead2 = srvHead2;
    this.srvHead3 = srvHead3;
    this.srvHead4 = srvHead4;
    this.srvHead5 = srvHead5;
    this.srvImg = srvImg;
    this.srvList = srvList;
    this.srvTitle = srvTitle;
    this.srvTitle2 = srvTitle2;
    this.srvTitle3 = srvTitle3;
    this.srvTitleChild1 = srvTitleChild1;
    this.srvTitleChild2 = srvTitleChild2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} to the {@code R.id} IDs.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code SkeletonDataTabBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static SkeletonDataTabBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found.
    int id;
    // Seventeen lookups run in field order, and the first absent id ends the block. Example: with
    // srv_head_3 and srv_title both missing, the exception names only srv_head_3. Once that view
    // is added back, the next bind names srv_title.
    missingId: {
      id = R.id.srv_btn_1;
      SkeletonRectView srvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn1 == null) {
        break missingId;
      }
      id = R.id.srv_btn_2;
      SkeletonRectView srvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn2 == null) {
        break missingId;
      }
      id = R.id.srv_btn_3;
      SkeletonRectView srvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn3 == null) {
        break missingId;
      }
      id = R.id.srv_btn_4;
      SkeletonRectView srvBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn4 == null) {
        break missingId;
      }
      id = R.id.srv_btn_5;
      SkeletonRectView srvBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn5 == null) {
        break missingId;
      }
      id = R.id.srv_head_1;
      SkeletonRectView srvHead1 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead1 == null) {
        break missingId;
      }
      id = R.id.srv_head_2;
      SkeletonRectView srvHead2 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead2 == null) {
        break missingId;
      }
      id = R.id.srv_head_3;
      SkeletonRectView srvHead3 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead3 == null) {
        break missingId;
      }
      id = R.id.srv_head_4;
      SkeletonRectView srvHead4 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead4 == null) {
        break missingId;
      }
      id = R.id.srv_head_5;
      SkeletonRectView srvHead5 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead5 == null) {
        break missingId;
      }
      id = R.id.srv_img;
      SkeletonRectView srvImg = ViewBindings.findChildViewById(rootView, id);
      if (srvImg == null) {
        break missingId;
      }
      id = R.id.srv_list;
      // The generic lookup is cast at assignment. A view of another class under srv_list throws
      // ClassCastException here, not the missing-view exception.
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }
      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }
      // This id has no underscore before its digit, while srv_title_3 and the child ids do. Ids in
      // the layout must match these names exactly as written.
      id = R.id.srv_title2;
      SkeletonRectView srvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle2 == null) {
        break missingId;
      }
      id = R.id.srv_title_3;
      SkeletonRectView srvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle3 == null) {
        break missingId;
      }
      id = R.id.srv_title_child_1;
      SkeletonRectView srvTitleChild1 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitleChild1 == null) {
        break missingId;
      }
      id = R.id.srv_title_child_2;
      SkeletonRectView srvTitleChild2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitleChild2 == null) {
        break missingId;
      }
      // The root is cast only after all seventeen children are found.
      return new SkeletonDataTabBinding((ConstraintLayout) rootView, srvBtn1, srvBtn2, srvBtn3,
          srvBtn4, srvBtn5, srvHead1, srvHead2, srvHead3, srvHead4, srvHead5, srvImg, srvList,
          srvTitle, srvTitle2, srvTitle3, srvTitleChild1, srvTitleChild2);
    }
    // The integer id is turned into its full resource name, so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view hierarchy from the {@code R.layout.person_skeleton_layout_data_tab}
   * without a parent.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @return A new {@code SkeletonDataTabBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static SkeletonDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.person_skeleton_layout_data_tab}. The new view hierarchy is attached to
   * {@code parent} only if {@code attachToParent} is set.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @param attachToParent Whether attaching the hierarchy to the {@code parent}.
   * @return A new {@code SkeletonDataTabBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static SkeletonDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the ConstraintLayout root that bind casts. Parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.person_skeleton_layout_data_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
