/*
 * Holds typed references to the five views of the membership guide layout, so callers do not
 * repeat ID lookups. Callers either inflate the merge layout into a parent or bind a view that
 * already holds these children. Both paths end in bind, which looks the views up in a fixed order
 * and builds the binding only when all five are found; otherwise it fails with the resource name
 * of the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;

/**
 * The membership guide of the mine page (PersonalMemberViewRead).
 */
public final class PersonalMemberReadBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent, since a merge layout's views have no
   * root of their own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView buttonImage;

  private PersonalMemberReadBinding(@NonNull View rootView, @NonNull ImageView bgImage, @NonNull ImageView headIcon, @NonNull TextView titleText, @NonNull TextView descText, @NonNull ImageView buttonImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.headIcon = headIcon;
    this.titleText = titleText;
    this.descText = descText;
    this.buttonImage = buttonImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which is the root. */
  @NonNull
  public static PersonalMemberReadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate with a parent attaches the inflated views to it, which a merge
    // layout requires; calling this twice on one parent adds a second set, and bind then picks the
    // earliest matching children.
    inflater.inflate(R.layout.person_mine_member_read, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonalMemberReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.iv_member_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }
      id = R.id.iv_member_head;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }
      id = R.id.tv_member_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_member_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.iv_member_button;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }
      return new PersonalMemberReadBinding(rootView, bgImage, headIcon, titleText, descText, buttonImage);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
