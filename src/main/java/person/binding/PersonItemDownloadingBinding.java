/*
 * Binds one row of a downloading list: a ConstraintLayout with two icons, a progress bar and three
 * text views. inflate builds the row either detached or added to a parent. bind looks up the six
 * children by id in a fixed order, stops at the first one absent and reports its resource name.
 * The constructor only stores the found views, and getRoot returns the row's root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

public final class PersonItemDownloadingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView chooseIcon;

  @NonNull public final ImageView deleteIcon;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView speedText;

  @NonNull public final TextView statusText;

  @NonNull public final TextView titleText;

  private PersonItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseIcon, @NonNull ImageView deleteIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView speedText,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.deleteIcon = deleteIcon;
    this.progressBar = progressBar;
    this.speedText = speedText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @NonNull
  public static PersonItemDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips construction and lands on the exception. Each lookup sets
    // id first, so id names the failing view.
    missingId: {
      id = R.id.iv_choose;
      ImageView chooseIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout. Only the six children are checked
      // for presence; the root's type is checked by this cast alone.
      return new PersonItemDownloadingBinding((ConstraintLayout) rootView, chooseIcon, deleteIcon,
          progressBar, speedText, statusText, titleText);
    }
    // For example, if iv_delete is missing, iv_choose has already been found and tv_speed,
    // tv_status and tv_title are never searched, so only iv_delete is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. attachToParent decides below whether the row is
    // added.
    View root = inflater.inflate(R.layout.person_item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
