/*
 * Binds novel_work_right_layout, a RelativeLayout root holding a FlowTagLayout for tags and four
 * text views for title, looker count, serialization and update time. inflate produces the tree and
 * hands its root to bind. bind resolves the five children in the order ftl_tags, tv_looker_num,
 * tv_serialize, tv_title, tv_update_time and passes them to the private constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class NovelWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FlowTagLayout; a view of another class under ftl_tags makes bind throw
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvSerialize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private NovelWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout ftlTags, @NonNull TextView tvLookerNum,
      @NonNull TextView tvSerialize, @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ftlTags = ftlTags;
    this.tvLookerNum = tvLookerNum;
    this.tvSerialize = tvSerialize;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout params only; the root is attached below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.novel_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelWorkRightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = (FlowTagLayout) ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.tv_looker_num;
      TextView tvLookerNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLookerNum == null) {
        break missingId;
      }

      id = R.id.tv_serialize;
      TextView tvSerialize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSerialize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // All five lookups passed; the root cast means only RelativeLayout roots can be bound.
      return new NovelWorkRightLayoutBinding((RelativeLayout) rootView, ftlTags, tvLookerNum,
          tvSerialize, tvTitle, tvUpdateTime);
    }
    // Reports only the first absent id; e.g. a layout missing both tv_serialize and tv_update_time
    // gives a message naming tv_serialize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
