/*
 * Gives typed access to the views of one download-room list item. The inflate overloads build the
 * hierarchy from the item layout and pass its root to bind, which looks up nine required children
 * by id before constructing the binding. The constructor is private and only bind calls it, so
 * every view field is set once and is never null. A missing child makes bind throw rather than
 * return a partial binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class DownloadRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ShapeableImageView workCoverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goldCountText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Only reached from bind, after each view argument has passed its null check.
   */
  private DownloadRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chooseIcon,
      @NonNull ImageView moreIcon, @NonNull ShapeableImageView workCoverImage,
      @NonNull TextView descText, @NonNull TextView goldCountText,
      @NonNull TextView startTimeText, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.moreIcon = moreIcon;
    this.workCoverImage = workCoverImage;
    this.descText = descText;
    this.goldCountText = goldCountText;
    this.startTimeText = startTimeText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root itself. A non-null
    // parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.person_item_download_room, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadRoomItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if tv_desc and tv_title were both absent, the search stops at tv_desc
    // and only it is reported.
    missingId: {
      id = R.id.iv_choose;
      ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCountText = ViewBindings.findChildViewById(rootView, id);
      if (goldCountText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DownloadRoomItemBinding((ConstraintLayout) rootView, chooseIcon, moreIcon,
          workCoverImage, descText, goldCountText, startTimeText, subTitleText, titleText, divider);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
