/*
 * Collects the sixteen child views of the level-center layout (title bar, scroll view, task and
 * experience sections, dividers, a gift-pack view and text views) into final fields, under a
 * RelativeLayout root. inflate builds the tree from fragment_level_center and calls bind. bind
 * looks up all sixteen children by id in a fixed order and constructs the binding only if every
 * one is present; otherwise it throws, naming the first absent id. Callers then reach the views
 * through the public fields and the root through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.view.ExpGiftPackView;
import com.solrino.ui.scrollview.UxinNestedScrollView;

public final class LevelCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout vipView;

  @NonNull
  public final TextView meLevelCenterText;

  /**
   * Typed as plain View, so bind stores whatever class the layout declares for this id without a
   * cast. The same holds for miniPlaySpace, privilegeDivider and taskExperienceDivider.
   */
  @NonNull
  public final View meLevelCenterDivider;

  @NonNull
  public final View miniPlaySpace;

  @NonNull
  public final View privilegeDivider;

  @NonNull
  public final UxinNestedScrollView scrollView;

  @NonNull
  public final LinearLayout taskExperienceLayout;

  @NonNull
  public final LinearLayout taskExperienceDesLayout;

  @NonNull
  public final View taskExperienceDivider;

  @NonNull
  public final LinearLayout taskNewUserLayout;

  @NonNull
  public final LinearLayout taskNewUserDesLayout;

  @NonNull
  public final TextView todayExpValue;

  @NonNull
  public final TextView expTipsText;

  @NonNull
  public final ExpGiftPackView expGiftPackView;

  /**
   * Private, so instances come only from bind. It stores the references without checking them,
   * because bind has already rejected every null.
   */
  private LevelCenterBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout itemView,
      @NonNull TitleBar titleBar, @NonNull FrameLayout vipView, @NonNull TextView meLevelCenterText,
      @NonNull View meLevelCenterDivider, @NonNull View miniPlaySpace,
      @NonNull View privilegeDivider, @NonNull UxinNestedScrollView scrollView,
      @NonNull LinearLayout taskExperienceLayout, @NonNull LinearLayout taskExperienceDesLayout,
      @NonNull View taskExperienceDivider, @NonNull LinearLayout taskNewUserLayout,
      @NonNull LinearLayout taskNewUserDesLayout, @NonNull TextView todayExpValue,
      @NonNull TextView expTipsText, @NonNull ExpGiftPackView expGiftPackView) {
    this.rootLayout = rootLayout;
    this.itemView = itemView;
    this.titleBar = titleBar;
    this.vipView = vipView;
    this.meLevelCenterText = meLevelCenterText;
    this.meLevelCenterDivider = meLevelCenterDivider;
    this.miniPlaySpace = miniPlaySpace;
    this.privilegeDivider = privilegeDivider;
    this.scrollView = scrollView;
    this.taskExperienceLayout = taskExperienceLayout;
    this.taskExperienceDesLayout = taskExperienceDesLayout;
    this.taskExperienceDivider = taskExperienceDivider;
    this.taskNewUserLayout = taskNewUserLayout;
    this.taskNewUserDesLayout = taskNewUserDesLayout;
    this.todayExpValue = todayExpValue;
    this.expTipsText = expTipsText;
    this.expGiftPackView = expGiftPackView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup for a specific type casts before its null check, so a view of the wrong class
   * throws ClassCastException rather than being reported as missing. The four View-typed lookups
   * are not cast and cannot fail that way.
   */
  @NonNull
  public static LevelCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // The sixteen lookups run in field order. For example, if today_exp_value is absent, the
    // thirteen lookups before it succeed, the block exits with id set to R.id.today_exp_value, and
    // tv_exp_tips and the gift-pack view are never searched.
    missingId: {
      id = R.id.level_center_item_view;
      FrameLayout itemView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.level_center_title;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.level_center_vip_view;
      FrameLayout vipView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.me_level_center;
      TextView meLevelCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meLevelCenterText == null) {
        break missingId;
      }

      id = R.id.me_level_center_divider;
      // No cast here: the divider is kept as whatever View subclass the layout uses.
      View meLevelCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (meLevelCenterDivider == null) {
        break missingId;
      }

      id = R.id.mini_play_space;
      View miniPlaySpace = ViewBindings.findChildViewById(rootView, id);
      if (miniPlaySpace == null) {
        break missingId;
      }

      id = R.id.privilage_div;
      View privilegeDivider = ViewBindings.findChildViewById(rootView, id);
      if (privilegeDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      UxinNestedScrollView scrollView = (UxinNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.task_experience_layout;
      LinearLayout taskExperienceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskExperienceLayout == null) {
        break missingId;
      }

      id = R.id.task_experience_layout_des;
      LinearLayout taskExperienceDesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskExperienceDesLayout == null) {
        break missingId;
      }

      id = R.id.task_experience_layout_div;
      View taskExperienceDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskExperienceDivider == null) {
        break missingId;
      }

      id = R.id.task_new_user_layout;
      LinearLayout taskNewUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskNewUserLayout == null) {
        break missingId;
      }

      id = R.id.task_new_user_layout_des;
      LinearLayout taskNewUserDesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskNewUserDesLayout == null) {
        break missingId;
      }

      id = R.id.today_exp_value;
      TextView todayExpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayExpValue == null) {
        break missingId;
      }

      id = R.id.tv_exp_tips;
      TextView expTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expTipsText == null) {
        break missingId;
      }

      id = R.id.view_user_exp_gift_pack;
      ExpGiftPackView expGiftPackView = (ExpGiftPackView) ViewBindings.findChildViewById(rootView, id);
      if (expGiftPackView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast is the only check of the root's type, and it
      // runs after all sixteen lookups.
      return new LevelCenterBinding((RelativeLayout) rootView, itemView, titleBar, vipView, meLevelCenterText, meLevelCenterDivider, miniPlaySpace, privilegeDivider, scrollView, taskExperienceLayout, taskExperienceDesLayout, taskExperienceDivider, taskNewUserLayout, taskNewUserDesLayout, todayExpValue, expTipsText, expGiftPackView);
    }
    // Resolves the last id tried into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which is what bind needs,
    // rather than parent. Attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_level_center, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
