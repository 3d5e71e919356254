/*
 * Holds typed references to the fifteen child views of the mine_info_skeleton_dark_bottom_layout
 * layout: nine content views, an info background, three tags, a title and a title icon. inflate
 * builds the tree and passes its root to bind. bind fetches each child by ID in a fixed order,
 * then either returns a fully filled holder or throws NullPointerException naming the first absent
 * ID. Every child field is typed View, so bind casts none of the children and any widget type
 * satisfies a lookup. Only the root must be a ConstraintLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MineInfoSkeletonDarkBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View content1;

  @NonNull
  public final View content2;

  @NonNull
  public final View content3;

  @NonNull
  public final View content4;

  @NonNull
  public final View content5;

  @NonNull
  public final View content6;

  @NonNull
  public final View content7;

  @NonNull
  public final View content8;

  @NonNull
  public final View content9;

  @NonNull
  public final View infoBg;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final View tag3;

  @NonNull
  public final View title;

  @NonNull
  public final View titleIcon;

  /**
   * The constructor is private, so a holder can only come from bind, which has already checked
   * that none of the fifteen child arguments is null.
   */
  private MineInfoSkeletonDarkBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View content1, @NonNull View content2, @NonNull View content3, @NonNull View content4,
      @NonNull View content5, @NonNull View content6, @NonNull View content7, @NonNull View content8,
      @NonNull View content9, @NonNull View infoBg, @NonNull View tag1, @NonNull View tag2,
      @NonNull View tag3, @NonNull View title, @NonNull View titleIcon) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.content7 = content7;
    this.content8 = content8;
    this.content9 = content9;
    this.infoBg = infoBg;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached case: with no parent, the root gets no layout params from a parent and
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent. The returned view stays the layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.mine_info_skeleton_dark_bottom_layout, parent, false);
    // When attachToParent is true, parent is dereferenced, so it must be non-null. The root is
    // added as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The labelled block sends every failed lookup to one shared error path below. Control never
    // falls out of the block's end, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names the
      // earliest one. For example, a layout lacking both tag2 and title reports tag2, because tag2
      // is checked first.
      id = R.id.content1;
      View content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      View content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      View content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      View content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      View content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.content6;
      View content6 = ViewBindings.findChildViewById(rootView, id);
      if (content6 == null) {
        break missingId;
      }

      id = R.id.content7;
      View content7 = ViewBindings.findChildViewById(rootView, id);
      if (content7 == null) {
        break missingId;
      }

      id = R.id.content8;
      View content8 = ViewBindings.findChildViewById(rootView, id);
      if (content8 == null) {
        break missingId;
      }

      id = R.id.content9;
      View content9 = ViewBindings.findChildViewById(rootView, id);
      if (content9 == null) {
        break missingId;
      }

      id = R.id.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      View tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      View titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // All fifteen children have been found at this point. The root cast requires the layout's
      // top-level view to be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new MineInfoSkeletonDarkBottomBinding((ConstraintLayout) rootView, content1, content2,
          content3, content4, content5, content6, content7, content8, content9, infoBg, tag1, tag2,
          tag3, title, titleIcon);
    }
    // id still holds the ID whose lookup failed. Its resource name makes the exception say which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
