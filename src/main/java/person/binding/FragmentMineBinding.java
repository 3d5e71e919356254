/*
 * Wraps the fragment_mine layout: a ConstraintLayout root holding a nested scroll view, four
 * background image layers, a list container, a mask view, a tool bar, a skeleton frame and a
 * ViewStub. inflate creates the root and passes it to bind. bind looks up twelve children in a
 * fixed order, and it wraps one of them, scroll_content, in its own LayoutPersonalListBinding, so
 * that nested layout is reached through scrollContent. Any missing id aborts binding with a
 * NullPointerException naming that resource, so an instance exists only when every field could be
 * set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.personal.view.PersonalListContainer;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the same object as layout; both are the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalCenterNestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout headView;

  @NonNull
  public final AppCompatImageView personalBg;

  @NonNull
  public final AppCompatImageView personalBgBlur;

  @NonNull
  public final AppCompatImageView personalBgMask;

  @NonNull
  public final AppCompatImageView personalBgMaskMw;

  @NonNull
  public final PersonalListContainer listContainer;

  @NonNull
  public final View personDecorBlackMask;

  @NonNull
  public final PersonalCenterToolBarTheme personalToolBar;

  /**
   * This holds the binding built for the scroll_content child, not the child view itself.
   */
  @NonNull
  public final LayoutPersonalListBinding scrollContent;

  @NonNull
  public final FrameLayout skeletonContainer;

  /**
   * The reference is fixed at bind time. A ViewStub removes itself from the tree once inflated, so
   * this field still points at the stub object, not at what it inflates.
   */
  @NonNull
  public final ViewStub vsBoyfriend;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalCenterNestedScrollView scrollView, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout headView, @NonNull AppCompatImageView personalBg,
      @NonNull AppCompatImageView personalBgBlur, @NonNull AppCompatImageView personalBgMask,
      @NonNull AppCompatImageView personalBgMaskMw, @NonNull PersonalListContainer listContainer,
      @NonNull View personDecorBlackMask, @NonNull PersonalCenterToolBarTheme personalToolBar,
      @NonNull LayoutPersonalListBinding scrollContent, @NonNull FrameLayout skeletonContainer,
      @NonNull ViewStub vsBoyfriend) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.layout = layout;
    this.headView = headView;
    this.personalBg = personalBg;
    this.personalBgBlur = personalBgBlur;
    this.personalBgMask = personalBgMask;
    this.personalBgMaskMw = personalBgMaskMw;
    this.listContainer = listContainer;
    this.personDecorBlackMask = personDecorBlackMask;
    this.personalToolBar = personalToolBar;
    this.scrollContent = scrollContent;
    this.skeletonContainer = skeletonContainer;
    this.vsBoyfriend = vsBoyfriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are applied and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's root instead of parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // This runs before bind, so a bind failure leaves the view attached; true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.body_layout;
      // The field name and the id differ: scrollView is read from body_layout, so that is the id
      // the layout must keep.
      PersonalCenterNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when every child exists.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.head_view;
      FrameLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg;
      AppCompatImageView personalBg = ViewBindings.findChildViewById(rootView, id);
      if (personalBg == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_blur;
      AppCompatImageView personalBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (personalBgBlur == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask;
      AppCompatImageView personalBgMask = ViewBindings.findChildViewById(rootView, id);
      if (personalBgMask == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask_mw;
      AppCompatImageView personalBgMaskMw = ViewBindings.findChildViewById(rootView, id);
      if (personalBgMaskMw == null) {
        break missingId;
      }

      id = R.id.list_container;
      PersonalListContainer listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.person_decor_black_mask;
      View personDecorBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (personDecorBlackMask == null) {
        break missingId;
      }

      id = R.id.personal_tool_bar;
      PersonalCenterToolBarTheme personalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (personalToolBar == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      View scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      // The child view is bound at once, so any exception from LayoutPersonalListBinding.bind
      // propagates out of this bind and the lookups after it are skipped.
      LayoutPersonalListBinding binding_scrollContent = LayoutPersonalListBinding.bind(scrollContent);

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.vs_boyfriend;
      // The stub is found only while it is still in the tree, so bind has to run on this root
      // before vs_boyfriend is inflated.
      ViewStub vsBoyfriend = ViewBindings.findChildViewById(rootView, id);
      if (vsBoyfriend == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, scrollView, layout, headView,
          personalBg, personalBgBlur, personalBgMask, personalBgMaskMw, listContainer,
          personDecorBlackMask, personalToolBar, binding_scrollContent, skeletonContainer,
          vsBoyfriend);
    }
    // id holds the first lookup that failed. For example, with skeleton_container absent, ten
    // lookups have succeeded and the message names skeleton_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
