/*
 * Exposes four child views of a layout rooted in a RelativeLayout: the ivNotify image, the
 * ShapeableImageView ivToOpenNtfcClose, and the tip and setting text views. inflate creates the
 * view, and bind resolves each child or throws, so every public field is non-null once a binding
 * exists.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PlaybackVisibilityNtfcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ShapeableImageView ivToOpenNtfcClose;

  @NonNull
  public final TextView tvOpenNotificationTip;

  @NonNull
  public final TextView tvToOpenNtfcSetting;

  private PlaybackVisibilityNtfcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotify, @NonNull ShapeableImageView ivToOpenNtfcClose,
      @NonNull TextView tvOpenNotificationTip, @NonNull TextView tvToOpenNtfcSetting) {
    this.rootView = rootView;
    this.ivNotify = ivNotify;
    this.ivToOpenNtfcClose = ivToOpenNtfcClose;
    this.tvOpenNotificationTip = tvOpenNotificationTip;
    this.tvToOpenNtfcSetting = tvToOpenNtfcSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackVisibilityNtfcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need a parent are not applied until the view is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackVisibilityNtfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so bind sees the inflated root and not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_playback_visibility_ntfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackVisibilityNtfcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_to_open_ntfc_close;
      // The lookup is typed as ShapeableImageView, so the view with this id must be that class or
      // a subclass; a plain ImageView would throw ClassCastException at this assignment.
      ShapeableImageView ivToOpenNtfcClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToOpenNtfcClose == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_tip;
      TextView tvOpenNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationTip == null) {
        break missingId;
      }

      id = R.id.tv_to_open_ntfc_setting;
      TextView tvToOpenNtfcSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpenNtfcSetting == null) {
        break missingId;
      }

      return new PlaybackVisibilityNtfcBinding((RelativeLayout) rootView, ivNotify,
          ivToOpenNtfcClose, tvOpenNotificationTip, tvToOpenNtfcSetting);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view's id and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
