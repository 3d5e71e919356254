/*
 * Gives typed access to the child views of the mine_skeleton_dark_layout layout, whose root must
 * be a ConstraintLayout. Either inflate method builds the view tree through a LayoutInflater and
 * hands the root to bind. bind looks up 42 children by resource ID in a fixed order and stops at
 * the first one it cannot find. Only when every lookup succeeds does bind call the private
 * constructor, so each public field of a returned instance holds a non-null view from the same
 * tree as getRoot(). A missing child ends in a NullPointerException naming that ID, never in a
 * partly filled binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so inflate and bind are the only ways to obtain one.
 */
public final class MineSkeletonDarkBinding implements ViewBinding {
  /**
   * The tree root given to bind, cast to ConstraintLayout there; getRoot hands it out so the
   * inflated tree can be placed in a container.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * The aisle fields come four per index for indices 1 to 3 (Bg, Btn, Picture, Title), while index
   * 4 has only a background. Each is declared as a plain View, so callers get no widget-specific
   * methods without a cast.
   */
  @androidx.annotation.NonNull
  public final View aisle1Bg;

  @androidx.annotation.NonNull
  public final View aisle1Btn;

  @androidx.annotation.NonNull
  public final View aisle1Picture;

  @androidx.annotation.NonNull
  public final View aisle1Title;

  @androidx.annotation.NonNull
  public final View aisle2Bg;

  @androidx.annotation.NonNull
  public final View aisle2Btn;

  @androidx.annotation.NonNull
  public final View aisle2Picture;

  @androidx.annotation.NonNull
  public final View aisle2Title;

  @androidx.annotation.NonNull
  public final View aisle3Bg;

  @androidx.annotation.NonNull
  public final View aisle3Btn;

  @androidx.annotation.NonNull
  public final View aisle3Picture;

  @androidx.annotation.NonNull
  public final View aisle3Title;

  @androidx.annotation.NonNull
  public final View aisle4Bg;

  /**
   * Like every field here, contentBg is resolved by ID only and typed View, so any View subclass
   * in the layout satisfies it as long as the ID stays the same.
   */
  @androidx.annotation.NonNull
  public final View contentBg;

  /**
   * The diamond, redBean, member and item fields come in small sets (background, icon or button,
   * title, describe). Each view is an independent lookup, and nothing ties the members of a set
   * together beyond their IDs.
   */
  @androidx.annotation.NonNull
  public final View diamondBg;

  @androidx.annotation.NonNull
  public final View diamondDescribe;

  @androidx.annotation.NonNull
  public final View diamondIcon;

  @androidx.annotation.NonNull
  public final View diamondTitle;

  @androidx.annotation.NonNull
  public final View fans;

  @androidx.annotation.NonNull
  public final View fansNum;

  @androidx.annotation.NonNull
  public final View focus;

  @androidx.annotation.NonNull
  public final View focusNum;

  @androidx.annotation.NonNull
  public final View infoBg;

  @androidx.annotation.NonNull
  public final View item1Describe;

  @androidx.annotation.NonNull
  public final View item1Icon;

  @androidx.annotation.NonNull
  public final View item1Title;

  @androidx.annotation.NonNull
  public final View item2Describe;

  @androidx.annotation.NonNull
  public final View item2Icon;

  @androidx.annotation.NonNull
  public final View item2Title;

  @androidx.annotation.NonNull
  public final View memberBg;

  @androidx.annotation.NonNull
  public final View memberBtn;

  @androidx.annotation.NonNull
  public final View memberDescribe;

  @androidx.annotation.NonNull
  public final View memberTitle;

  @androidx.annotation.NonNull
  public final View portrait;

  @androidx.annotation.NonNull
  public final View redBeanBg;

  @androidx.annotation.NonNull
  public final View redBeanDescribe;

  @androidx.annotation.NonNull
  public final View redBeanIcon;

  @androidx.annotation.NonNull
  public final View redBeanTitle;

  /**
   * tag1 to tag3 and title are the last IDs looked up in bind, so a layout missing one of them is
   * reported only if every earlier lookup passed.
   */
  @androidx.annotation.NonNull
  public final View tag1;

  @androidx.annotation.NonNull
  public final View tag2;

  @androidx.annotation.NonNull
  public final View tag3;

  @androidx.annotation.NonNull
  public final View title;

  /**
   * Private so that every instance comes from bind, which has already checked all 43 arguments for
   * null. The parameter order must match the call in bind exactly: all but the root share the type
   * View, so a swap would still compile but would wire the wrong view to a field.
   */
  private MineSkeletonDarkBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View aisle1Bg, @androidx.annotation.NonNull View aisle1Btn,
      @androidx.annotation.NonNull View aisle1Picture, @androidx.annotation.NonNull View aisle1Title,
      @androidx.annotation.NonNull View aisle2Bg, @androidx.annotation.NonNull View aisle2Btn,
      @androidx.annotation.NonNull View aisle2Picture, @androidx.annotation.NonNull View aisle2Title,
      @androidx.annotation.NonNull View aisle3Bg, @androidx.annotation.NonNull View aisle3Btn,
      @androidx.annotation.NonNull View aisle3Picture, @androidx.annotation.NonNull View aisle3Title,
      @androidx.annotation.NonNull View aisle4Bg, @androidx.annotation.NonNull View contentBg,
      @androidx.annotation.NonNull View diamondBg, @androidx.annotation.NonNull View diamondDescribe,
      @androidx.annotation.NonNull View diamondIcon, @androidx.annotation.NonNull View diamondTitle,
      @androidx.annotation.NonNull View fans, @androidx.annotation.NonNull View fansNum,
      @androidx.annotation.NonNull View focus, @androidx.annotation.NonNull View focusNum,
      @androidx.annotation.NonNull View infoBg, @androidx.annotation.NonNull View item1Describe,
      @androidx.annotation.NonNull View item1Icon, @androidx.annotation.NonNull View item1Title,
      @androidx.annotation.NonNull View item2Describe, @androidx.annotation.NonNull View item2Icon,
      @androidx.annotation.NonNull View item2Title, @androidx.annotation.NonNull View memberBg,
      @androidx.annotation.NonNull View memberBtn, @androidx.annotation.NonNull View memberDescribe,
      @androidx.annotation.NonNull View memberTitle, @androidx.annotation.NonNull View portrait,
      @androidx.annotation.NonNull View redBeanBg, @androidx.annotation.NonNull View redBeanDescribe,
      @androidx.annotation.NonNull View redBeanIcon, @androidx.annotation.NonNull View redBeanTitle,
      @androidx.annotation.NonNull View tag1, @androidx.annotation.NonNull View tag2,
      @androidx.annotation.NonNull View tag3, @androidx.annotation.NonNull View title) {
    this.rootView = rootView;
    this.aisle1Bg = aisle1Bg;
    this.aisle1Btn = aisle1Btn;
    this.aisle1Picture = aisle1Picture;
    this.aisle1Title = aisle1Title;
    this.aisle2Bg = aisle2Bg;
    this.aisle2Btn = aisle2Btn;
    this.aisle2Picture = aisle2Picture;
    this.aisle2Title = aisle2Title;
    this.aisle3Bg = aisle3Bg;
    this.aisle3Btn = aisle3Btn;
    this.aisle3Picture = aisle3Picture;
    this.aisle3Title = aisle3Title;
    this.aisle4Bg = aisle4Bg;
    this.contentBg = contentBg;
    this.diamondBg = diamondBg;
    this.diamondDescribe = diamondDescribe;
    this.diamondIcon = diamondIcon;
    this.diamondTitle = diamondTitle;
    this.fans = fans;
    this.fansNum = fansNum;
    this.focus = focus;
    this.focusNum = focusNum;
    this.infoBg = infoBg;
    this.item1Describe = item1Describe;
    this.item1Icon = item1Icon;
    this.item1Title = item1Title;
    this.item2Describe = item2Describe;
    this.item2Icon = item2Icon;
    this.item2Title = item2Title;
    this.memberBg = memberBg;
    this.memberBtn = memberBtn;
    this.memberDescribe = memberDescribe;
    this.memberTitle = memberTitle;
    this.portrait = portrait;
    this.redBeanBg = redBeanBg;
    this.redBeanDescribe = redBeanDescribe;
    this.redBeanIcon = redBeanIcon;
    this.redBeanTitle = redBeanTitle;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
  }

  /**
   * Returns the same root that bind received, with its static type narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout parameters are
   * not built for any container and the tree is left detached.
   */
  @androidx.annotation.NonNull
  public static MineSkeletonDarkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @androidx.annotation.NonNull
  public static MineSkeletonDarkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent generate fitting LayoutParams
    // for the root. It also makes inflate return the layout's own root instead of parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.mine_skeleton_dark_layout, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own top view whichever
    // way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child ID throws only after the tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only ones inflated here. rootView must
   * itself be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException once all lookups pass.
   */
  @androidx.annotation.NonNull
  public static MineSkeletonDarkBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. Leaving the block by break is the only path to the
    // throw below.
    missingId: {
      id = R.id.aisle1_bg;
      // findChildViewById searches under rootView for the ID and returns null rather than throwing
      // when nothing matches.
      View aisle1Bg = ViewBindings.findChildViewById(rootView, id);
      // Every null check in this block follows the same rule: the first absent ID in lookup order
      // ends the search and later IDs are not checked. For example, if both fans and tag2 are
      // absent, only fans is reported.
      if (aisle1Bg == null) {
        break missingId;
      }

      id = R.id.aisle1_btn;
      View aisle1Btn = ViewBindings.findChildViewById(rootView, id);
      if (aisle1Btn == null) {
        break missingId;
      }

      id = R.id.aisle1_picture;
      View aisle1Picture = ViewBindings.findChildViewById(rootView, id);
      if (aisle1Picture == null) {
        break missingId;
      }

      id = R.id.aisle1_title;
      View aisle1Title = ViewBindings.findChildViewById(rootView, id);
      if (aisle1Title == null) {
        break missingId;
      }

      id = R.id.aisle2_bg;
      View aisle2Bg = ViewBindings.findChildViewById(rootView, id);
      if (aisle2Bg == null) {
        break missingId;
      }

      id = R.id.aisle2_btn;
      View aisle2Btn = ViewBindings.findChildViewById(rootView, id);
      if (aisle2Btn == null) {
        break missingId;
      }

      id = R.id.aisle2_picture;
      View aisle2Picture = ViewBindings.findChildViewById(rootView, id);
      if (aisle2Picture == null) {
        break missingId;
      }

      id = R.id.aisle2_title;
      View aisle2Title = ViewBindings.findChildViewById(rootView, id);
      if (aisle2Title == null) {
        break missingId;
      }

      id = R.id.aisle3_bg;
      View aisle3Bg = ViewBindings.findChildViewById(rootView, id);
      if (aisle3Bg == null) {
        break missingId;
      }

      id = R.id.aisle3_btn;
      View aisle3Btn = ViewBindings.findChildViewById(rootView, id);
      if (aisle3Btn == null) {
        break missingId;
      }

      id = R.id.aisle3_picture;
      View aisle3Picture = ViewBindings.findChildViewById(rootView, id);
      if (aisle3Picture == null) {
        break missingId;
      }

      id = R.id.aisle3_title;
      View aisle3Title = ViewBindings.findChildViewById(rootView, id);
      if (aisle3Title == null) {
        break missingId;
      }

      // aisle4_bg is looked up alone, since the aisle 4 group has no button, picture or title to
      // check.
      id = R.id.aisle4_bg;
      View aisle4Bg = ViewBindings.findChildViewById(rootView, id);
      if (aisle4Bg == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.diamond_bg;
      View diamondBg = ViewBindings.findChildViewById(rootView, id);
      if (diamondBg == null) {
        break missingId;
      }

      id = R.id.diamond_describe;
      View diamondDescribe = ViewBindings.findChildViewById(rootView, id);
      if (diamondDescribe == null) {
        break missingId;
      }

      id = R.id.diamond_icon;
      View diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.diamond_title;
      View diamondTitle = ViewBindings.findChildViewById(rootView, id);
      if (diamondTitle == null) {
        break missingId;
      }

      id = R.id.fans;
      View fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_num;
      View fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus_num;
      View focusNum = ViewBindings.findChildViewById(rootView, id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.item1_describe;
      View item1Describe = ViewBindings.findChildViewById(rootView, id);
      if (item1Describe == null) {
        break missingId;
      }

      id = R.id.item1_icon;
      View item1Icon = ViewBindings.findChildViewById(rootView, id);
      if (item1Icon == null) {
        break missingId;
      }

      id = R.id.item1_title;
      View item1Title = ViewBindings.findChildViewById(rootView, id);
      if (item1Title == null) {
        break missingId;
      }

      id = R.id.item2_describe;
      View item2Describe = ViewBindings.findChildViewById(rootView, id);
      if (item2Describe == null) {
        break missingId;
      }

      id = R.id.item2_icon;
      View item2Icon = ViewBindings.findChildViewById(rootView, id);
      if (item2Icon == null) {
        break missingId;
      }

      id = R.id.item2_title;
      View item2Title = ViewBindings.findChildViewById(rootView, id);
      if (item2Title == null) {
        break missingId;
      }

      id = R.id.member_bg;
      View memberBg = ViewBindings.findChildViewById(rootView, id);
      if (memberBg == null) {
        break missingId;
      }

      id = R.id.member_btn;
      View memberBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberBtn == null) {
        break missingId;
      }

      id = R.id.member_describe;
      View memberDescribe = ViewBindings.findChildViewById(rootView, id);
      if (memberDescribe == null) {
        break missingId;
      }

      id = R.id.member_title;
      View memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.portrait;
      View portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.red_bean_bg;
      View redBeanBg = ViewBindings.findChildViewById(rootView, id);
      if (redBeanBg == null) {
        break missingId;
      }

      id = R.id.red_bean_describe;
      View redBeanDescribe = ViewBindings.findChildViewById(rootView, id);
      if (redBeanDescribe == null) {
        break missingId;
      }

      id = R.id.red_bean_icon;
      View redBeanIcon = ViewBindings.findChildViewById(rootView, id);
      if (redBeanIcon == null) {
        break missingId;
      }

      id = R.id.red_bean_title;
      View redBeanTitle = ViewBindings.findChildViewById(rootView, id);
      if (redBeanTitle == null) {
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

      // Reached only when all 42 lookups returned non-null views; the argument order mirrors the
      // constructor's parameter list.
      return new MineSkeletonDarkBinding((ConstraintLayout) rootView, aisle1Bg, aisle1Btn,
          aisle1Picture, aisle1Title, aisle2Bg, aisle2Btn, aisle2Picture, aisle2Title, aisle3Bg,
          aisle3Btn, aisle3Picture, aisle3Title, aisle4Bg, contentBg, diamondBg, diamondDescribe,
          diamondIcon, diamondTitle, fans, fansNum, focus, focusNum, infoBg, item1Describe,
          item1Icon, item1Title, item2Describe, item2Icon, item2Title, memberBg, memberBtn,
          memberDescribe, memberTitle, portrait, redBeanBg, redBeanDescribe, redBeanIcon,
          redBeanTitle, tag1, tag2, tag3, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of building a binding with null fields keeps the NonNull contract of
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
