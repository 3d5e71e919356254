/*
 * Exposes the title bar, three image views, two time-row containers and three time labels of
 * activity_not_disturb as typed fields. inflate creates the tree and passes it to bind. bind looks
 * up all nine ids in sequence and constructs the holder only after each one is found. The first
 * absent id stops the lookups and is reported by resource name in a NullPointerException. The root
 * is cast to LinearLayout, so getRoot returns that type directly.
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

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotDisturbSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id activity_setting_title, so renaming that id in the layout breaks this
   * lookup.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound to the id iv, and ivSecondary to iv1, so the field names do not mirror the ids; check
   * bind before matching a field to the layout.
   */
  @NonNull
  public final ImageView ivPrimary;

  @NonNull
  public final ImageView ivSecondary;

  @NonNull
  public final ImageView ivNotDisturb;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final RelativeLayout startTimeLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView nightTimeText;

  @NonNull
  public final TextView startTimeText;

  /**
   * Private and called only after all nine lookups succeed, so a built holder never carries a null
   * field.
   */
  private NotDisturbSettingBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull ImageView ivPrimary, @NonNull ImageView ivSecondary, @NonNull ImageView ivNotDisturb,
      @NonNull RelativeLayout endTimeLayout, @NonNull RelativeLayout startTimeLayout,
      @NonNull TextView endTimeText, @NonNull TextView nightTimeText, @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.ivNotDisturb = ivNotDisturb;
    this.endTimeLayout = endTimeLayout;
    this.startTimeLayout = startTimeLayout;
    this.endTimeText = endTimeText;
    this.nightTimeText = nightTimeText;
    this.startTimeText = startTimeText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotDisturbSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree, and the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotDisturbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is manual, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotDisturbSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView ivPrimary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrimary == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView ivSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondary == null) {
        break missingId;
      }

      // The lookup matches the id exactly as iv_not_distrub, so the layout must declare that
      // spelling.
      id = R.id.iv_not_distrub;
      ImageView ivNotDisturb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotDisturb == null) {
        break missingId;
      }

      id = R.id.rl_end_time;
      RelativeLayout endTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout startTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView endTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_night_time;
      TextView nightTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nightTimeText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, not the
      // named-id error.
      return new NotDisturbSettingBinding((LinearLayout) rootView, titleBar, ivPrimary, ivSecondary,
          ivNotDisturb, endTimeLayout, startTimeLayout, endTimeText, nightTimeText, startTimeText);
    }
    // If every lookup through tv_end_time succeeds but tv_night_time is absent, id holds
    // R.id.tv_night_time, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
