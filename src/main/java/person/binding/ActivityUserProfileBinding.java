/*
 * Holds typed references to the views of the activity_user_profile layout, so callers can reach
 * them without their own lookups. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or from bind on a view tree that already exists. bind looks up each
 * required child by id in a fixed order and builds the object only when every one is found. The
 * first missing view ends the lookups and raises a NullPointerException that names its resource.
 * The root must be a ConstraintLayout, because bind casts it to one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme;
import com.solrino.person.personal.view.PersonalCoordinatorLayout;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final LinearLayout hoverContainer;

  @NonNull
  public final PersonalInfoCardViewTheme infoCard;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final PersonalCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout pullRefreshContainer;

  @NonNull
  public final UXinTabLayout tabLayout;

  @NonNull
  public final UserProfileTitleBarTheme titleBar;

  @NonNull
  public final AppCompatImageView userProfileBg;

  /**
   * This is not a separate child: bind sets it to the root view itself, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View viewBgMask;

  @NonNull
  public final View viewCardLine;

  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Once a ViewStub is inflated it leaves the hierarchy, so after that this field no longer points
   * at a view on screen; work with the view that its inflate() returns.
   */
  @NonNull
  public final ViewStub stubGuide;

  @NonNull
  public final ViewStub stubPromptBar;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has succeeded;
   * every public field is therefore non-null.
   */
  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headContainer, @NonNull LinearLayout hoverContainer,
      @NonNull PersonalInfoCardViewTheme infoCard, @NonNull FrameLayout mainContainer,
      @NonNull PersonalCoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout pullRefreshContainer, @NonNull UXinTabLayout tabLayout,
      @NonNull UserProfileTitleBarTheme titleBar, @NonNull AppCompatImageView userProfileBg,
      @NonNull ConstraintLayout rootContainer, @NonNull View viewBgMask,
      @NonNull View viewCardLine, @NonNull View viewMask, @NonNull ViewPager2 viewPager,
      @NonNull ViewStub stubGuide, @NonNull ViewStub stubPromptBar) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.infoCard = infoCard;
    this.mainContainer = mainContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.pullRefreshContainer = pullRefreshContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.userProfileBg = userProfileBg;
    this.rootContainer = rootContainer;
    this.viewBgMask = viewBgMask;
    this.viewCardLine = viewCardLine;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
    this.stubGuide = stubGuide;
    this.stubPromptBar = stubPromptBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies layout
    // params while the inflated root, not the parent, is what reaches bind. Attaching is done
    // separately by addView below.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id first and leaves the block on the first null, so only the first missing
    // view is reported. For example, if headContainer is found but hoverContainer is not, id is
    // R.id.hoverContainer at the break, the later lookups never run, and the exception names that
    // resource.
    missingId: {
      id = R.id.headContainer;
      // findChildViewById searches the views below rootView, and its generic return is assigned
      // straight to FrameLayout, so a view of another class under this id fails with
      // ClassCastException.
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      LinearLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      // infoCard is looked up under info_container.
      id = R.id.info_container;
      PersonalInfoCardViewTheme infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.person_coordinator_layout;
      PersonalCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      UXinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      UserProfileTitleBarTheme titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_profile_bg;
      AppCompatImageView userProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBg == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.view_bg_mask;
      View viewBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMask == null) {
        break missingId;
      }

      id = R.id.view_card_line;
      View viewCardLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCardLine == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Inflating a ViewStub removes it from the tree, so this lookup finds the stub only before
      // it has been inflated.
      id = R.id.view_stub_guide;
      ViewStub stubGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubGuide == null) {
        break missingId;
      }

      id = R.id.view_stub_prompt_bar;
      ViewStub stubPromptBar = ViewBindings.findChildViewById(rootView, id);
      if (stubPromptBar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootContainer and rootView end
      // up as the same object.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, headContainer,
          hoverContainer, infoCard, mainContainer, coordinatorLayout, pullRefreshContainer,
          tabLayout, titleBar, userProfileBg, rootContainer, viewBgMask, viewCardLine, viewMask,
          viewPager, stubGuide, stubPromptBar);
    }
    // This runs only after a break. getResourceName turns the numeric id into the resource's name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
