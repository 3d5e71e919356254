/*
 * Inflates or wraps R.layout.teenager_radio_notification_play and exposes its RelativeLayout root
 * with seven required children: five ImageViews, a LinearLayout and a TextView. The three-argument
 * inflate inflates the tree detached, attaches it to the parent only on request, and passes the
 * root to bind; the one-argument form supplies a null parent and no attach. bind resolves the
 * children one by one in field order, and only when all seven are found casts the root to
 * RelativeLayout and builds the binding, so every field of a returned binding is non-null. The
 * fields are final; the binding holds references and sets no text, images or listeners itself.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TeenagerRadioNotificationPlayBinding implements ViewBinding {
  /**
   * Never looked up by id; bind fills it by casting the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRadioNotificationClose;

  @NonNull
  public final ImageView ivRadioNotificationNext;

  @NonNull
  public final ImageView ivRadioNotificationPic;

  @NonNull
  public final ImageView ivRadioNotificationPlayPause;

  @NonNull
  public final ImageView ivRadioNotificationPrevious;

  /**
   * Bound as a LinearLayout; the lookup's cast enforces that type, so a different view class with
   * this id throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llRadioNotificationOperation;

  @NonNull
  public final TextView tvRadioNotificationTitle;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded.
   */
  private TeenagerRadioNotificationPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRadioNotificationClose, @NonNull ImageView ivRadioNotificationNext,
      @NonNull ImageView ivRadioNotificationPic, @NonNull ImageView ivRadioNotificationPlayPause,
      @NonNull ImageView ivRadioNotificationPrevious,
      @NonNull LinearLayout llRadioNotificationOperation, @NonNull TextView tvRadioNotificationTitle) {
    this.rootView = rootView;
    this.ivRadioNotificationClose = ivRadioNotificationClose;
    this.ivRadioNotificationNext = ivRadioNotificationNext;
    this.ivRadioNotificationPic = ivRadioNotificationPic;
    this.ivRadioNotificationPlayPause = ivRadioNotificationPlayPause;
    this.ivRadioNotificationPrevious = ivRadioNotificationPrevious;
    this.llRadioNotificationOperation = llRadioNotificationOperation;
    this.tvRadioNotificationTitle = tvRadioNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerRadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerRadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a true attachToParent attaches through addView below
    // and fails there if parent is null.
    View root = inflater.inflate(R.layout.teenager_radio_notification_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerRadioNotificationPlayBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order; only the first absent id is reported, even if later ones are
      // missing too.
      id = R.id.iv_radio_notification_close;
      ImageView ivRadioNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationClose == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_next;
      ImageView ivRadioNotificationNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationNext == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_pic;
      ImageView ivRadioNotificationPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPic == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_play_pause;
      // Each lookup's result type comes from the variable it is assigned to, so an ImageView is
      // required here, not just any view with this id.
      ImageView ivRadioNotificationPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_previous;
      ImageView ivRadioNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPrevious == null) {
        break missingId;
      }

      id = R.id.ll_radio_notification_operation;
      LinearLayout llRadioNotificationOperation = ViewBindings.findChildViewById(rootView, id);
      if (llRadioNotificationOperation == null) {
        break missingId;
      }

      id = R.id.tv_radio_notification_title;
      TextView tvRadioNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioNotificationTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new TeenagerRadioNotificationPlayBinding((RelativeLayout) rootView,
          ivRadioNotificationClose, ivRadioNotificationNext, ivRadioNotificationPic,
          ivRadioNotificationPlayPause, ivRadioNotificationPrevious, llRadioNotificationOperation,
          tvRadioNotificationTitle);
    }
    // Example: if the five ImageViews are found but ll_radio_notification_operation is not, id
    // holds that id and the message carries its resource name in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
