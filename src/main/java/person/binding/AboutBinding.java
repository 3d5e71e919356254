/*
 * Holds typed references to the about screen's root ConstraintLayout and seven of its children: an
 * app icon, a TitleBar and five text views. Both inflate overloads build the tree from
 * R.layout.activity_about and hand it to bind. bind finds every child by id and either returns a
 * filled binding or throws, naming the first id it could not find. The fields are final and set
 * only in the private constructor, which runs only after every lookup has succeeded, so a binding
 * never exists with a null view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView appIconView;

  @NonNull public final TitleBar aboutTitleBar;

  @NonNull public final AppCompatTextView aqText;

  @NonNull public final AppCompatTextView versionText;

  @NonNull public final AppCompatTextView companyText;

  @NonNull public final AppCompatTextView contactWayText;

  @NonNull public final AppCompatTextView privacyProtocolText;

  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appIconView,
      @NonNull TitleBar aboutTitleBar, @NonNull AppCompatTextView aqText,
      @NonNull AppCompatTextView versionText, @NonNull AppCompatTextView companyText,
      @NonNull AppCompatTextView contactWayText,
      @NonNull AppCompatTextView privacyProtocolText) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.aboutTitleBar = aboutTitleBar;
    this.aqText = aqText;
    this.versionText = versionText;
    this.companyText = companyText;
    this.contactWayText = contactWayText;
    this.privacyProtocolText = privacyProtocolText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // This has the same effect as inflate(inflater, null, false): the root is inflated without
    // parent layout params and left detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root, and
    // attaching stays with the next step. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    // Lookups run in a fixed order, so when several children are absent only the first is
    // reported: with both title_bar and tv_company missing, the message names title_bar.
    missingId: {
      id = R.id.iv_app_icon;
      AppCompatImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar aboutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_aq;
      AppCompatTextView aqText = ViewBindings.findChildViewById(rootView, id);
      if (aqText == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      AppCompatTextView contactWayText = ViewBindings.findChildViewById(rootView, id);
      if (contactWayText == null) {
        break missingId;
      }

      id = R.id.tv_service_privacy_protocol;
      AppCompatTextView privacyProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolText == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AboutBinding((ConstraintLayout) rootView, appIconView, aboutTitleBar, aqText,
          versionText, companyText, contactWayText, privacyProtocolText);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    // getResourceName turns that number into its package:type/entry name so the message shows the
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
