/*
 * Binds the views of the down_item_compat_view layout to typed fields, so callers reach a download
 * row's progress bar, message layouts and text views without doing their own lookups. Both inflate
 * overloads inflate the layout unattached and then pass the root to bind. bind resolves each child
 * by id and builds the instance through the private constructor. Once built, the fields keep fixed
 * references for the life of the object, and the root view is also exposed as contentLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.down.DownloadHorizonProgress;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadHorizonProgress barProgress;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of searching for a child. Changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llFinishMsg;

  @NonNull
  public final LinearLayout llProgressMsg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRoomBelongsTitle;

  @NonNull
  public final TextView tvRoomTitle;

  /**
   * Private, so bind is the only way in. It stores the references it is given and checks none of
   * them, relying on bind having already rejected nulls.
   */
  private DownloadItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadHorizonProgress barProgress, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout llFinishMsg, @NonNull LinearLayout llProgressMsg,
      @NonNull TextView tvDate, @NonNull TextView tvFileSize, @NonNull TextView tvProgress,
      @NonNull TextView tvRoomBelongsTitle, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.contentLayout = contentLayout;
    this.llFinishMsg = llFinishMsg;
    this.llProgressMsg = llProgressMsg;
    this.tvDate = tvDate;
    this.tvFileSize = tvFileSize;
    this.tvProgress = tvProgress;
    this.tvRoomBelongsTitle = tvRoomBelongsTitle;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the returned root has no parent and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the explicit addView does the attaching. Callers that pass attachToParent true
    // must also pass a parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.down_item_compat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bar_progress;
      DownloadHorizonProgress barProgress = (DownloadHorizonProgress) ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      // The root is taken as contentLayout with no id check. A root that is not a LinearLayout
      // ends in ClassCastException here, not in the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_finish_msg;
      LinearLayout llFinishMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFinishMsg == null) {
        break missingId;
      }

      id = R.id.ll_progress_msg;
      LinearLayout llProgressMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgressMsg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_room_belongs_title;
      TextView tvRoomBelongsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBelongsTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      return new DownloadItemBinding((LinearLayout) rootView, barProgress, contentLayout,
          llFinishMsg, llProgressMsg, tvDate, tvFileSize, tvProgress, tvRoomBelongsTitle,
          tvRoomTitle);
    }
    // Reached only through a break, with id holding the last id tried. getResourceName turns it
    // into a name of the form package:id/entry; for example, it ends in id/tv_date when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
