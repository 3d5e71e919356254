/*
 * Wraps the inflated activity_claw_radio layout and holds fourteen of its child views as final
 * fields, so callers reach them without repeated lookups. Both inflate methods build the view tree
 * and hand its root to bind. bind looks up each required id in a fixed order and either builds the
 * holder or throws on the first id it cannot find. The constructor is private, so bind is the only
 * way an instance is made, and each public field is assigned once there. getRoot returns the same
 * top-level view that bind received.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ClawRadioBinding implements ViewBinding {
  /**
   * Top of the layout, reached through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.coordinator_content rather than an id matching the field name, so renaming
   * that id in the layout means changing this lookup in bind too.
   */
  @NonNull
  public final UxinSimpleCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final FrameLayout hoverContainer;

  @NonNull
  public final ImageView animImageView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView clawImageView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout pullRefreshContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TextView radioNumText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View tabBackgroundView;

  /**
   * Filled from R.id.view_title_bg; the element with that id must be a ConstraintLayout or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleBackgroundLayout;

  @NonNull
  public final ViewPager viewPager;

  private ClawRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout headContainer, @NonNull FrameLayout hoverContainer,
      @NonNull ImageView animImageView, @NonNull ImageView backImageView,
      @NonNull ImageView clawImageView, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout pullRefreshContainer, @NonNull KilaTabLayout tabLayout,
      @NonNull TextView radioNumText, @NonNull TextView titleText,
      @NonNull View tabBackgroundView,
      @NonNull ConstraintLayout titleBackgroundLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.animImageView = animImageView;
    this.backImageView = backImageView;
    this.clawImageView = clawImageView;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.tabLayout = tabLayout;
    this.radioNumText = radioNumText;
    this.titleText = titleText;
    this.tabBackgroundView = tabBackgroundView;
    this.titleBackgroundLayout = titleBackgroundLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build layout params and
    // returns the layout's own root rather than the parent; attaching is done below, which keeps
    // bind working on the right view.
    View root = inflater.inflate(R.layout.activity_claw_radio, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawRadioBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labeled block and skips the constructor, while
    // id still holds the id that failed; later lookups are not tried, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.coordinator_content;
      UxinSimpleCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.headContainer;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      FrameLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView animImageView = ViewBindings.findChildViewById(rootView, id);
      if (animImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.iv_claw;
      ImageView clawImageView = ViewBindings.findChildViewById(rootView, id);
      if (clawImageView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_radio_num;
      TextView radioNumText = ViewBindings.findChildViewById(rootView, id);
      if (radioNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_tab_bg;
      View tabBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tabBackgroundView == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      ConstraintLayout titleBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ClawRadioBinding((ConstraintLayout) rootView, coordinatorLayout, headContainer,
          hoverContainer, animImageView, backImageView, clawImageView, mainContainer,
          pullRefreshContainer, tabLayout, radioNumText, titleText, tabBackgroundView,
          titleBackgroundLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if the first
    // four views exist but iv_back does not, id is R.id.iv_back and the message ends in
    // "id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
