/*
 * Binds the personal down screen layout. inflate creates the tree and optionally attaches it, then
 * bind checks three children and casts the root. The root LinearLayout is passed to the
 * constructor twice, as rootView and as llEditGroup, so getRoot() and llEditGroup return the same
 * object. A missing child makes bind throw with that child's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDownContainer;

  @NonNull
  public final NReferBottomBarView bottomBar;

  @NonNull
  public final LinearLayout llEditGroup;

  @NonNull
  public final NReferTitleLayout titleLayout;

  private PersonalDownBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDownContainer, @NonNull LinearLayout llEditGroup,
      @NonNull NReferBottomBarView bottomBar, @NonNull NReferTitleLayout titleLayout) {
    this.rootView = rootView;
    this.flDownContainer = flDownContainer;
    this.bottomBar = bottomBar;
    this.llEditGroup = llEditGroup;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through the flag below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_down_container;
      FrameLayout flDownContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDownContainer == null) {
        break missingId;
      }

      // The root view itself is exposed as llEditGroup.
      LinearLayout llEditGroup = (LinearLayout) rootView;

      // The bottom bar is looked up by the ll_edit_group id. The root cast just above runs first,
      // so a root that is not a LinearLayout throws ClassCastException before this lookup.
      id = R.id.ll_edit_group;
      NReferBottomBarView bottomBar = (NReferBottomBarView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.refer_title_layout;
      NReferTitleLayout titleLayout = (NReferTitleLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The constructor takes llEditGroup before bottomBar, which is not the order the fields are
      // declared in. Any added argument must follow the parameter list, not the field list.
      return new PersonalDownBinding(llEditGroup, flDownContainer, llEditGroup,
          bottomBar, titleLayout);
    }
    // id still holds whichever lookup failed last, either fl_down_container, ll_edit_group or
    // refer_title_layout, and that id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
