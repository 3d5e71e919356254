/*
 * Binds the person_activity_gift_wall layout, a ConstraintLayout root carrying a RelativeLayout,
 * three AppCompatImageViews, a Material TabLayout and a ViewPager2. Both inflate overloads produce
 * the root and pass it to bind. bind looks up the six child ids in a fixed order and throws,
 * naming the first one that is missing. The root is exposed twice, through getRoot and through
 * contentLayout, which always refer to the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinoLiaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flowNav;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivTip;

  /**
   * This is identical to getRoot(), so anything set through this field, such as visibility,
   * applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  private PrinoLiaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flowNav, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivTip,
      @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.flowNav = flowNav;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivTip = ivTip;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent contribute layout params while bind still gets the
    // new root. If attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.person_activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order matters only for the error. If both iv_back and tab_layout are absent, id is
    // R.id.iv_back when the block is left, so only that name is reported.
    missingId: {
      id = R.id.flow_nav;
      RelativeLayout flowNav = ViewBindings.findChildViewById(rootView, id);
      if (flowNav == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, so any ViewPager2 in the tree with
      // this id satisfies the lookup, not only a direct child.
      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout, before
      // the constructor runs.
      return new PrinoLiaActivityBinding((ConstraintLayout) rootView, flowNav, ivBack, ivBackground,
          ivTip, contentLayout, tabLayout, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
