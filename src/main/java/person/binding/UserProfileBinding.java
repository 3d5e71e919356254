/*
 * Binds the user profile screen from R.layout.person_activity_user_profile_read. It gives typed
 * access to its containers, a themed title bar and info card, a coordinator layout, a background
 * image and a ViewStub. inflate builds the tree and passes it to bind, which finds ten required
 * children by id in order and throws naming the first one absent. The root ConstraintLayout is
 * exposed twice, through getRoot and as contentContainer, and both refer to the same object.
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

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme;
import com.solrino.person.personal.view.PersonalCoordinatorLayout;
import com.solrino.ui.round.RCLinearLayout;

public final class UserProfileBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FrameLayout headContainer;

  @NonNull public final LinearLayout hoverContainer;

  @NonNull public final View hoverTopView;

  @NonNull public final PersonalInfoCardViewTheme infoContainer;

  @NonNull public final RCLinearLayout mainContainer;

  @NonNull public final PersonalCoordinatorLayout personCoordinatorLayout;

  @NonNull public final FrameLayout pullRefreshContainer;

  @NonNull public final UserProfileTitleBarTheme titleBar;

  @NonNull public final AppCompatImageView userProfileBg;

  /**
   * This is not a child lookup: bind assigns the root itself here, so contentContainer and
   * getRoot() are always the same view.
   */
  @NonNull public final ConstraintLayout contentContainer;

  /**
   * Holds the stub itself. A ViewStub removes itself from its parent when inflated, so after that
   * this field still points at the detached stub, not at the view it inflated.
   */
  @NonNull public final ViewStub viewStubGuide;

  private UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headContainer, @NonNull LinearLayout hoverContainer,
      @NonNull View hoverTopView, @NonNull PersonalInfoCardViewTheme infoContainer,
      @NonNull RCLinearLayout mainContainer, @NonNull PersonalCoordinatorLayout personCoordinatorLayout,
      @NonNull FrameLayout pullRefreshContainer, @NonNull UserProfileTitleBarTheme titleBar,
      @NonNull AppCompatImageView userProfileBg, @NonNull ConstraintLayout contentContainer,
      @NonNull ViewStub viewStubGuide) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.hoverTopView = hoverTopView;
    this.infoContainer = infoContainer;
    this.mainContainer = mainContainer;
    this.personCoordinatorLayout = personCoordinatorLayout;
    this.pullRefreshContainer = pullRefreshContainer;
    this.titleBar = titleBar;
    this.userProfileBg = userProfileBg;
    this.contentContainer = contentContainer;
    this.viewStubGuide = viewStubGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation only borrows the parent's layout params. The explicit
    // addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_user_profile_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Ids are matched exactly as declared in R.id, whether camelCase or snake_case. Only the
      // first missing id in this order is reported, so if both headContainer and title_bar are
      // absent, the message names headContainer.
      id = R.id.headContainer;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      LinearLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.hover_top_view;
      View hoverTopView = ViewBindings.findChildViewById(rootView, id);
      if (hoverTopView == null) {
        break missingId;
      }

      id = R.id.info_container;
      PersonalInfoCardViewTheme infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      RCLinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.person_coordinator_layout;
      PersonalCoordinatorLayout personCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (personCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // R.id.title_bar is bound as a TitleBar in AboutBinding; here the view must be a
      // UserProfileTitleBarTheme, or this assignment throws ClassCastException.
      UserProfileTitleBarTheme titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_profile_bg;
      AppCompatImageView userProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBg == null) {
        break missingId;
      }

      // This cast can throw ClassCastException before the stub lookup runs. It leaves id
      // unchanged, so the root never appears in the missing-view message.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.view_stub_guide;
      // An inflated ViewStub is no longer in the hierarchy, so bind must run on the tree before
      // the stub is inflated; otherwise this lookup breaks out with view_stub_guide.
      ViewStub viewStubGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGuide == null) {
        break missingId;
      }

      return new UserProfileBinding((ConstraintLayout) rootView, headContainer, hoverContainer,
          hoverTopView, infoContainer, mainContainer, personCoordinatorLayout,
          pullRefreshContainer, titleBar, userProfileBg, contentContainer, viewStubGuide);
    }
    // Reached only through a break; getResourceName converts the failed numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
