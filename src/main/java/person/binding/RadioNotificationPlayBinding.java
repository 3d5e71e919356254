/*
 * Wraps the inflated person_teenager_radio_notification_play_small layout and holds six of its
 * child views as final fields. Both inflate methods inflate that layout and pass its root to bind.
 * bind looks up each id in a fixed order and either builds the holder or throws for the first
 * missing id. getRoot returns the RelativeLayout at the top of the layout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class RadioNotificationPlayBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to RelativeLayout, so the layout's top element must
   * be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final ImageView previousIcon;

  /**
   * Filled from R.id.ll_radio_notification_operation; it must be a LinearLayout or a subclass for
   * the typed assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout operationLayout;

  private RadioNotificationPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView nextIcon, @NonNull ImageView picIcon,
      @NonNull ImageView playPauseIcon, @NonNull ImageView previousIcon,
      @NonNull LinearLayout operationLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.nextIcon = nextIcon;
    this.picIcon = picIcon;
    this.playPauseIcon = playPauseIcon;
    this.previousIcon = previousIcon;
    this.operationLayout = operationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind needs; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.person_teenager_radio_notification_play_small, parent, false);
    // True attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioNotificationPlayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to it, so, for instance, a missing play/pause
    // icon stops the search before the previous-icon and operation-layout lookups.
    missingId: {
      id = R.id.iv_radio_notification_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_pic;
      ImageView picIcon = ViewBindings.findChildViewById(rootView, id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_play_pause;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_previous;
      ImageView previousIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousIcon == null) {
        break missingId;
      }

      id = R.id.ll_radio_notification_operation;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      return new RadioNotificationPlayBinding((RelativeLayout) rootView, closeIcon, nextIcon,
          picIcon, playPauseIcon, previousIcon, operationLayout);
    }
    // Turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
